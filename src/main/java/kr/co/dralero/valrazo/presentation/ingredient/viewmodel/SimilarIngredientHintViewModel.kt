/*
 * Backs the similar-ingredient hint screen. loadHintSections fetches hint sections through Rx and
 * publishes them as LiveData, and convertEncryptedProductId runs a product lookup as a coroutine.
 * Loading errors go to setError and the logger rather than to the LiveData, which keeps its last
 * value.
 */
package kr.co.dralero.valrazo.presentation.ingredient.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ingredient3.SimilarIngredientHintSection
import app.usecase2.GetIngredientsUseCase
import base.LoadingViewModel
import javax.inject.Inject
import logging.Logger
import product.ProductQueryUseCase
import kotlinx.coroutines.async
import kr.co.dralero.valrazo.presentation.retrofit.subscribeResult
import io.reactivex.rxkotlin.addTo
import app.scheduling.observeOnMainThread

@HiltViewModel
class SimilarIngredientHintViewModel @Inject constructor(
    private val convertProductIdUseCase: ProductQueryUseCase,
    private val getSimilarIngredientHintSectionUseCase: GetIngredientsUseCase
) : LoadingViewModel() {

    private val mutableHintSections = MutableLiveData<List<SimilarIngredientHintSection>>()
    val hintSections: LiveData<List<SimilarIngredientHintSection>>
        get() = mutableHintSections

    fun loadHintSections() {
        getSimilarIngredientHintSectionUseCase()
                .observeOnMainThread()
                .subscribeResult(onSuccess = { hintSections ->
                    mutableHintSections.value = hintSections.map { SimilarIngredientHintSection.fromEntity(it) }
                }, onError = {
                    setError()
                    Logger.logError(it)
                })
                .addTo(disposables)
    }

    /**
     * Returns null without starting work when the id is null. Otherwise it returns a Deferred
     * started on viewModelScope, so the caller must await it, and any exception from the lookup
     * surfaces at that await.
     */
    fun convertEncryptedProductId(encryptedProductId: String?) = if (encryptedProductId == null) null
        else viewModelScope.async { convertProductIdUseCase.searchProducts(encryptedProductId) }
}
