package review2

data class ProductReviewSummary(
    val reviewImages: List<ReviewImageWithCount>,
    val totalImageCount: Int,
    val reviewRatingsArray : List<ReviewScore>,
    val reviewRecommendedArray : List<ReviewRecommended>,
    val totalReviewCount: Int,
    val ratingAvg: Double) {
    /**
     * This empty companion lets extension functions be declared on ProductReviewSummary itself.
     */
    companion object
}
