/*
 * Wraps a product summary together with a boolean satisfaction flag.
 */
package app.product3

import app.catalog.ProductSummaryEntity

data class SampleGoodsProductEntity(
    val product: ProductSummaryEntity,
    val satisfaction: Boolean,
)
