/*
 * Holds a cart item count and the badge text shown for it; fromEntity copies the count and derives
 * the badge with formatBadge.
 */
package app.cart

import shop.entity.CartCountEntity

data class CartCount(
    val cartCount: Int = 0,
    val badge: String? = null
) {
    companion object {

        fun fromEntity(countEntity: CartCountEntity): CartCount {
            return CartCount(
                cartCount = countEntity.count,
                badge = formatBadge(countEntity.count)
            )
        }

        /**
         * Zero or negative gives null, so no badge shows; 150 gives "99+"; 7 gives "7".
         */
        fun formatBadge(count: Int) =
            when {
                count <= 0 -> null
                count > 99 -> "99+"
                else -> count.toString()
            }
    }
}
