/*
 * Publishes the current search query and tab choice as LiveData, and records each searched query
 * as a recent keyword.
 */
package kr.co.dralero.valrazo.presentation.search.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import base.OneShot
import app.dto3.SearchTab
import javax.inject.Inject
import kr.co.dralero.valrazo.data.search.repo.SearchRepositoryImpl

@HiltViewModel
class SearchViewModel3 @Inject constructor(
    val repository: SearchRepositoryImpl,
) : LoadingViewModel() {
    private val queryInput = MutableLiveData<String>()
    val query: LiveData<String> = queryInput

    private val tabInput = MutableLiveData<OneShot<SearchTab>>()
    val tab: LiveData<OneShot<SearchTab>> = tabInput

    /**
     * The query is published before it is saved. Every call, including a repeated or empty query,
     * goes to addRecentKeyword.
     */
    fun search(query: String) {
        queryInput.value = query
        repository.addRecentKeyword(query)
    }

    /**
     * Each call wraps the tab in a new OneShot, so selecting the same tab again still sets a new
     * value.
     */
    fun selectTab(tab: SearchTab) {
        tabInput.value = OneShot(tab)
    }
}
