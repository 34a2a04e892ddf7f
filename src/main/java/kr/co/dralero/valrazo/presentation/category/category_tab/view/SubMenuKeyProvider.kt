/*
 * Key function that returns the id of the sub-menu at the given index; an out-of-range index
 * throws.
 */
package kr.co.dralero.valrazo.presentation.category.category_tab.view

import app.menu.CategoryEntry

class SubMenuKeyProvider(
    private val subMenus: List<CategoryEntry>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return subMenus[index].id
    }
}
