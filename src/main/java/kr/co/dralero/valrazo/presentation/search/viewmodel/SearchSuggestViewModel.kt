/*
 * Fetches search suggestions for a query and returns them through a new LiveData for each call,
 * holding either a success or a failure result.
 */
package kr.co.dralero.valrazo.presentation.search.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.dto3.ProductPrediction
import app.scheduling.observeOnMainThread
import base.LoadingViewModel
import javax.inject.Inject
import kr.co.dralero.valrazo.data.search.repo.SearchRepositoryImpl
import kr.co.dralero.valrazo.presentation.retrofit.subscribeWithCallbacks
import result2.Result

@HiltViewModel
class SearchSuggestViewModel @Inject constructor(
    private val searchRepository: SearchRepositoryImpl
) : LoadingViewModel() {

    /**
     * The returned LiveData has no value until the request completes, and then it receives exactly
     * one result.
     */
    fun searchSuggestions(query: String): LiveData<Result<List<ProductPrediction>>> {
        val liveData = MutableLiveData<Result<List<ProductPrediction>>>()
        searchRepository.fetchSearchSuggestions(query)
            .observeOnMainThread()
            .subscribeWithCallbacks(
                { liveData.value = Result.success(it) },
                onError = { liveData.value = Result.failure(it) }
            )
        return liveData
    }
}
