package pigment2

/**
 * Number of pigment images of one photo category for one skin tone (both as codes).
 */
data class CategoryCount(
    val skinTone: Int,
    val category: Int,
    val count: Int,
)
