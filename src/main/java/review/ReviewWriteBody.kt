/*
 * Carries the content of a review to be written; each attached image is an upload key paired with
 * a type string.
 */
package review

data class ReviewWriteBody(
    val applicationId: String,
    val encryptedProductId: String,
    val goodText: String,
    val badText: String,
    val rating: Int,
    val additionText: String,
    val isImagesModified: Boolean,
    val isRecommended: Boolean,
    val images: List<Image>
) {
    data class Image(
        val uploadKey: String,
        val type: String
    )
}
