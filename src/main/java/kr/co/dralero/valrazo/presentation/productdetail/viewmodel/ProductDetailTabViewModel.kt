package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.ProductTab
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The product detail screen's tabs, shared by the screen and its tab pages: the tabs shown and the
 * tab last selected (each selection is emitted, also a repeated one).
 */
@HiltViewModel
class ProductDetailTabViewModel @Inject constructor() : ViewModel() {

    private val mutableTabs = MutableLiveData<List<ProductTab>>()
    val tabs: LiveData<List<ProductTab>> = mutableTabs

    private val mutableTabSelected = MutableLiveData<ProductTab>()
    val tabSelected: LiveData<ProductTab> = mutableTabSelected

    fun setTabs(tabs: List<ProductTab>) {
        mutableTabs.value = tabs
    }

    fun selectTab(tab: ProductTab) {
        mutableTabSelected.value = tab
    }
}
