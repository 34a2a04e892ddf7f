/*
 * Immutable holder of image reward points, upload counts and point totals.
 */
package app.syrorex

data class PointEntity(
    val pointPerImage: Int,
    val uploadImageCount: Int,
    val notUploadImageCount: Int,
    val myPoint: Int,
    val notUploadCategories: String
)
