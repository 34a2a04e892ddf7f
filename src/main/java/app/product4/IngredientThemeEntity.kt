/*
 * Describes an ingredient theme, typed as RECOMMENDATION, WARNING or UNKNOWN.
 */
package app.product4

data class IngredientThemeEntity(
    val id: Int,
    val name: String,
    val imageUrl: String,
    val themeType: ThemeType,
) {
    enum class ThemeType { RECOMMENDATION, WARNING, UNKNOWN }
}
