/*
 * Average review rating and review count shown as a product's score.
 */
package model

data class ScoreConfig(
    val rating: Float,
    val reviewCount: Int,
)
