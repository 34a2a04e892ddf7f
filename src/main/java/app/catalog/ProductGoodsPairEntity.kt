/*
 * Bundles a product with shared common data and goods that may be absent.
 */
package app.catalog

data class ProductGoodsPairEntity(
    val common: CommonEntity,
    val product: ProductEntity,
    val goods: GoodsEntity?
)
