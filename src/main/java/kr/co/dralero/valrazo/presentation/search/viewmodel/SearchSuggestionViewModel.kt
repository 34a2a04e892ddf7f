/*
 * Passes the keyword straight to the repository's autocomplete call and returns its result,
 * keeping no state.
 */
package kr.co.dralero.valrazo.presentation.search.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import app.search2.SearchRepository
import base.LoadingViewModel
import javax.inject.Inject

@HiltViewModel
class SearchSuggestionViewModel @Inject constructor(private val repository: SearchRepository) : LoadingViewModel() {

    fun fetchSuggestions(keyword: String) = repository.fetchAutocomplete(keyword)
}
