/*
 * Combines common data, one product, optional goods and a list of product summaries into one
 * detail record; goods may be null.
 */
package app.catalog

data class ProductDetailEntity(
  val common: CommonEntity,
  val product: ProductEntity,
  val goods: GoodsEntity?,
  val productSummaries: List<ProductSummaryEntity>,
)
