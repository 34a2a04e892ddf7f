/*
 * Scrolls the menu list to the sub-menu's parent menu index, passing true as the flag.
 */
package kr.co.dralero.valrazo.presentation.category.category_tab.view

import app.menu.HeaderSubMenu

suspend fun subMenuScrollCoroutine(menuScrollTo: suspend (Int, Boolean) -> Unit, subMenu: HeaderSubMenu) {
    menuScrollTo.invoke(subMenu.parentMenuIndex, true)
}
