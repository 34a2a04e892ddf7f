/*
 * Turns a sub-menu entity into the CategoryEntry subclass matching its type.
 */
package app.menu

import category.CategorySubMenuEntity
import category.CategorySubMenuEntity.SubMenuType

fun CategorySubMenuEntity.toSubMenu(): CategoryEntry {
    return when (type) {
        SubMenuType.HEADER -> {
            // parentMenuIndex keeps its -1 default here.
            HeaderSubMenu(id, deepLink, name, imageUrl, parentId)
        }

        SubMenuType.PLAIN_TEXT -> {
            PlainTextSubMenu(id, deepLink, name)
        }
    }
}
