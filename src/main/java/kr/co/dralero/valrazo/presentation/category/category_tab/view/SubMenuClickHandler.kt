package kr.co.dralero.valrazo.presentation.category.category_tab.view

import kr.co.dralero.valrazo.presentation.category.category_tab.viewmodel.ErrorIntent
import app.menu.CategoryEntry
import app.bridge.UiIntent

class SubMenuClickHandler(
    private val dispatchViewIntent: (UiIntent) -> Unit,
    private val subMenu: CategoryEntry
): () -> Unit {
    /**
     * Each call dispatches a new ErrorIntent for the sub-menu fixed at construction.
     */
    override fun invoke() {
        ErrorIntent(subMenu).let(dispatchViewIntent)
    }
}
