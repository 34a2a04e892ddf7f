/*
 * Maps a menu DTO to its entity, converting each sub-menu through toCategorySubMenu.
 */
package app.catalog2

import category.CategoryMenuEntity

fun CategoryMenuDto.toCategoryMenu(): CategoryMenuEntity {
    return CategoryMenuEntity(
        id = id,
        name = name,
        subMenus = subMenus.map(CategorySubMenuDto::toCategorySubMenu)
    )
}
