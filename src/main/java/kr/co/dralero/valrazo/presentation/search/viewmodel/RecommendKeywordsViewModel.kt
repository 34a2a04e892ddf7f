/*
 * Keeps recommendation entities in a state flow that starts as an empty list and is filled by
 * collecting the ingredient-product use case, and it hands out the user name lookup unchanged.
 */
package kr.co.dralero.valrazo.presentation.search.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.viewModelScope
import app.product4.RecommendProductEntity
import base.LoadingViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.domain.search.usecase.ObserveIngredientProductsUseCase
import kr.co.dralero.valrazo.domain.user.usecase.GetUserNameUseCase

@HiltViewModel
class RecommendKeywordsViewModel @Inject constructor(
    private val getUserIdUseCase: GetUserNameUseCase,
    private val getRecommendKeywordsUseCase: ObserveIngredientProductsUseCase
) : LoadingViewModel() {

    private val mutableKeywords = MutableStateFlow<List<RecommendProductEntity>>(emptyList())
    val keywords: StateFlow<List<RecommendProductEntity>> = mutableKeywords

    /**
     * Each call launches another collector in viewModelScope, so collection stops when the view
     * model is cleared; an upstream error is caught and ignored, which ends the flow and leaves
     * the last emitted list in place.
     */
    fun loadRecommendKeywords() {
        viewModelScope.launch {
            getRecommendKeywordsUseCase
                .observeIngredientProducts(7)
                .catch { }
                .collect {
                    mutableKeywords.value = it
                }
        }
    }

    fun getUserId() = getUserIdUseCase.getUserName()
}
