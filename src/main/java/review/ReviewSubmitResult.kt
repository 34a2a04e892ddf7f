package review

/**
 * Sealed, so a when expression covering SubmitNone and SubmitSuccess needs no else branch.
 */
sealed class ReviewSubmitResult {
	data object SubmitNone : ReviewSubmitResult()
	data class SubmitSuccess(
		val draftId: Int,
		val reviewId: Int,
		val productId: Int,
		val encryptedProductId: String?,
		val rating: Float,
		val goodText: String?,
		val badText: String?,
		val additionText: String?,
		val isRecommended: Boolean?,
		val images: List<PhotoItem>
	) : ReviewSubmitResult()
}
