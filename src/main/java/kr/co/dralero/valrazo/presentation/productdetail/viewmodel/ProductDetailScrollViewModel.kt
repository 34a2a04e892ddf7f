package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Tells the product detail tab pages to jump back to their top (resetScroll), e.g. when the screen
 * shows another product.
 */
@HiltViewModel
class ProductDetailScrollViewModel @Inject constructor() : ViewModel() {

    private val mutableResetScrollEvent = MutableLiveData<Unit>()
    val resetScrollEvent: LiveData<Unit> = mutableResetScrollEvent

    fun resetScroll() {
        mutableResetScrollEvent.value = Unit
    }
}
