package kr.co.dralero.valrazo.presentation.category.category_tab.view

import app.menu.CategoryEntry
import kr.co.dralero.valrazo.presentation.category.category_tab.viewmodel.ErrorIntent

/**
 * Clicking a plain text sub menu dispatches ErrorIntent carrying that entry.
 */
internal class SubMenuClickAction(
    private val dispatchViewIntent: (IntentCategoryBottom) -> Unit,
    private val subMenu: CategoryEntry,
) : () -> Unit {

    override fun invoke() = dispatchViewIntent(
        ErrorIntent(subMenu),
    )
}
