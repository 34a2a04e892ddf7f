/*
 * Holds a first-shopping support reward's point amount and event id, built from the shop entity by
 * copying both fields.
 */
package app.model

import shop.entity.FirstShoppingSupportEntity

data class FirstShoppingSupport(
    val point: Int,
    val eventId: Int
) {
    companion object {
        /**
         * Called on an entity, so it is used as an extension inside the companion's scope.
         */
        fun FirstShoppingSupportEntity.from(): FirstShoppingSupport {
            return FirstShoppingSupport(
                point = point,
                eventId = eventId
            )
        }
    }
}
