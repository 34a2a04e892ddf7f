/*
 * Holds the state for a pigment detail screen by loading per-product data through injected use
 * cases with Rx and publishing each result through a private mutable and public read-only LiveData
 * pair. loadCategoryDetail resets the skin-tone groups and counts, builds categories with counts,
 * and picks the default category. loadPigmentPreview then groups the previews by skin tone into
 * pigmentList, narrows them by currentTone and currentCountCode into categoryPigments, and starts
 * the other-color and similar-product loads. Membership from loadBestPigment, combined with remote
 * config flags, decides whether the best and request features show. Every subscription is added to
 * disposables.
 */
package kr.co.dralero.valrazo.presentation.productdetail.pigment.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.scheduling.applyIoSchedulers
import app.scheduling.observeOnMainThread
import base.LoadingViewModel
import javax.inject.Inject
import logging.Logger2
import java.util.UUID
import kr.co.dralero.valrazo.presentation.pigment.model.Pigment
import kr.co.dralero.valrazo.presentation.pigment.model.PigmentCategory
import kr.co.dralero.valrazo.presentation.retrofit.subscribeBy
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import io.reactivex.rxkotlin.addTo
import pigment.PigmentBySkinTone
import pigment.PigmentBySkinTone.Companion.groupBySkinToneWithLimit
import pigment2.CategoryCount
import pigment3.OtherColorEntity
import pigment3.PigmentAvailabilityUseCase
import pigment3.PigmentCategoryAndSummaryUseCase
import pigment3.PigmentDetailByIdUseCase
import pigment3.PigmentDetailUseCase
import pigment3.PigmentEnabledUpdater
import pigment3.PigmentFeatureEnabledUseCase
import pigment3.PigmentListUseCase
import pigment3.PigmentPromotionTextEntity
import pigment3.PigmentSearchByCodeUseCase
import pigment3.PigmentTone
import pigment3.PigmentVisibilityUpdater
import pigment3.SimilarPigmentProductUseCase

@HiltViewModel
class PigmentDetailViewModel @Inject constructor(
    private val fetchPigmentPreviewUseCase: PigmentSearchByCodeUseCase,
    private val fetchOtherColorsUseCase: PigmentDetailByIdUseCase,
    private val fetchSimilarPigmentProductUseCase: SimilarPigmentProductUseCase,
    private val fetchPigmentPromotionTextUseCase: PigmentListUseCase,
    private val fetchPigmentCategoryDetailUseCase: PigmentCategoryAndSummaryUseCase,
    private val fetchBestPigmentProductUseCase: PigmentDetailUseCase,
    private val setShowBestPigmentTooltipUseCase: PigmentVisibilityUpdater,
    private val getShowBestPigmentTooltipUseCase: PigmentFeatureEnabledUseCase,
    private val setShowedRequestPigmentUseCase: PigmentEnabledUpdater,
    private val getShowedRequestPigmentUseCase: PigmentAvailabilityUseCase
) : LoadingViewModel() {
    private val _categoryPigments = MutableLiveData<List<Pigment>>()
    val categoryPigments: LiveData<List<Pigment>>
        get() = _categoryPigments

    private val _allPigments = MutableLiveData<List<PigmentCategory>>()
    val allPigments: LiveData<List<PigmentCategory>>
        get() = _allPigments

    private val _previewPigments = MutableLiveData<List<Pigment>>()
    val previewPigments: LiveData<List<Pigment>>
        get() = _previewPigments

    private val _topPigmentNames = MutableLiveData<List<String>>()
    val topPigmentNames: LiveData<List<String>>
        get() = _topPigmentNames

    private val _otherColorProducts = MutableLiveData<List<OtherColorEntity>>()
    val otherColorProducts: LiveData<List<OtherColorEntity>>
        get() = _otherColorProducts

    private val _hasResults = MutableLiveData<Boolean>()
    val hasResults: LiveData<Boolean>
        get() = _hasResults

    private val _showResults = MutableLiveData<Boolean>()
    val showResults: LiveData<Boolean>
        get() = _showResults

    private val _productName = MutableLiveData<Any>()
    val productName: LiveData<Any>
        get() = _productName

    private val _promotionText = MutableLiveData<PigmentPromotionTextEntity>()
    val promotionText: LiveData<PigmentPromotionTextEntity>
        get() = _promotionText

    private val _isMember = MutableLiveData<Boolean>()
    val isMember: LiveData<Boolean>
        get() = _isMember

    private val _shouldShowRequest = MutableLiveData<Boolean>()
    val shouldShowRequest: LiveData<Boolean>
        get() = _shouldShowRequest

    /**
     * Skin-tone groups accumulated by appendPigmentGroups and searched by updateCategoryPigments;
     * emptied only by clearPigmentGroups.
     */
    private val pigmentList = ArrayList<PigmentBySkinTone>()

    /**
     * True once a preview load returned items; while false, updateResultVisibility lets the
     * other-color result drive hasResults and showResults.
     */
    var showResult: Boolean = false

    var currentTone: PigmentTone = PigmentTone.ALL

    /**
     * Raw per-tone, per-category counts from the last category load, used by
     * buildCategoryPigments.
     */
    private val categoryCount = ArrayList<CategoryCount>()

    var currentCountCode: PigmentCategory? = null

    var requestId: String? = null

    /**
     * Remote config is read once, on first access, and kept for the lifetime of this ViewModel.
     */
    val bestPigmentAvailable: Boolean by lazy {
        RemoteConfigManager.isShowBestPigment()
    }

    val requestPigmentAvailable: Boolean by lazy {
        RemoteConfigManager.isShowRequestPigment()
    }

    val pigmentRequestShown: Boolean by lazy {
        false
    }

    /**
     * False until loadBestPigment succeeds, so both feature checks below stay false before then.
     */
    val isMemberValue: Boolean get() = _isMember.value ?: false

    fun getShowBestPigment(): Boolean =
        isMemberValue && bestPigmentAvailable

    fun getShowRequestPigment(): Boolean =
        isMemberValue && requestPigmentAvailable

    fun getBestTooltipShown() = getShowBestPigmentTooltipUseCase.isFeatureEnabled()

    private fun getRequestPigmentShown() = getShowedRequestPigmentUseCase.isPigmentAvailable()

    /**
     * Requires the request flag from loadBestPigment and that the stored "already shown" flag is
     * not set.
     */
    fun getShouldShowRequest() =
        (_shouldShowRequest.value ?: false) && !getRequestPigmentShown()

    companion object {
        const val MAX_PREVIEW_COUNT = 8
    }

    // Counts per category, limited to the current tone unless it is ALL.
    private fun buildCategoriesWithCounts(
        params: Pair<List<PigmentCategory>, List<CategoryCount>>
    ): List<PigmentCategory> {
        // For a specific tone, only the first count matching that tone and category is used, and 0
        // if none matches. For ALL, every count for the category is summed. Example: counts (A, X,
        // 3) and (B, X, 5) give X a selectedPosition of 3 when the tone is A, and 8 when it is
        // ALL.
        val categories = params.first
        val counts = params.second
        return categories.map { category ->
            val categoryWithCount = if (currentTone.type != PigmentTone.ALL.type) {
                val filteredCounts =
                    counts.filter { count -> currentTone.type == count.skinTone }
                filteredCounts.firstOrNull { count -> count.category == category.code }?.let {
                    PigmentCategory(category.code, category.description, category.isDefault).apply {
                        selectedPosition = it.count
                    }
                } ?: PigmentCategory(category.code, category.description, category.isDefault).apply {
                    selectedPosition = 0
                }
            } else {
                val filteredCounts = counts.filter { it.category == category.code }
                val totalCount = filteredCounts.sumOf { it.count }
                PigmentCategory(category.code, category.description, category.isDefault).apply {
                    selectedPosition = totalCount
                }
            }
            categoryWithCount
        }
    }

    fun buildCategoryPigments(): List<PigmentCategory> {
        // Rebuilds the counts from the current categories, so a changed currentTone is reflected
        // without refetching; with no categories loaded it returns an empty list.
        val params = Pair(_allPigments.value ?: emptyList(), categoryCount)
        return buildCategoriesWithCounts(params)
    }

    fun appendPigmentGroups(pigments: List<Pigment>) {
        // Does nothing until loadCategoryDetail has published categories, so previews loaded
        // earlier are not grouped.
        _allPigments.value?.let { allPigments ->
            val grouped = pigments.groupBySkinToneWithLimit(allPigments, getShowBestPigment())
            pigmentList.addAll(grouped)
        }
    }

    fun publishTopPigmentNames() {
        // Takes at most MAX_PREVIEW_COUNT image URLs from the start of the previews. With 12
        // previews the first 8 are taken, and with 5 all 5 are taken. Without previews an empty
        // list is still published.
        val pigmentsForTop = ArrayList<String>().apply {
            _previewPigments.value?.let { preview ->
                addAll(
                    preview.toList()
                        .subList(0, if (preview.size < MAX_PREVIEW_COUNT) preview.size else MAX_PREVIEW_COUNT)
                        .map { pigment ->
                            pigment.pigmentImageUrl
                        }
                )
            }
        }
        _topPigmentNames.value = pigmentsForTop
    }

    fun clearSelectedItems() {
        categoryCount.clear()
    }

    fun clearPigmentGroups() {
        pigmentList.clear()
        // The list was just cleared, so this always sets showResult to false.
        showResult = pigmentList.isNotEmpty()
    }

    fun loadBestPigment(productId: Int) {
        subscribeBy(
            fetchBestPigmentProductUseCase.fetchPigment(productId)
                .observeOnMainThread(),
            doOnSuccess = { show ->
                _isMember.value = show
                _shouldShowRequest.value = requestPigmentAvailable && show
            },
            doOnError = { throwable -> Logger2.e(throwable) }
        ).addTo(disposables)
    }

    fun loadOtherColors(productId: Int) {
        subscribeBy(
            fetchOtherColorsUseCase.fetchPigmentDetail(productId)
                .applyIoSchedulers(),
            doOnSuccess = { list ->
                _otherColorProducts.value = list
                updateResultVisibility(list)
            },
            doOnError = { throwable -> Logger2.e(throwable) }
        ).addTo(disposables)
    }

    fun loadCategoryDetail(productId: Int) {
        subscribeBy(
            fetchPigmentCategoryDetailUseCase.fetchPigmentCategoriesWithSummary(productId)
                .observeOnMainThread(),
            doOnSuccess = { (categoryList, counts) ->
                clearPigmentGroups()
                clearSelectedItems()
                addSelectedItems(counts)
                val params = Pair(PigmentCategory.fromResponses(categoryList), counts)
                val result = buildCategoriesWithCounts(params)
                _allPigments.value = result
                selectFirstCategory(result)
            },
            doOnError = { _ -> setError() }
        ).addTo(disposables)
    }

    fun updateCategoryPigments() {
        // Picks the group for currentTone, then the category equal to currentCountCode. If either
        // is missing, it falls back to an empty list.
        _categoryPigments.value = pigmentList.find { pigments ->
            pigments.skinTone == currentTone
        }?.pigmentByCategories?.find { it.category == currentCountCode }?.pigmentImages
                ?: emptyList()
    }

    fun loadPigmentPreview(productId: Int, category: String? = null) {
        subscribeBy(
            fetchPigmentPreviewUseCase.fetchPigmentBySearch(productId, category)
                .observeOnMainThread(),
            doOnSuccess = { previews ->
                requestId = UUID.randomUUID().toString()
                val pigments = Pigment.fromResponses(previews)
                _previewPigments.value = pigments
                appendPigmentGroups(pigments)
                updateCategoryPigments()
                _hasResults.value = pigments.isNotEmpty()
                loadOtherColors(productId)
                loadSimilarPigments(productId)
                showResult = previews.isNotEmpty()
            },
            doOnError = { throwable ->
                setError()
                Logger2.e(throwable)
            }
        ).addTo(disposables)
    }

    fun loadPromotionText() {
        subscribeBy(
            fetchPigmentPromotionTextUseCase.fetchAllPigments()
                .observeOnMainThread(),
            doOnSuccess = { text -> _promotionText.value = text },
            doOnError = { throwable -> Logger2.e(throwable) }
        ).addTo(disposables)
    }

    fun loadSimilarPigments(productId: Int) {
        subscribeBy(
            fetchSimilarPigmentProductUseCase.fetchSimilarPigmentProducts(productId)
                .observeOnMainThread(),
            doOnSuccess = { summary -> _productName.value = summary.similarPigmentProducts },
            doOnError = { throwable -> Logger2.e(throwable) }
        ).addTo(disposables)
    }

    fun updateResultVisibility(pigments: List<*>) {
        // When showResult is already true this does nothing. An empty list clears hasResults but
        // leaves showResults as it was.
        if (!showResult) {
            if (pigments.isNotEmpty()) {
                _hasResults.value = true
                _showResults.value = true
            } else {
                _hasResults.value = false
            }
        }
    }

    private fun addSelectedItems(count: List<CategoryCount>?) {
        count?.let {
            categoryCount.addAll(it)
        }
    }

    fun selectFirstCategory(allPigments: List<PigmentCategory>) {
        // Becomes null when no category is flagged as default, and then updateCategoryPigments
        // yields an empty list.
        currentCountCode = allPigments.firstOrNull { it.isDefault }
    }

    fun setBestTooltipShown(shown: Boolean) {
        setShowBestPigmentTooltipUseCase.setVisibility(shown)
    }

    fun setRequestPigmentShown(shown: Boolean) {
        setShowedRequestPigmentUseCase.setEnabled(shown)
    }
}
