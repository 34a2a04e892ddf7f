package app.product4

/**
 * orders and filters are List<Any>, so elements must be cast before use.
 */
data class SearchProductMetaEntity(
    val orders: List<Any>,
    val filters: List<Any>
) {

}
