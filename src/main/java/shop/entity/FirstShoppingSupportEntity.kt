/*
 * Holds an event id together with its point amount.
 */
package shop.entity

data class FirstShoppingSupportEntity(
    val eventId: Int,
    val point: Int
) {
    companion object {
        /**
         * Returns a new instance with both eventId and point set to zero.
         */
        fun createDefault(): FirstShoppingSupportEntity {
            return FirstShoppingSupportEntity(
                eventId = 0,
                point = 0
            )
        }
    }
}
