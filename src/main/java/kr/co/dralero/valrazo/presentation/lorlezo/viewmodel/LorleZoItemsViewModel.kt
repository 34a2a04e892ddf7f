/*
 * Holds a list of scrap entities and an empty flag for observers, filled from the repository with
 * results delivered on the main thread. loadItems fetches every time it is called. retryLoadItems
 * uses the repository's retry fetch and runs only when the inherited loading value is false. Both
 * show loading before they subscribe and hide it in doFinally, so the indicator clears on success,
 * error or disposal. Errors are swallowed, leaving items and empty at their previous values.
 */
package kr.co.dralero.valrazo.presentation.lorlezo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.scrap.LorleZoScrapEntity
import base.LoadingViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.retrofit.subscribeSingle
import source.HwaHaePlusItemsRepository

@HiltViewModel
class LorleZoItemsViewModel @Inject constructor(
    private val repository: HwaHaePlusItemsRepository
) : LoadingViewModel() {

    private val _itemsLiveData = MutableLiveData<List<LorleZoScrapEntity>>()
    /**
     * Set together with items on each success: true for an empty list, false otherwise. It is not
     * set before the first success.
     */
    private val _emptyLiveData = MutableLiveData<Boolean>()

    val items: LiveData<List<LorleZoScrapEntity>>
        get() = _itemsLiveData
    val empty: LiveData<Boolean>
        get() = _emptyLiveData

    fun loadItems() {
        this.showLoading()
        // Uses the same success handling as retryLoadItems, so both paths overwrite items and
        // empty identically.
        subscribeSingle<List<LorleZoScrapEntity>>(
            single = repository.fetchItems()
                .observeOn(AndroidSchedulers.mainThread())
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

    /**
     * Uses `!= false`, so a null loading value also returns early; a retry needs a finished load
     * to have set loading to false first.
     */
    fun retryLoadItems() {
        // Only retry when not already loading.
        if (loading.value != false) return

        this.showLoading()
        subscribeSingle<List<LorleZoScrapEntity>>(
            single = repository.retryFetchItems()
                .observeOn(AndroidSchedulers.mainThread())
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
