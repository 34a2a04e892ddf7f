package shop.entity

/**
 * The number of items in the shopping cart.
 */
data class CartCountEntity(
    val count: Int,
)
