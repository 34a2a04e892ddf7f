/*
 * Scrolls the menu list to the given index, passing true as the flag.
 */
package kr.co.dralero.valrazo.presentation.category.category_tab.view

suspend fun parentMenuScrollCoroutine (menuScrollTo: suspend (Int, Boolean) -> Unit, index: Int) {
    menuScrollTo.invoke(index, true)
}
