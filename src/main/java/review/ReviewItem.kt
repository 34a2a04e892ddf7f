package review

import app.catalog.ProductSummaryEntity

/**
 * One row of the sample goods review form: the product and the satisfaction picked for it
 * (null until a choice is made).
 */
class ReviewItem(
    val product: ProductSummaryEntity,
    var satisfaction: Boolean? = null,
) {
    val id: Int get() = product.id

    fun isChecked() = satisfaction != null
}

fun ProductSummaryEntity.toReviewItem() = ReviewItem(product = this)
