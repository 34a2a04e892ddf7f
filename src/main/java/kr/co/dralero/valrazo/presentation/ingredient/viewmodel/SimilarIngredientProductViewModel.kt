/*
 * Loads products similar to a sub-product or keyword and exposes them as state, plus two values
 * derived from it. Each load replaces state entirely, which recomputes summary and isEmpty.
 */
package kr.co.dralero.valrazo.presentation.ingredient.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.ingredient3.SimilarIngredientProducts
import app.usecase2.SearchIngredientsUseCase
import base.LoadingViewModel
import javax.inject.Inject
import logging.Logger
import kr.co.dralero.valrazo.presentation.retrofit.subscribeResult
import io.reactivex.rxkotlin.addTo
import app.scheduling.observeOnMainThread

@HiltViewModel
class SimilarIngredientProductViewModel @Inject constructor(
    private val getSimilarIngredientProductUseCase: SearchIngredientsUseCase
) : LoadingViewModel() {

    private val mutableState = MutableLiveData<SimilarIngredientProducts>()
    val state: LiveData<SimilarIngredientProducts>
        get() = mutableState

    /**
     * Both mapped values emit only after state has a value and update again on every later load.
     */
    val summary = state.map { it.selectedProduct }
    val isEmpty = state.map { it.products.isEmpty() }

    companion object {
        /**
         * Passed unchanged as the limit argument to SimilarIngredientProducts.fromEntity on every
         * load.
         */
        private const val DEFAULT_LIMIT = 260000
    }

    /**
     * Either argument may be null and is forwarded as is; on error, state keeps its previous
     * value.
     */
    fun loadSimilarProducts(subProductId: Int?, keyword: String?) {
        getSimilarIngredientProductUseCase(subProductId, keyword)
                .observeOnMainThread()
                .subscribeResult(onSuccess = {
                    mutableState.value = SimilarIngredientProducts.fromEntity(it, DEFAULT_LIMIT)
                }, onError = {
                    setError()
                    Logger.logError(it)
                })
                .addTo(disposables)
    }
}
