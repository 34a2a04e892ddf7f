package shop.entity

/**
 * Outcome of a point request: whether it succeeded and the message to show.
 */
data class PointResultEntity(
    val success: Boolean,
    val message: String
)
