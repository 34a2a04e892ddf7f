package kr.co.dralero.valrazo.presentation.search.viewmodel

import base.LoadingViewModel
import app.dto3.SearchTab

class SearchTabState : LoadingViewModel() {
    /**
     * Starts on the ALL tab.
     */
    var tabId: String = SearchTab.ALL.id
    /**
     * -1 means no item is selected.
     */
    var selectedIndex: Int = -1
    var clearAction: () -> Unit = {}
}
