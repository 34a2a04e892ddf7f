package kr.co.dralero.valrazo.presentation.search.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.entrance.Order
import base.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Sort choice of the text search's product tab: the order picked in the sort sheet is handed to
 * the tab once through [sortChangeEvent].
 */
@HiltViewModel
class SearchFilterViewModel @Inject constructor() : ViewModel() {

    private val mutableSortChangeEvent = MutableLiveData<OneShot<Order>>()
    val sortChangeEvent: LiveData<OneShot<Order>> = mutableSortChangeEvent

    fun changeSort(order: Order) {
        mutableSortChangeEvent.value = OneShot(order)
    }
}
