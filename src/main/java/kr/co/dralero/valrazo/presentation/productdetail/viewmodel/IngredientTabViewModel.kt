package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The review/ingredient tab's own state: a request to load the product's ingredients again
 * (requestRefresh), which the tab answers with a refresh of its ingredient section.
 */
@HiltViewModel
class IngredientTabViewModel @Inject constructor() : ViewModel() {

    private val mutableRefreshEvent = MutableLiveData<Unit>()
    val refreshEvent: LiveData<Unit> = mutableRefreshEvent

    fun requestRefresh() {
        mutableRefreshEvent.value = Unit
    }
}
