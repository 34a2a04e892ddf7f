/*
 * Immutable holder for one detail record: product, brand and writer fields, a SyroRexEntity image
 * list, an Int rating and two review texts.
 */
package pigment.model

import pigment2.SyroRexEntity

data class SyroRexDetailEntity(
	val id: Int,
	val productId: Int,
	val productName: String,
	val brandName: String,
	val productImageUrl: String,
	val writerId: Int,
	val writerNickname: String,
	val writerPhotoUrl: String,
	val writerIsActive: Boolean,
	val writerSkinTone: String,
	val pigmentImages: List<SyroRexEntity>,
	val rating: Int,
	val goodReviewText: String,
	val badReviewText: String,
)
