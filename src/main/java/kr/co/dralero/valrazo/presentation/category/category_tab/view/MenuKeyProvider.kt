/*
 * Lazy-list key function that returns the id of the menu at the given index.
 */
package kr.co.dralero.valrazo.presentation.category.category_tab.view

import kotlin.jvm.functions.Function1
import app.menu.CategoryMenu

class MenuKeyProvider(private val menus: List<CategoryMenu>) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return menus[index].id
    }
}
