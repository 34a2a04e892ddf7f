package kr.co.dralero.valrazo.presentation.search.viewmodel

import app.search2.SearchRepository
import base.LoadingViewModel

class SearchSuggestionViewModel(private val repository: SearchRepository) : LoadingViewModel() {

    /**
     * The keyword is passed on as given, with no trimming or empty check.
     */
    fun fetchSuggestions(keyword: String) = repository.fetchAutocomplete(keyword)
}
