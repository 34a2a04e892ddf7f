/*
 * Describes a sort order for listings. It is built from a fetched OrderEntity, from a SortOrder
 * value, or from one of two presets.
 */
package app.entrance

import app.common.SortOrder
import app.product4.OrderEntity

data class Order(
    val id: String,
    val name: String,
    val tooltip: String,
    val isDefault: Boolean
) {
    companion object OrderFactory {
        /**
         * Both presets carry the same id, name and flags, so as data class instances they compare
         * equal.
         */
        val defaultOrder = Order(id = "score_desc", name = "추천순", tooltip = "", isDefault = false)
        val recommendedOrder = Order(id = "score_desc", name = "추천순", tooltip = "", isDefault = false)

        /**
         * Copies all four fields one-to-one from the entity.
         */
        fun fromOrderEntity(orderEntity: OrderEntity): Order {
            return Order(
                id = orderEntity.id,
                name = orderEntity.name,
                tooltip = orderEntity.tooltip,
                isDefault = orderEntity.isDefault
            )
        }

        /**
         * Only value and displayName are read from SortOrder. The tooltip is left empty and
         * isDefault is false.
         */
        fun fromOrder(order: SortOrder): Order = Order(
            id = order.value,
            name = order.displayName,
            tooltip = "",
            isDefault = false
        )
    }
}
