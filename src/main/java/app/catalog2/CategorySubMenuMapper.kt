/*
 * Turns sub-menu DTOs into entities, mapping the UI-type enum one-to-one and defaulting a null
 * name or image URL to an empty string.
 */
package app.catalog2

import app.catalog2.CategorySubMenuDto.UiType
import category.CategorySubMenuEntity
import category.CategorySubMenuEntity.SubMenuType

fun CategorySubMenuDto.UiType.toUiType(): SubMenuType {
    // This when is exhaustive, so each new UiType constant needs a mapping here before the code
    // compiles.
    return when (this) {
        UiType.HEADER -> SubMenuType.HEADER
        UiType.PLAIN_TEXT -> SubMenuType.PLAIN_TEXT
    }
}

fun CategorySubMenuDto.toCategorySubMenu(): CategorySubMenuEntity {
    return CategorySubMenuEntity(
        id = id,
        deepLink = deepLink,
        type = type.toUiType(),
        name = name ?: "",
        imageUrl = imageUrl ?: "",
        parentId = parentId,
    )
}
