/*
 * Links a user to a point preset, with the saved date kept as text.
 */
package app.user

data class PointPresetResultEntity(
    val savedDate: String,
    val pointPresetId: Int,
    val userId: Int
)
