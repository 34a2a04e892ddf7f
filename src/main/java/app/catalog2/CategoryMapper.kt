/*
 * Converts a category DTO tree into entities recursively, mapping every nested child level.
 */
package app.catalog2

import category.CategoryEntity

fun CategoryDto.toCategory(): CategoryEntity {
    return CategoryEntity(
        id = id,
        name = name,
        code = code,
        depth = depth,
        child = child.map(CategoryDto::toCategory)
    )
}
