/*
 * Click callback that sends an ErrorIntent carrying its sub menu through dispatchViewIntent when
 * invoked; being a () -> Unit, it is passed straight in as onClick.
 */
package kr.co.dralero.valrazo.presentation.category.category_tab.view

import app.bridge.UiIntent
import app.menu.CategoryEntry
import kr.co.dralero.valrazo.presentation.category.category_tab.viewmodel.ErrorIntent

internal class SubMenuClickAction(
    private val dispatchViewIntent: (UiIntent) -> Unit,
    private val subMenu: CategoryEntry,
) : () -> Unit {

    override fun invoke() = dispatchViewIntent(
        ErrorIntent(subMenu),
    )
}
