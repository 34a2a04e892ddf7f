package app.product4

/**
 * The sort orders and the filters offered for a product search, in the server's order.
 */
data class SearchProductMetaEntity(
    val orders: List<OrderEntity>,
    val filters: List<ProductFilterEntity>
) {

}
