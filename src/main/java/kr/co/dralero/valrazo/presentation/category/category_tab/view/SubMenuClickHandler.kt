package kr.co.dralero.valrazo.presentation.category.category_tab.view

import kr.co.dralero.valrazo.presentation.category.category_tab.viewmodel.SubMenuClickIntent
import app.menu.CategoryEntry
import model.ViewIntent

class SubMenuClickHandler(
    private val dispatchViewIntent: (ViewIntent) -> Unit,
    private val subMenu: CategoryEntry
): () -> Unit {
    /**
     * Each call dispatches a new SubMenuClickIntent for the sub-menu fixed at construction.
     */
    override fun invoke() {
        SubMenuClickIntent(subMenu).let(dispatchViewIntent)
    }
}
