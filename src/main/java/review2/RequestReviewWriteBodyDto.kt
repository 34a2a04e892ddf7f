/*
 * Defines the JSON body sent when writing a review, with Gson field names that match the sample
 * object above, and converts the ReviewWriteBody model into it. Each value passes through
 * unchanged, and the image list is rebuilt in the same order.
 */
package review2

import com.google.gson.annotations.SerializedName
import review.ReviewWriteBody

/*
{
  "application_id": "string",
  "encrypted_product_id": "string",
  "good_text": "string",
  "bad_text": "string",
  "rating": 0,
  "addition_text": "string",
  "is_images_modified": true,
  "is_recommended": true,
  "images": [
    {
      "upload_key": "string",
      "type": "string"
    }
  ]
}
 */
data class RequestReviewWriteBodyDto(
    @SerializedName("application_id")
    val applicationId: String,
    @SerializedName("encrypted_product_id")
    val encryptedProductId: String,
    @SerializedName("good_text")
    val goodText: String,
    @SerializedName("bad_text")
    val badText: String,
    @SerializedName("rating")
    val rating: Int,
    @SerializedName("addition_text")
    val additionText: String,
    @SerializedName("is_images_modified")
    val isImagesModified: Boolean,
    @SerializedName("is_recommended")
    val isRecommended: Boolean,
    @SerializedName("images")
    val images: List<Image>
) {
    /**
     * Holds one attached image, referenced by its upload key and type string.
     */
    data class Image(
        @SerializedName("upload_key")
        val uploadKey: String,
        @SerializedName("type")
        val type: String
    )

    /**
     * Because fromRequest is an extension declared inside the companion, callers need the
     * companion in scope to use it, for example by importing
     * RequestReviewWriteBodyDto.Companion.fromRequest.
     */
    companion object {
        /**
         * Despite its name, this turns a ReviewWriteBody into the request DTO, copying every field
         * one to one.
         */
        fun ReviewWriteBody.fromRequest(): RequestReviewWriteBodyDto {
            return RequestReviewWriteBodyDto(
                applicationId = applicationId,
                encryptedProductId = encryptedProductId,
                goodText = goodText,
                badText = badText,
                rating = rating,
                additionText = additionText,
                isImagesModified = isImagesModified,
                isRecommended = isRecommended,
                images = images.map { Image(it.uploadKey, it.type) }
            )
        }
    }
}
