/*
 * Backs a product review screen: it loads the product and whether it was purchased, then fetches
 * good and bad review topics in one of two modes and publishes them as padded row lists. The
 * product id read from userData goes into every topic request, so loadProductDetail has to succeed
 * first, or id 0 is sent. Positive mode filters by the user's profile (age, skin type, condition
 * code) and caches into the page lists, and the other mode caches into the plain lists. Each fetch
 * zips a good and a bad request, and the refresh methods rebuild rows from the caches, with
 * loadingState choosing between three rows and all rows.
 */
package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.dto.ProductTopic
import app.telvivex.PurchaseMapper
import app.model.Product
import app.scheduling.applyIoSchedulers
import app.user2.UserProfile
import base.LoadingViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kr.co.dralero.valrazo.data.product.repo.ProductRepositoryImpl
import kr.co.dralero.valrazo.data.shopping.repo.ShoppingRepositoryImpl2
import kr.co.dralero.valrazo.data.user.ActivityDialogBuilder
import kr.co.dralero.valrazo.domain.productdetail.usecase.GetProductGoodsPairUseCase
import kr.co.dralero.valrazo.domain.user.usecase.ObserveUserPreferenceUseCase
import kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewTopic.ReviewTopicAdapter.ItemType
import kr.co.dralero.valrazo.presentation.retrofit.subscribeResult

@HiltViewModel
class ProductDetailReviewViewModel @Inject constructor(
	private val getProductGoodsPairUseCase: GetProductGoodsPairUseCase,
	private val shoppingRepository: ShoppingRepositoryImpl2,
	private val productRepository: ProductRepositoryImpl,
	private val userUseCase: ObserveUserPreferenceUseCase
) : LoadingViewModel() {

	/**
	 * Holds the loaded product; getCurrentUserId reads its id for every topic request.
	 */
	private val _userData = MutableLiveData<Product?>()
	val userData: LiveData<Product?> = _userData

	private val _topics = MutableLiveData<List<ItemType>>()
	val topics: LiveData<List<ItemType>> = _topics

	private val _otherTopics = MutableLiveData<List<ItemType>>()
	val otherTopics: LiveData<List<ItemType>> = _otherTopics

	private val _emptyPositive = MutableLiveData<Boolean>()
	val emptyPositive: LiveData<Boolean> = _emptyPositive

	private val _emptyNegative = MutableLiveData<Boolean>()
	val emptyNegative: LiveData<Boolean> = _emptyNegative

	var isPurchased: Boolean = false

	private val _reviewCount = MutableLiveData<Int>()
	val reviewCount: LiveData<Int> = _reviewCount

	/**
	 * goodTopicList and badTopicList cache the fetch without profile filters, while goodTopicPage
	 * and badTopicPage cache the profile-filtered fetch; each is cleared and refilled whole on
	 * success and emptied by clearState.
	 */
	private val goodTopicList = ArrayList<ProductTopic>()
	private val badTopicList = ArrayList<ProductTopic>()
	private val goodTopicPage = ArrayList<ProductTopic>()
	private val badTopicPage = ArrayList<ProductTopic>()

	/**
	 * buildTopicItems reads this value: true returns every row, false cuts each list to three.
	 * toggleFlag flips it.
	 */
	private val _loadingState = MutableLiveData(false)
	val loadingState: LiveData<Boolean> = _loadingState

	/**
	 * Set only after a fetch in that mode succeeds, so after a failure reloadTopics goes to the
	 * network again.
	 */
	var isPositiveLoaded: Boolean = false
	/**
	 * Selects which fetch and which caches reloadTopics and refreshTopics use, and is copied into
	 * each built row.
	 */
	var isPositiveMode: Boolean = false
	var isNegativeLoaded: Boolean = false
	var isExpanded: Boolean = false

	private lateinit var requests: CompositeDisposable

	init {
		// Creates the first composite, so later addTo(requests) calls never reach an uninitialized
		// lateinit.
		cancelRequests()
	}

	/**
	 * Disposing the old composite cancels every request added to it; the new one is also added to
	 * the inherited disposables collection.
	 */
	fun cancelRequests() {
		if (::requests.isInitialized) {
			requests.dispose()
		}
		requests = CompositeDisposable().also {
			disposables.add(it)
		}
	}

	/**
	 * If the use case returns null the chain is skipped and nothing is published. isPurchased is
	 * written inside the map before the result is handed to the main thread, so it is already set
	 * when userData changes.
	 */
	fun loadProductDetail(encryptedProductId: String) {
		getProductGoodsPairUseCase
			.getProductGoodsPair(encryptedProductId, null, null)
			?.flatMap { productDetail ->
				shoppingRepository
					.getProductById(productDetail.product.id)
					.map { purchase ->
						isPurchased = PurchaseMapper.isPurchased(purchase)
						productDetail
					}
			}
			?.observeOn(AndroidSchedulers.mainThread())
			?.subscribeResult(
				onSuccess = { data -> _userData.setValue(Product.fromEntity(data.product)) },
				onError = { Timber.e(it) }
			)?.let { it.addTo(requests) }
	}

	/**
	 * The first call in a mode fetches from the network. Once a fetch succeeds, later calls only
	 * rebuild rows from the cached lists, until clearState resets the loaded flags.
	 */
	fun reloadTopics() {
		if (isPositiveMode) {
			if (!isPositiveLoaded) {
				loadReviewTopics()
			} else {
				refreshPositiveAll()
			}
		} else {
			if (!isNegativeLoaded) {
				loadNegativeTopics()
			} else {
				refreshNegativeAll()
			}
		}
	}

	/**
	 * Flips expansion and rebuilds the current mode's rows; for example, going from false to true
	 * with five good topics grows topics from three rows to five.
	 */
	fun toggleFlag() {
		setLoadingState(loadingState.value != true)
		refreshTopics()
	}

	fun setLoadingState(isLoading: Boolean) {
		_loadingState.value = isLoading
	}

	/**
	 * emptyPositive receives whether both plain lists are empty, and emptyNegative receives
	 * whether either list holds more than three topics.
	 */
	fun refreshNegativeAll() {
		refreshNegativeTopics()
		showNegativeTopics()
		setPositiveEmptyState(isNegativeEmpty)
		setNegativeEmptyState(hasMoreNegative())
	}

	fun refreshTopics() {
		if (isPositiveMode) {
			refreshPositiveAll()
		} else {
			refreshNegativeAll()
		}
	}

	/**
	 * Same as refreshNegativeAll but over the page lists: emptyPositive receives whether both are
	 * empty, and emptyNegative receives whether either holds more than three.
	 */
	fun refreshPositiveAll() {
		refreshPositiveTopics()
		showBadTopicsPage()
		setPositiveEmptyState(isPositiveEmpty)
		setNegativeEmptyState(hasMorePositive())
	}

	/**
	 * A missing product id becomes 0. Each result is tagged with isGood and filtered to topics
	 * whose isPositive matches, so a mixed response still lands in the right list.
	 */
	private fun createNegativeSingle(
		isGood: Boolean,
		limit: Int
	): Single<Pair<Boolean, List<ProductTopic>>> {
		val userId = getCurrentUserId() ?: 0
		return productRepository
			.fetchProductList(userId, isGood, limit)
			.map { topics ->
				isGood to topics.filter { it.isPositive == isGood }.toList()
			}
	}

	/**
	 * On success the caches are replaced, rows are rebuilt and reviewCount is set to the total of
	 * both lists; for example, 4 good and 2 bad gives 6. Only this mode publishes reviewCount.
	 */
	private fun loadNegativeTopics(maxTopics: Int = 7) {
		// fetches good and bad topics together, showing the loader meanwhile
		Single.zip(
			createNegativeSingle(true, maxTopics),
			createNegativeSingle(false, maxTopics)
		) { goodTopics, badTopics -> listOf(goodTopics, badTopics) }
			.applyIoSchedulers()
			.doOnSubscribe { showLoading() }
			.doFinally { hideLoading() }
			.doOnSuccess { isNegativeLoaded = true }
			.doOnError { setError(ErrorState()) }
			.subscribeResult(
				onSuccess = { topicPairs ->
					updateGoodTopics(topicPairs)
					updateBadTopics(topicPairs)
					refreshNegativeAll()
					_reviewCount.value = goodTopicList.size + badTopicList.size
				},
				onError = { setError(ErrorState()) }
			)
			.let { it.addTo(requests) }
	}

	private fun hasMoreNegative(): Boolean {
		// More than three in either list means the collapsed three-row view leaves topics out.
		return goodTopicList.size > 3 || badTopicList.size > 3
	}

	/**
	 * Keeps only the pair tagged false and sorts it by reviewCount, highest first.
	 */
	private fun updateBadTopics(topics: List<Pair<Boolean, List<ProductTopic>>>) {
		badTopicList.clear()
		badTopicList.addAll(
			topics
				.filter { !it.first }
				.flatMap { it.second }
				.sortedWith(BadTopicComparator())
		)
	}

	private fun updateGoodTopics(topics: List<Pair<Boolean, List<ProductTopic>>>) {
		goodTopicList.clear()
		goodTopicList.addAll(
			topics
				.filter { it.first }
				.flatMap { it.second }
				.sortedWith(BadTopicDetailComparator())
		)
	}

	/**
	 * Returns without fetching if no profile is stored. An empty skin type and a condition code of
	 * 0 are passed as null.
	 */
	fun loadReviewTopics(limit: Int = 7) {
		val userProfile = getCurrentProfile() ?: return
		// Capped at 40, for example 52 becomes 40.
		val age = clampCount(userProfile)
		val skinType = userProfile.skinType.orEmpty().takeIf { it.isNotEmpty() }
		val flag = ActivityDialogBuilder.toCode(
			userProfile.sensitive,
			userProfile.trouble,
			userProfile.atopy
		).takeIf { it != 0 }
		val userId = getCurrentUserId() ?: 0

		// fetches good and bad topics together, showing the loader meanwhile
		Single.zip(
			createPositiveSingle(userId, true, skinType, flag, age, limit),
			createPositiveSingle(userId, false, skinType, flag, age, limit)
		) { goodTopics, badTopics -> listOf(goodTopics, badTopics) }
			.applyIoSchedulers()
			.doOnSubscribe { showLoading() }
			.doFinally { hideLoading() }
			.doOnSuccess { isPositiveLoaded = true }
			.doOnError { setError(ErrorState()) }
			.subscribeResult(
				{ topicPairs ->
					updateGoodTopicsAlt(topicPairs)
					updateDislikedTopics(topicPairs)
					refreshPositiveAll()
				},
				{
					setError(ErrorState())
				}
			)
			.let { it.addTo(requests) }
	}

	/**
	 * Keeps only the pair tagged true, sorted by reviewCount highest first, into goodTopicPage.
	 */
	fun updateGoodTopicsAlt(topics: List<Pair<Boolean, List<ProductTopic>>>) {
		goodTopicPage.clear()
		goodTopicPage.addAll(
			topics
				.filter { it.first }
				.flatMap { it.second }
				.sortedWith(GoodTopicDetailComparator())
		)
	}

	private fun createPositiveSingle(
		userId: Int,
		isGood: Boolean,
		skinType: String?,
		flags: Int?,
		age: Int?,
		limit: Int
	): Single<Pair<Boolean, List<ProductTopic>>> {
		return productRepository
			.fetchProductsByScore(userId, isGood, skinType, flags, age, limit)
			.map { topics ->
				isGood to topics.filter { it.isPositive == isGood }.toList()
			}
	}

	/**
	 * Rows come from goodTopicPage, padded to the larger page list size (at least three), so
	 * topics and otherTopics get the same length.
	 */
	fun refreshPositiveTopics() {
		val topicCount = clampMinimum(goodTopicPage.size, badTopicPage.size)
		val topicItems = buildTopicItems(goodTopicPage, topicCount)
		_topics.value = topicItems
	}

	fun showNegativeTopics() {
		val topicCount = clampMinimum(goodTopicList.size, badTopicList.size)
		val topicItems = buildTopicItems(badTopicList, topicCount)
		_otherTopics.value = topicItems
	}

	fun showBadTopicsPage() {
		val topicCount = clampMinimum(goodTopicPage.size, badTopicPage.size)
		val topicItems = buildTopicItems(badTopicPage, topicCount)
		_otherTopics.value = topicItems
	}

	private val isPositiveEmpty: Boolean get() = (goodTopicPage.size + badTopicPage.size) == 0

	private val isNegativeEmpty: Boolean get() = (goodTopicList.size + badTopicList.size) == 0

	/**
	 * Rows come from goodTopicList, padded the same way as showNegativeTopics so both lists match
	 * in length.
	 */
	fun refreshNegativeTopics() {
		val topicCount = clampMinimum(goodTopicList.size, badTopicList.size)
		val topicItems = buildTopicItems(goodTopicList, topicCount)
		_topics.value = topicItems
	}

	/**
	 * Keeps only the pair tagged false, sorted by reviewCount highest first, into badTopicPage.
	 */
	fun updateDislikedTopics(topics: List<Pair<Boolean, List<ProductTopic>>>) {
		badTopicPage.clear()
		badTopicPage.addAll(
			topics
				.filter { !it.first }
				.flatMap { it.second }
				.sortedWith(GoodTopicComparator())
		)
	}

	private fun hasMorePositive(): Boolean {
		return goodTopicPage.size > 3 || badTopicPage.size > 3
	}

	fun setPositiveEmptyState(isEmpty: Boolean) {
		_emptyPositive.value = isEmpty
	}

	fun setNegativeEmptyState(isEmpty: Boolean) {
		_emptyNegative.value = isEmpty
	}

	/**
	 * Never negative: (3, 5) gives 0 and (5, 2) gives 3.
	 */
	private fun computeMissingCount(desired: Int, existing: Int): Int {
		return (desired - existing).takeIf { it > 0 } ?: 0
	}

	/**
	 * Resets both modes so the next reloadTopics fetches again; LiveData values already published
	 * stay as they are.
	 */
	fun clearState() {
		isNegativeLoaded = false
		goodTopicList.clear()
		badTopicList.clear()
		isPositiveLoaded = false
		goodTopicPage.clear()
		badTopicPage.clear()
	}

	/**
	 * Keeps null as null and caps age at 40: 52 gives 40, 25 gives 25.
	 */
	private fun clampCount(userProfile: UserProfile): Int? {
		return when {
			(userProfile.ageGroup ?: 0) >= 40 -> 40
			else -> userProfile.ageGroup
		}
	}

	/**
	 * Sorts by reviewCount highest first, maps topics to type 0 rows, appends type 1 rows with no
	 * topic up to desired, then returns all rows when loadingState is true or the first three
	 * otherwise. Since every caller passes a desired of at least three, the cut never exceeds the
	 * list size. Example: 2 topics with desired 5 gives 2 topic rows plus 3 empty rows; collapsed,
	 * the first three are returned.
	 */
	private fun buildTopicItems(data: List<ProductTopic>, desired: Int): List<ItemType> {
		val productTopics = data.sortedWith(TopicCountComparator())
		val itemTypes = productTopics.map { item ->
			ItemType(item, 0, isPositiveMode)
		}.toMutableList()
		val missing = computeMissingCount(desired, productTopics.size)
		// rows without a topic fill the list up to the desired count
		itemTypes += Array(missing) {
			ItemType(null, 1, isPositiveMode)
		}
		val endIndex = if (loadingState.value == true) itemTypes.size else 3
		return itemTypes.subList(0, endIndex).toList()
	}

	/**
	 * Returns the largest of value, other and 3: (5, 2) gives 5, and (1, 0) gives 3.
	 */
	fun clampMinimum(value: Int, other: Int): Int {
		val larger = value.takeIf { it >= other } ?: other
		return larger.takeIf { it >= 3 } ?: 3
	}

	/**
	 * Null until loadProductDetail publishes a product.
	 */
	fun getCurrentUserId(): Int? {
		return userData.value?.id
	}

	/**
	 * The parameters are named in reverse, so compare(a, b) compares b's reviewCount with a's and
	 * sorts highest first; the three comparators below work identically.
	 */
	private class GoodTopicComparator : Comparator<ProductTopic> {
		override fun compare(topic2: ProductTopic, topic1: ProductTopic): Int {
			return compareValues(topic1.reviewCount, topic2.reviewCount)
		}
	}

	private class BadTopicComparator : Comparator<ProductTopic> {
		override fun compare(topic2: ProductTopic, topic1: ProductTopic): Int {
			return compareValues(topic1.reviewCount, topic2.reviewCount)
		}
	}

	private class GoodTopicDetailComparator : Comparator<ProductTopic> {
		override fun compare(topic2: ProductTopic, topic1: ProductTopic): Int {
			return compareValues(topic1.reviewCount, topic2.reviewCount)
		}
	}

	private class BadTopicDetailComparator : Comparator<ProductTopic> {
		override fun compare(topic2: ProductTopic, topic1: ProductTopic): Int {
			return compareValues(topic1.reviewCount, topic2.reviewCount)
		}
	}

	/**
	 * Also orders by reviewCount highest first; buildTopicItems uses it on each list.
	 */
	private class TopicCountComparator : Comparator<ProductTopic> {
		override fun compare(oldTopic: ProductTopic, newTopic: ProductTopic): Int {
			return compareValues(newTopic.reviewCount, oldTopic.reviewCount)
		}
	}

	class ErrorState internal constructor() : LoadingViewModel.ErrorInfo()

	/**
	 * A null result makes loadReviewTopics return early and hasFilterCriteria return false.
	 */
	fun getCurrentProfile(): UserProfile? = userUseCase.observeUserPreference()

	/**
	 * Derives the same three criteria as loadReviewTopics and reports whether any of them would be
	 * sent as non-null.
	 */
	fun hasFilterCriteria(): Boolean {
		val userProfile = getCurrentProfile() ?: return false
		val age = clampCount(userProfile)
		val skinType = userProfile.skinType?.takeIf { it.isNotEmpty() }
		val flag = ActivityDialogBuilder.toCode(
			userProfile.sensitive,
			userProfile.trouble,
			userProfile.atopy
		).takeIf { it != 0 }
		return age != null || skinType != null || flag != null
	}

	companion object
}
