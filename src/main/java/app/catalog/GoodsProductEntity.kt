/*
 * Pairs a product summary with a flag saying whether review is needed.
 */
package app.catalog

data class GoodsProductEntity(
  val product: ProductSummaryEntity,
  val needReview: Boolean,
)
