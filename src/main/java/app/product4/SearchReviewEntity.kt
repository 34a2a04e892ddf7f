/*
 * Immutable search-result review that nests the reviewed product and the reviewer's profile; the
 * image URLs and most profile fields may be null, while other fields are required.
 */
package app.product4

data class SearchReviewEntity(
	val id: Int,
	val imageUrl: String?,
	val imageCount: Int,
	val contents: String,
	val rating: Int,
	val product: Product,
	val user: User,
	val isAdvertising: Boolean,
	val updateTimeText: String
) {
	data class Product(
		val encryptedId: String,
		val name: String,
		val brandName: String,
		val imageUrl: String?
	)

	data class User(
		val name: String?,
		val gender: String?,
		val ageGroup: Property?,
		val skinType: Property?,
		val personalColor: Property?
	) {
		/**
		 * Key and value pair for one optional profile attribute.
		 */
		data class Property(
			val key: String,
			val value: String
		)
	}
}
