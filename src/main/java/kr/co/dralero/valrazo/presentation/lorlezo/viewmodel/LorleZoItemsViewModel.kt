package kr.co.dralero.valrazo.presentation.lorlezo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import e9.a_2
import kr.co.dralero.valrazo.presentation.retrofit.subscribeSingle
import source.HwaHaePlusItemsRepository

class LorleZoItemsViewModel(
    private val repository: HwaHaePlusItemsRepository
) : LoadingViewModel() {

    private val _itemsLiveData = MutableLiveData<List<Any>>()
    private val _emptyLiveData = MutableLiveData<Boolean>()

    val items: LiveData<List<Any>>
        get() = _itemsLiveData
    val empty: LiveData<Boolean>
        get() = _emptyLiveData

    fun loadItems() {
        this.showLoading()
        // Errors are ignored here: items and empty keep their last values.
        subscribeSingle<List<Any>>(
            single = repository.fetchItems()
                .u(a_2.a())
                .doFinally {
                    this.hideLoading()
                },
            onSuccess = {
                _itemsLiveData.value = it
                _emptyLiveData.value = it.isEmpty()
            },
            onError = {}
        )
    }

    fun retryLoadItems() {
        // Only retry when not already loading.
        if (loading.value != false) return

        // Reached only when loading is exactly false; a null value, before any load has run, also
        // returns early.
        this.showLoading()
        subscribeSingle<List<Any>>(
            single = repository.retryFetchItems()
                .doFinally {
                    this.hideLoading()
                },
            onSuccess = {
                _itemsLiveData.value = it
                _emptyLiveData.value = it.isEmpty()
            },
            onError = {}
        )
    }
}
