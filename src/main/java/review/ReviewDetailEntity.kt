/*
 * Immutable data for one review's details, with the rating, three text sections, counts and flags
 * at the top level, and its images, user, product and blind reasons as nested data classes;
 * equality and copy come from the data class.
 */
package review

data class ReviewDetailEntity(
	val id: Int,
	val rating: Int,
	val goodText: String,
	val badText: String,
	val additionText: String,
	val blind: Int,
	val createdAt: String,
	val modifiedAt: String,
	val likeCount: Int,
	val commentCount: Int,
	val isLiked: Boolean,
	val isScrapped: Boolean,
	val isFollowed: Boolean,
	val userReviewCount: Int,
	val isGgomEvent: Boolean,
	val ggomEventPopupText: String?,
	val isValidated: Boolean,
	val validationPopupText: String?,
	val images: List<Image>,
	val user: User,
	val product: Product,
	val blindReasons: List<BlindReason>,
	val isRecommended: Boolean
) {
	data class Image(val type: String, val thumbnailUrl: String, val originUrl: String)
	
	/**
	 * Only the profile fields (nickname, image, gender, birth year) may be null; id, flags and
	 * options are always present.
	 */
	data class User(
		val id: Int,
		val nickname: String?,
		val imageUrl: String?,
		val gender: String?,
		val birthYear: Int?,
		val isActive: Boolean,
		val isAdmin: Boolean,
		val profileOptions: List<ProfileOptions>
	) {
		data class ProfileOptions(val id: Int, val optionKey: String, val optionName: String)
	}
	
	/**
	 * Name and image may be null, but encryptedProductId and brand are required.
	 */
	data class Product(
		val id: Int,
		val encryptedProductId: String,
		val name: String?,
		val imageUrl: String?,
		val brand: Brand
	) {
		data class Brand(val id: Int, val fullName: String)
	}
	
	data class BlindReason(val title: String, val description: String)
}
