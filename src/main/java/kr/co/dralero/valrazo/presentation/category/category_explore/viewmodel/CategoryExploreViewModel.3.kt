/*
 * Drives a category exploration screen. Opening a category, picking review topics, changing the
 * sort and refreshing each reset that category's state and start a product load in viewModelScope.
 * Each user action is also emitted as an Action on a shared flow. Per-category state is looked up
 * by category id, while sort and purchasable live in one FilterState flow shared by all
 * categories. Load jobs started for a category are added to a per-category holder, which is
 * cleared before each new load.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import base.IntentViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.menu.Category
import app.menu.ProductAttribute
import review.topic.ReviewTopicDatePager
import review.topic.ReviewTopicPager
import app.review2.ReviewTopic
import app.review2.ReviewTopicSet
import app.review2.Sort2

class CategoryExploreViewModel(
	private val reviewTopicReviewTopicPager: ReviewTopicPager,
	private val reviewTopicDatePager: ReviewTopicDatePager
) : IntentViewModel() {

	/**
	 * Built with no replay or buffer, so an emit suspends until subscribers receive it, and the
	 * value is dropped when there are none. For this reason each emit runs in its own coroutine.
	 */
	private val categoryFlow: MutableSharedFlow<Action> = MutableSharedFlow()

	private val sortStateFlow: MutableStateFlow<FilterState> =
		MutableStateFlow(FilterState())

	/**
	 * Read-only view of sortStateFlow, used for reading purchasable.
	 */
	private val filterState: StateFlow<FilterState> = sortStateFlow

	/**
	 * The emit is launched, so collectors may see InitCategory after the reload below has started.
	 */
	fun openCategory(category: Category, purchasable: Boolean) {
		viewModelScope.launch {
			categoryFlow.emit(CategoryExploreViewModel.Action.InitCategory(category))
		}
		// The reload reads purchasable from filterState, not from the parameter, and only after
		// this call returns.
		applyPurchasableFilter(category, purchasable)
		reloadProducts(
			category = category,
			productAttribute = getCategoryStateFor(category.id).value.productAttribute,
			purchasable = filterState.value.purchasable,
			refreshBenefit = true,
			refreshTopic = true
		)
	}

	fun applyReviewTopics(
		category: Category,
		selectedReviewTopicSet: ReviewTopicSet,
		selectedReviewTopics: List<ReviewTopic>,
		fromBottomSheet: Boolean
	) {

		getProductStateFor(category.id).update {
			// selected topics come first
			val reviewTopics = it.reviewTopics.sortedBy { topic -> topic !in selectedReviewTopics }
			it.copy(
				reviewTopics = reviewTopics,
				reviewTopicSet = selectedReviewTopicSet,
				selectedReviewTopics = selectedReviewTopics,
				updatedAt = System.currentTimeMillis()
			)
		}

		// The Action is built when the coroutine runs, so productAttribute and sort are read at
		// that moment.
		viewModelScope.launch {
			categoryFlow.emit(
				CategoryExploreViewModel.Action.ChangeReviewTopics(
					category = category,
					productAttribute = getCategoryStateFor(category.id).value.productAttribute,
					sort = getFilterState().value.sort,
					selectedReviewTopics = selectedReviewTopics,
					fromBottomSheet = fromBottomSheet
				)
			)
		}
		loadProducts(category)
	}

	fun applySort(category: Category, sort: Sort2) {

		getProductStateFor(category.id).update {
			it.copy(
				filters = it.filters.withSection(AwardMetaInfoDto.Section.Filters),
				productPages = flowOf(PagingData.empty()),
				reviewPages = flowOf(PagingData.empty()),
				updatedAt = System.currentTimeMillis()
			)
		}

		// The fresh updatedAt makes the StateFlow emit even when the same sort is chosen again,
		// since StateFlow skips equal values.
		sortStateFlow.update {
			it.copy(sort = sort, updatedAt = System.currentTimeMillis())
		}
		viewModelScope.launch {
			categoryFlow.emit(
				CategoryExploreViewModel.Action.ChangeSort(
					category = category,
					productAttribute = getCategoryStateFor(category.id).value.productAttribute,
					sort = sort,
				)
			)
		}
		loadProducts(category)
	}

	/**
	 * Stamps the caller's timestamp, then reloads without refreshing benefits or topics.
	 */
	fun refreshAt(category: Category, timestamp: Long) {
		getProductStateFor(category.id).update {
			it.copy(updatedAt = timestamp)
		}

		reloadProducts(
			category = category,
			productAttribute = getCategoryStateFor(category.id).value.productAttribute,
			purchasable = filterState.value.purchasable,
			refreshBenefit = false,
			refreshTopic = false,
		)
	}

	fun reloadProducts(
		category: Category,
		productAttribute: ProductAttribute,
		purchasable: Boolean,
		refreshBenefit: Boolean,
		refreshTopic: Boolean
	) {
		viewModelScope.launch {
			// The controller is disposed and the holder cleared before pages are emptied and the
			// new load starts.
			getSubControllerAt(category.id).dispose()
			getSubHolderAt(category.id).clear()
			getFilterStateFlow(category.id).update {
				it.copy(
					filters = it.filters.withSection(AwardMetaInfoDto.Section.Filters),
					productPages = flowOf(PagingData.empty()),
					reviewPages = flowOf(PagingData.empty()),
					updatedAt = System.currentTimeMillis()
				)
			}

			val load = launch {
				loadCategoryProductsAsync(
					category = category,
					productAttribute = productAttribute,
					purchasable = purchasable,
					refreshBenefit = refreshBenefit,
					refreshTopic = refreshTopic,
				)
			}
			getSubHolderAt(category.id).add(load)
			// wait for the load before notifying the selection
			load.join()
			onCategorySelected(category)
		}
	}

	/**
	 * Unlike reloadProducts, this does not dispose the controller, uses the List section, and does
	 * not wait for the load.
	 */
	fun loadProducts(category: Category) {
		viewModelScope.launch {
			getSubHolderAt(category.id).clear()
			getFilterStateFlow(category.id).update {
				it.copy(
					filters = it.filters.withSection(AwardMetaInfoDto.Section.List),
					productPages = flowOf(PagingData.empty()),
					reviewPages = flowOf(PagingData.empty()),
					updatedAt = System.currentTimeMillis()
				)
			}

			// Category and filter state are snapshotted before the launch, so the load uses these
			// values even if they change afterwards.
			val explore = getCategoryStateFor(category.id).value
			val stateFilter = getFilterState().value

			// load products with selected sort, topic, attributes
			val load = launch {
				loadCategoryProductsAsync(
					category = category,
					explore = explore,
					stateFilter = stateFilter,
				)
			}

			getSubHolderAt(category.id).add(load)
		}
	}

	companion object {
		private fun createAllAttribute() = ProductAttribute(null, "전체")
	}
}
