package kr.co.dralero.valrazo.presentation.search.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import common.Result
import app.dto3.TextSearchProduct
import kr.co.dralero.valrazo.data.search.repo.SearchRepositoryImpl
import kr.co.dralero.valrazo.presentation.retrofit.handleResponse

class SearchListViewModel(
    private val searchRepository: SearchRepositoryImpl,
) : LoadingViewModel() {
    fun searchResults(
        p: Int,
        query: String?,
        type: String?,
        orderType: String,
        c: List<String>?,
        i: List<String>?,
    ): LiveData<Result<TextSearchProduct>> {
        // Each call gets its own LiveData, which stays empty until the response arrives. Observers
        // of an earlier call never see later results.
        val liveData = MutableLiveData<Result<TextSearchProduct>>()
        searchRepository.searchProductsByFilters(
            p, query, type, orderType, c, i
        ).handleResponse({ liveData.value = Result.success(it) }, { liveData.value = Result.error(it) })
        return liveData
    }
}
