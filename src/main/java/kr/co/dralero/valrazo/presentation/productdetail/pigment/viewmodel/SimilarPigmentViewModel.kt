/*
 * Exposes a list of similar products and their count as read-only LiveData over private mutable
 * holders, with the similar-product use case injected through Hilt.
 */
package kr.co.dralero.valrazo.presentation.productdetail.pigment.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import javax.inject.Inject
import pigment3.SimilarPigmentProductUseCase

@HiltViewModel
class SimilarPigmentViewModel @Inject constructor(
    private val fetchSimilarPigmentProductUseCase: SimilarPigmentProductUseCase
) : LoadingViewModel() {
    /**
     * Items are typed as Any, so observers must know the concrete element type.
     */
    private val _similarProducts = MutableLiveData<List<Any>>()
    val similarProducts: LiveData<List<Any>>
        get() = _similarProducts

    private val _similarCount = MutableLiveData<Int>()
    val similarCount: LiveData<Int>
        get() = _similarCount
}
