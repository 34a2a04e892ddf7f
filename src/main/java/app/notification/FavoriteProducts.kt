package app.notification

/**
 * count is a separate value and is not derived from products.size, so the two can differ.
 */
data class FavoriteProducts(
    val count: Int,
    val products: List<Any?>
)
