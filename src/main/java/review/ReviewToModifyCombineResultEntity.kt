/*
 * Bundles the guide, the existing review and its draft result for editing.
 */
package review

data class ReviewToModifyCombineResultEntity(
    val reviewGuide: ReviewGuideEntity,
    val review: Review,
    val reviewDraft: ReviewSubmitResult
)
