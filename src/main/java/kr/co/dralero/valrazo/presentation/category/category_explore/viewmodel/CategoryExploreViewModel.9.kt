/*
 * Defines the intents and screen state for a category exploration view model built on
 * IntentViewModel, which pairs the Action type with the CategoryState type. Action subtypes cover
 * argument-free Resume and Pause, impressions, initialization, snackbar requests, refresh, tooltip
 * dismissal and loading completion, each carrying the data its handler needs. CategoryState is
 * immutable and holds the category, the attribute filter, the review topic selections and two
 * paging flows. Its defaults start with one "all" attribute selected and empty paging streams, so
 * the screen can render before any data arrives.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel

import androidx.paging.PagingData
import app.bridge.UiIntent
import app.bridge.UiState
import app.category2.CategoryObserver
import app.menu.Category
import app.menu.ProductAttribute
import app.review2.Product
import app.review2.ReviewTopicSet
import app.review2.Sort2
import app.ui.listener.SaleGoods
import base.IntentViewModel
import snackbar.Icon
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kr.co.dralero.valrazo.presentation.util.ResourcesProvider
import review.topic.ReviewTopicDatePager
import review.topic.ReviewTopicPager
import usecase.CategoryExploreFlowUseCase
import usecase.CategoryFlowUseCase
import usecase.CommerceFlowUseCase
import usecase.ProductListPagedUseCase
import usecase.ShoppingSearchUseCase

class CategoryExploreViewModel(
    private val resources: ResourcesProvider,
    private val categoriesUseCase: CategoryFlowUseCase,
    private val productAttributesUseCase: CategoryObserver,
    private val repository: ReviewTopicDatePager,
    private val analytics: ReviewTopicPager,
    private val benefitsUseCase: CommerceFlowUseCase,
    private val categoryRepository: ShoppingSearchUseCase,
    private val productPagingDataUseCase: ProductListPagedUseCase,
    private val categoryExploreTooltipShownUseCase: CategoryExploreFlowUseCase,
) : IntentViewModel<CategoryExploreViewModel.Action, CategoryExploreViewModel.CategoryState>() {

    /**
     * Sealed, so a `when` over Action must cover every subtype listed here.
     */
    sealed class Action : UiIntent {
        object Resume : Action()
        object Pause : Action()
        data class ImpressionMoreProductGoods(
            val goods: SaleGoods,
            val index: Int,
            val referId: Int,
            val referType: String
        ) : Action()

        /**
         * Carries the category, attribute and sort with the product, so a handler gets the filter
         * context without reading the current state.
         */
        data class ImpressionProduct(
            val product: Product,
            val index: Int,
            val category: Category,
            val productAttribute: ProductAttribute,
            val sort: Sort2
        ) : Action()

        data class Init(val extras: CategoryExploreExtras) : Action()
        data class InitCategory(val category: Category) : Action()
        data class SnackBar(val message: String, val icon: Icon) : Action()

        data class RefreshList(val category: Category) : Action()
        data class PurchasableSwitchTooltipDismiss(val category: Category) : Action()
        data class UpdateLoadingDone(val category: Category) : Action()
    }


    /**
     * Updates go through copy(); copy() keeps the old timestamp unless a new one is passed, while
     * each default-constructed state takes the current time.
     */
    data class CategoryState(
        val loading: LoadingState = LoadingState(),
        val category: Category? = null,
        val productAttributes: List<ProductAttribute> = listOf(createAllAttribute()),
        val selectedProductAttribute: ProductAttribute = createAllAttribute(),
        val reviewTopicSets: List<ReviewTopicSet> = emptyList(),
        val reviewTopicGroups: List<ProductTopic.Header> = emptyList(),
        val reviewTopics: List<ProductTopic.Data> = emptyList(),
        val selectedReviewTopicSet: ReviewTopicSet? = null,
        val selectedReviewTopics: List<ProductTopic> = emptyList(),
        val goodsPagingData: Flow<PagingData<SaleGoods>> = flowOf(PagingData.empty()),
        val productPagingData: Flow<PagingData<Product>> = flowOf(PagingData.empty()),
        val tooltip: String = "",
        val timestamp: Long = System.currentTimeMillis()
    ) : UiState

    /**
     * Private to the companion, yet CategoryState's defaults can call it because nested classes
     * can see their outer class's private members.
     */
    companion object {
        // A fresh "all" attribute is created for every use.
        private fun createAllAttribute() = ProductAttribute(null, "전체")
    }



}
