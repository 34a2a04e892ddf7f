/*
 * Loads one color-cosmetic product screen. The main request fills the product, its color list, the
 * selected color set and the selected id. Only after it succeeds are the other-color and
 * similar-color lists requested, side by side. Results arrive on the main thread in LiveData that
 * the view observes, and each subscription is added to the base class's disposables. A failure of
 * the main request sets an error, while failures of the two follow-up requests leave their lists
 * unchanged.
 */
package kr.co.dralero.valrazo.presentation.make_up.checkcolorcosmetics.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import color.RalvoTia
import color.ColorSet
import color.OtherColorProduct
import color.ResultSkinTone
import color.SimilarColorProduct
import io.reactivex.rxkotlin.addTo
import color.RalvoTia.Companion.fromResponse
import color.ResultSkinTone.Companion.fromResponses
import color.OtherColorProduct.Companion.fromResponses
import color.SimilarColorProduct.Companion.fromResponses
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.retrofit.subscribeResult
import app.scheduling.observeOnMainThread
import ralvotia.usecase.GetRalvoTiaDetailUseCase
import ralvotia.usecase.GetRalvoTiaUseCase
import ralvotia.usecase.GetOtherRalvoTiaUseCase

@HiltViewModel
class CheckColorCosmeticsViewModel @Inject constructor(
    private val fetchCheckRalvoTiaUseCase: GetRalvoTiaUseCase,
    private val fetchOtherColorProductsUseCase: GetOtherRalvoTiaUseCase,
    private val fetchSimilarColorProductsUseCase: GetRalvoTiaDetailUseCase,
) : LoadingViewModel() {
    /**
     * 제품
     */
    private val _product = MutableLiveData<RalvoTia>()
    val product: LiveData<RalvoTia> = _product

    /**
     * 대표컬러 리스트
     */
    private val _colorList = MutableLiveData<List<ResultSkinTone>>()
    val colorList: LiveData<List<ResultSkinTone>> = _colorList

    /**
     * 선택된 아이템 id
     */
    private val _selectedId = MutableLiveData<Int>()
    val selectedId: LiveData<Int> = _selectedId

    /**
     * 선택된 컬러셋
     */
    private val _selectedColor = MutableLiveData<ColorSet>()
    val selectedColor: LiveData<ColorSet> = _selectedColor

    /**
     * 다른 컬러 제품 리스트
     */
    private val _otherColors = MutableLiveData<List<OtherColorProduct>>()
    val otherColors: LiveData<List<OtherColorProduct>> = _otherColors

    /**
     * 비슷한 컬러 제품 리스트
     */
    private val _similarColors = MutableLiveData<List<SimilarColorProduct>>()
    val similarColors: LiveData<List<SimilarColorProduct>> = _similarColors

    fun loadCheckRalvoTia(productId: Int) {
        // Each of the three requests calls showLoading, and hideLoading runs in its success path;
        // the two dependent requests also run it on failure.
        showLoading()

        fetchCheckRalvoTiaUseCase.getRalvoTia(productId)
            .observeOnMainThread()
            // The repository reports a response without data as null; that counts as a failure.
            .map { checkNotNull(it) }
            .subscribeResult({
                hideLoading()
                // All screen fields are set before the follow-up loads start, so observers receive
                // the product before either list.
                setSelectedColor(it.coloSet)
                setProduct(it.ralvoTia.fromResponse())
                setColorList(it.resultSkinTones.fromResponses())
                // The selected id is seeded from pigmentTotalCount as returned.
                setSelectedId(it.pigmentTotalCount)
                // Both follow-up requests use the same productId and run independently, so either
                // may finish first.
                loadOtherColors(productId)
                loadSimilarColors(productId)
            }, {
                setError(LoadingViewModel.NoErrorInfo())
            }).addTo(disposables)
    }

    fun loadOtherColors(id: Int) {
        showLoading()
        fetchOtherColorProductsUseCase.getOtherRalvoTia(id)
            .observeOnMainThread()
            .subscribeResult({
                hideLoading()
                // Replaces the list on each success; after a failure, the previous value stays.
                _otherColors.value = it.fromResponses()
            }, { hideLoading() })
            .addTo(disposables)
    }

    fun loadSimilarColors(id: Int) {
        showLoading()
        fetchSimilarColorProductsUseCase.getRalvoTiaDetail(id)
            .observeOnMainThread()
            .subscribeResult({
                hideLoading()
                _similarColors.value = it.fromResponses()
            }, { hideLoading() }).addTo(disposables)
    }

    fun getSelectedColorValue() = selectedColor.value
    /**
     * Returns an empty string when the list isn't loaded yet or is empty.
     */
    fun getFirstColorName(): String = colorList.value?.firstOrNull()?.name ?: ""
    /**
     * Counts only primary entries: two primaries among five colors gives true, one gives false,
     * and an unloaded list counts as zero, so false.
     */
    fun hasMultipleColorVariants() = colorList.value?.filter { it.isPrimary }.let { (it?.size ?: 0) > 1 }

    /**
     * These setters use value, so they must be called on the main thread.
     */
    fun setProduct(ralvoTia: RalvoTia) {
        _product.value = ralvoTia
    }

    fun setSelectedColor(colorSet: ColorSet) {
        _selectedColor.value = colorSet
    }

    fun setSelectedId(selectedIdx: Int) {
        _selectedId.value = selectedIdx
    }

    fun setColorList(checkColorCodes: List<ResultSkinTone>) {
        this._colorList.value = checkColorCodes
    }
}
