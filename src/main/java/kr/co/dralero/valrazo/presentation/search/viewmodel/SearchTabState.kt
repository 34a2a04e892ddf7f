/*
 * Holds the search tab state across screens: the current tab id, the selected index and a clear
 * callback.
 */
package kr.co.dralero.valrazo.presentation.search.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import base.LoadingViewModel
import app.dto3.SearchTab
import javax.inject.Inject

@HiltViewModel
class SearchTabState @Inject constructor(): LoadingViewModel() {
    var tabId: String = SearchTab.ALL.id
    /**
     * Starts at -1 before any index is assigned.
     */
    var selectedIndex: Int = -1
    /**
     * A no-op until a caller assigns a callback.
     */
    var clearAction: () -> Unit = {}
}
