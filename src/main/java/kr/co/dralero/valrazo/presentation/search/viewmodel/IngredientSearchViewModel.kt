/*
 * Runs a keyword search as a flow and publishes each emitted page, stamped with the current time,
 * to brandsState, while brands acts as a failure flag. searchBrands is the only entry point: each
 * emission clears the flag, and an upstream error sets it and ends that search's collection.
 */
package kr.co.dralero.valrazo.presentation.search.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.product.model.PaginationBrandsEntity
import base.LoadingViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.domain.search.usecase.ObserveFilteredProductsUseCase

@HiltViewModel
class IngredientSearchViewModel @Inject constructor(
    private val getSearchBrandsUseCase: ObserveFilteredProductsUseCase
) : LoadingViewModel() {

    /**
     * True after the latest search's flow failed and false after any page arrived; it stays unset
     * until the first search reports.
     */
    private val mutableBrands = MutableLiveData<Boolean>()
    val brands: LiveData<Boolean> = mutableBrands

    /**
     * Pairing each page with the time makes every emission a new value, so an equal entity
     * received twice still reaches collectors, since StateFlow skips values equal to the current
     * one.
     */
    private val mutableBrandsState = MutableStateFlow(
        getCurrentTime() to PaginationBrandsEntity.empty
    )

    val brandsState: StateFlow<Pair<Long, PaginationBrandsEntity>> = mutableBrandsState

    private var searchJob: Job? = null

    fun searchBrands(offset: Int, keyword: String) {
        // Each call starts its own collector and cancels the previous one, so only the latest
        // search updates the state.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            getSearchBrandsUseCase.observeFilteredProducts(offset, null, null, keyword)
                .catch { mutableBrands.value = true }
                .collect {
                    mutableBrandsState.value = getCurrentTime() to it
                    mutableBrands.value = false
                }
        }
    }

    fun getCurrentTime() = System.currentTimeMillis()
}
