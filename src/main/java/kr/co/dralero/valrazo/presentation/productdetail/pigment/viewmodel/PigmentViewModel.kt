/*
 * Loads pigment data for one product and exposes it to the UI as LiveData. fetchData loads the
 * categories with their per-tone counts, keeps the counts in bestProducts, publishes the
 * categories, and then asks for the best-product flag that feeds requestShowed. fetchPigments only
 * does anything once the categories are loaded: it groups the search results by skin tone into
 * allPigments and builds the filtered items for the current skinTone. buildColors recounts the
 * categories for the current skinTone, and buildCategoryCounts then indexes them against the
 * filtered list. Every subscription is added to disposables.
 */
package kr.co.dralero.valrazo.presentation.productdetail.pigment.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo
import app.scheduling.applyIoSchedulers
import app.scheduling.observeOnMainThread
import base.LoadingViewModel
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.pigment.model.Pigment
import kr.co.dralero.valrazo.presentation.pigment.model.PigmentCategory
import kr.co.dralero.valrazo.presentation.retrofit.subscribeResult
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import pigment.PigmentBySkinTone
import pigment.PigmentBySkinTone.Companion.groupBySkinTone
import pigment.PigmentCategoryCountItem
import pigment.PigmentCategoryItem
import pigment2.CategoryCount
import pigment3.PigmentAvailabilityUseCase
import pigment3.PigmentCategoryAndSummaryUseCase
import pigment3.PigmentDetailUseCase
import pigment3.PigmentEnabledUpdater
import pigment3.PigmentListUseCase
import pigment3.PigmentPromotionTextEntity
import pigment3.PigmentSearchUseCase
import pigment3.PigmentTone

@HiltViewModel
class PigmentViewModel @Inject constructor(
    private val fetchPigmentUseCase: PigmentSearchUseCase,
    private val fetchPigmentPromotionTextUseCase: PigmentListUseCase,
    private val fetchPigmentCategoryDetailUseCase: PigmentCategoryAndSummaryUseCase,
    private val fetchBestPigmentProductUseCase: PigmentDetailUseCase,
    private val setShowedRequestPigmentUseCase: PigmentEnabledUpdater,
    private val getShowedRequestPigmentUseCase: PigmentAvailabilityUseCase
) : LoadingViewModel() {

    private val pigmentsState = MutableLiveData<List<Pigment>>()
    private val pigments: LiveData<List<Pigment>> = pigmentsState

    private val pigmentsLiveData = MutableLiveData<List<PigmentCategory>>()
    /**
     * Returns an empty list until the first category fetch has posted its value.
     */
    val originPigments: List<PigmentCategory>
        get() = pigmentsLiveData.value ?: listOf()
    val pigmentLiveData: LiveData<List<PigmentCategory>> = pigmentsLiveData

    private val filteredPigmentsState = MutableLiveData<List<PigmentCategoryItem>?>()
    val pigmentLive2: LiveData<List<PigmentCategoryItem>?> = filteredPigmentsState

    private val skinToneLiveData = MutableLiveData<PigmentTone>()
    val skinToneLive: LiveData<PigmentTone> = skinToneLiveData

    /**
     * Search results grouped by skin tone. Only fetchPigments fills this, and buildPigments and
     * buildColors read it.
     */
    private val allPigments = ArrayList<PigmentBySkinTone>()
    /**
     * Rebuilt by buildCategoryCounts on every call.
     */
    val categoryCounts: MutableList<PigmentCategoryCountItem> = ArrayList()

    private val promotion = MutableLiveData<PigmentPromotionTextEntity>()
    val promotionText: LiveData<PigmentPromotionTextEntity> = promotion

    /**
     * Read by wrapPigments, buildPigments and buildColors. Changing it republishes nothing until
     * one of those is called again.
     */
    var skinTone: PigmentTone = PigmentTone.WARM
    private val bestProducts = ArrayList<CategoryCount>()

    private val showedRequestLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val requestShowed: LiveData<Boolean> = showedRequestLiveData

    /**
     * The lazy value is read once on first access, so later remote config changes are not seen by
     * this instance.
     */
    private val thirdPartyFlags: Lazy<Boolean> = lazy {
        RemoteConfigManager.isShowBestPigment()
    }

    private val pigmentLocalFlags:  Lazy<Boolean> = lazy {
        PigmentUtil.isPigmentEnabled()
    }

    /**
     * On failure the error is only logged, so requestShowed keeps its previous value.
     */
    private fun fetchBestProduct(productId: Int) {
        val disposable = subscribeResult(
            fetchBestPigmentProductUseCase.fetchPigment(productId)
                .observeOnMainThread(),
            { requestShowed ->
                showedRequestLiveData.value = requestShowed
            },
            {
                LoggingModule.outPut(message = it)
            }
        )
        disposable.addTo(disposables)
    }

    fun fetchData(productId: Int) {
        val disposable = subscribeResult(
            fetchPigmentCategoryDetailUseCase.fetchPigmentCategoriesWithSummary(productId)
                .observeOnMainThread(),
            {
                // bestProducts is replaced on each fetch, so buildColors sums only the latest
                // entries.
                bestProducts.clear()
                addBestProductList(it.second)

                // postValue delivers later, so pigmentsLiveData.value is not yet updated when
                // fetchBestProduct runs on the next line.
                pigmentsLiveData.postValue(
                    wrapPigments(PigmentCategory.fromResponses(it.first) to it.second)
                )

                fetchBestProduct(productId)
            },
            {
                setError()
            }
        )
        disposable.addTo(disposables)
    }

    // Counts per category for the current skin tone, or summed over all tones for ALL
    fun wrapPigments(
        categoryPigments: Pair<List<PigmentCategory>, List<CategoryCount>>
    ): List<PigmentCategory> {
        return categoryPigments
            .first
            .asSequence()
            .map {
                val category: PigmentCategory

                // Example: with counts (WARM, A, 3) and (COOL, A, 2), category A gets 3 for WARM
                // and 5 for ALL. A category with no matching count gets 0. The count is stored in
                // selectedPosition.
                when(skinTone.type == PigmentTone.ALL.type) {
                    false -> {
                        val countOfCategory = categoryPigments
                            .second
                            .asSequence()
                            .filter { pc -> pc.skinTone == skinTone.type }
                            .firstOrNull { cp -> cp.category == it.code }

                        category = PigmentCategory(it.code, it.description, it.isDefault)
                        category.selectedPosition = countOfCategory?.count ?: 0
                    }
                    else -> {
                        var sum = 0

                        categoryPigments
                            .second
                            .asSequence()
                            .filter { pc -> pc.category == it.code }
                            .forEach { pc ->
                                sum += pc.count
                            }

                        category = PigmentCategory(it.code, it.description, it.isDefault)
                        category.selectedPosition = sum
                    }
                }

                category
            }
            .toList()
    }

    /**
     * If the categories have not loaded yet, the response is dropped and allPigments is left
     * unchanged.
     */
    fun fetchPigments(productId: Int, category: String? = null) {
        val disposable = subscribeResult(
            fetchPigmentUseCase.fetchPigmentSearchResults(productId, category)
                .applyIoSchedulers(),
            { response ->
                pigmentsLiveData.value?.let {
                    // allPigments is replaced with the latest results, so lookups with firstOrNull
                    // see the newly fetched entry for a tone.
                    allPigments.clear()
                    allPigments.addAll(
                        Pigment.fromResponses(response).groupBySkinTone(it)
                    )

                    buildPigments()
                }
            },
            {
                setError()
            }
        )
        disposable.addTo(disposables)
    }

    /**
     * If no group exists for the current skinTone, null is posted and the filtered list is
     * cleared.
     */
    fun buildPigments() {
        pigmentsLiveData.value?.let { categories ->
            val pigmentSkinTone = allPigments.firstOrNull {
                it.skinTone == skinTone
            }

            filteredPigmentsState.postValue(
                pigmentSkinTone?.pigmentByCategories?.let {
                    PigmentCategoryItem.buildItems(
                        it,
                        categories
                    )
                }
            )
        }
    }

    fun setUpPromotion() {
        val disposable = subscribeResult(
            fetchPigmentPromotionTextUseCase.fetchAllPigments()
                .observeOnMainThread(),
            {
                promotion.value = it
            },
            {
                LoggingModule.outPut(message = it)
            }
        )
        disposable.addTo(disposables)
    }

    /**
     * Lazily cached, so the first result holds for the life of the ViewModel.
     */
    fun isPigmentRequestEnabled(): Boolean {
        return pigmentLocalFlags.value
    }

    fun isShowPigmentMenu(): Boolean {
        return thirdPartyFlags.value
    }

    /**
     * Asks the use case on every call instead of caching the answer.
     */
    fun pigmentHasShowedRequest(): Boolean {
        return getShowedRequestPigmentUseCase.isPigmentAvailable()
    }

    private fun isShowLiveDataValue(): Boolean {
        return showedRequestLiveData.value ?: false
    }

    /**
     * Returns false until the best-product response arrives, and after that only when the response
     * and the remote flag are both true.
     */
    fun shouldApplyRequestShowed(): Boolean {
        return isShowLiveDataValue() && thirdPartyFlags.value
    }

    /**
     * A null list is ignored. Entries are appended, so callers clear the list first, as fetchData
     * does.
     */
    fun addBestProductList(products: List<CategoryCount>?) {
        products?.let {
            bestProducts.addAll(it)
        }
    }

    /**
     * Updates only the observable tone. The skinTone property used to build the lists is not
     * changed here.
     */
    fun setPigmentSkinToneLiveData(skinTone: PigmentTone) {
        skinToneLiveData.value = skinTone
    }

    /**
     * Persists the flag through the updater but does not touch the requestShowed LiveData.
     */
    fun setRequestShowed(showed: Boolean) {
        setShowedRequestPigmentUseCase.setEnabled(
            isEnabled = showed
        )
    }

    /**
     * Unlike buildPigments, this recounts the categories from bestProducts for the current
     * skinTone instead of reusing the published categories. The recounted list is used only for
     * the items and is never written back to pigmentLiveData.
     */
    fun buildColors() {
        val categories = wrapPigments(originPigments to bestProducts)

        // Put the category to the corresponding skin tone
        val pigmentSkinTone = allPigments.firstOrNull { sc ->
            sc.skinTone == skinTone
        }

        filteredPigmentsState.postValue(
            pigmentSkinTone?.pigmentByCategories?.let { ct ->
                PigmentCategoryItem.buildItems(
                    ct,
                    categories
                )
            }
        )
    }

    /**
     * Each category is paired with its position in the filtered items, or -1 if it is absent. The
     * list stays empty if the filtered items are null or the categories are not loaded. Because it
     * reads the filtered value directly, a postValue that is still pending is not yet visible
     * here.
     */
    fun buildCategoryCounts() {
        categoryCounts.clear()

        pigmentsLiveData.value?.let {
            it.forEach { pc ->
                filteredPigmentsState.value?.let { pct ->
                    val index = pct.indexOfFirst { itemCategory ->
                        itemCategory.category?.code == pc.code
                    }

                    categoryCounts.add(
                        PigmentCategoryCountItem(pc, index)
                    )
                }
            }
        }
    }

    companion object
}
