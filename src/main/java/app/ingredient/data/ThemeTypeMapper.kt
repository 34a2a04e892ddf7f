/*
 * Translates theme types between the DTO and entity enums in both directions, and maps a theme DTO
 * to its entity.
 */
package app.ingredient.data

import app.product4.IngredientThemeEntity

/**
 * Both UNKNOWN and null become null, so an unknown type converted back for the DTO ends up null.
 */
fun toDtoThemeType(themeType: IngredientThemeEntity.ThemeType?) = when (themeType) {
    IngredientThemeEntity.ThemeType.RECOMMENDATION ->
        IngredientThemeDto.ThemeType.RECOMMENDATION
    IngredientThemeEntity.ThemeType.WARNING ->
        IngredientThemeDto.ThemeType.WARNING
    else -> null
}

/**
 * Null, which includes a theme_type Gson could not match, becomes UNKNOWN, so the entity's type is
 * never null.
 */
fun toDomainThemeType(themeType: IngredientThemeDto.ThemeType?) = when (themeType) {
    IngredientThemeDto.ThemeType.RECOMMENDATION ->
        IngredientThemeEntity.ThemeType.RECOMMENDATION
    IngredientThemeDto.ThemeType.WARNING ->
        IngredientThemeEntity.ThemeType.WARNING
    else -> IngredientThemeEntity.ThemeType.UNKNOWN
}

fun IngredientThemeDto.toDomainTheme() = IngredientThemeEntity(
    id = id,
    name = name,
    imageUrl = imageUrl ?: "",
    themeType = toDomainThemeType(themeType),
)
