/*
 * Holds an ingredient theme from JSON, with an optional image URL and an optional theme type.
 */
package app.ingredient.data

import com.google.gson.annotations.SerializedName

data class IngredientThemeDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("theme_type")
    val themeType: ThemeType?,
) {
    enum class ThemeType {
        @SerializedName("recommendation")
        RECOMMENDATION,
        @SerializedName("warning")
        WARNING,
    }
}
