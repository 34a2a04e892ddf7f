/*
 * UI action that carries a search keyword, which each concrete subclass returns from keyword().
 */
package kr.co.dralero.valrazo.presentation.search.viewmodel;

import app.bridge.UiAction;

public abstract class SearchSuggestionKeyword implements UiAction {

    public abstract String keyword();
}
