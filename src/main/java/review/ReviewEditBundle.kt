package review

/**
 * What the modify form loads at once: the write guide, the review being modified and any draft
 * stored for its product.
 */
data class ReviewEditBundle(
    val guide: ReviewGuideEntity,
    val review: ReviewNew,
    val draft: ReviewSubmitResult,
)
