/*
 * Maps each entity entry through toSubMenu, while subMenuStartIndex stays at its -1 default.
 */
package app.menu

import category.CategoryMenuEntity

fun CategoryMenuEntity.toCategoryMenu(): CategoryMenu {
    return CategoryMenu(id, name, subMenus.map { it.toSubMenu() })
}
