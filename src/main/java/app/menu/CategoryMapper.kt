/*
 * Converts a CategoryEntity tree by recursing through every child, copying fields unchanged.
 */
package app.menu

import category.CategoryEntity

fun CategoryEntity.toCategory(): Category {
    return Category(id, name, code, depth, child.map { it.toCategory() })
}
