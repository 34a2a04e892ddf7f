package review

/**
 * Sealed, so a when expression covering None and Success needs no else branch.
 */
sealed class ReviewSubmitResult {
	data object None : ReviewSubmitResult()
	data class Success(
		val draftId: Int,
		val reviewId: Int,
		val productId: Int,
		val encryptedProductId: String?,
		val rating: Float,
		val goodText: String?,
		val badText: String?,
		val additionText: String?,
		val isRecommended: Boolean?,
		val images: List<ReviewImage>
	) : ReviewSubmitResult()
}
