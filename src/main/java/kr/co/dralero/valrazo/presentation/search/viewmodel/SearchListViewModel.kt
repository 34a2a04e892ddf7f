/*
 * Runs a filtered product search and returns its outcome as LiveData. Each call starts the
 * repository's reactive query, moves delivery to the main thread and wraps the success value or
 * the error in a Resource.
 */
package kr.co.dralero.valrazo.presentation.search.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import common.Resource
import app.dto3.TextSearchProduct
import app.scheduling.observeOnMainThread
import javax.inject.Inject
import kr.co.dralero.valrazo.data.search.repo.SearchRepositoryImpl
import kr.co.dralero.valrazo.presentation.retrofit.subscribeResult

@HiltViewModel
class SearchListViewModel @Inject constructor(
    private val searchRepository: SearchRepositoryImpl,
) : LoadingViewModel() {
    fun searchResults(
        p: Int,
        query: String?,
        type: String?,
        orderType: String,
        c: List<String>?,
        i: List<String>?,
    ): LiveData<Resource<TextSearchProduct>> {
        // A new LiveData is created per call and nothing is kept in the ViewModel, so callers must
        // observe the instance this call returns.
        val liveData = MutableLiveData<Resource<TextSearchProduct>>()
        // Delivery is moved to the main thread before subscribing because the callbacks assign
        // LiveData.value, which must be set on the main thread.
        searchRepository.searchProductsByFilters(
            p, query, type, orderType, c, i
        ).observeOnMainThread().subscribeResult({ liveData.value = Resource.success(it) }, { liveData.value = Resource.error(it) })
        return liveData
    }
}
