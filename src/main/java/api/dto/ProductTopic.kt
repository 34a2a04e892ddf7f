/*
 * Review topic summary with a sentence, an optional positive or negative flag and a review count.
 */
package api.dto

import com.google.gson.annotations.SerializedName

data class ProductTopic(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("sentence") val sentence: String,
    @SerializedName("is_positive") val isPositive: Boolean?,
    @SerializedName("review_count") val reviewCount: Int,
) {
    /**
     * Clamps the count at 9999, so 12000 gives 9999 while 42 is returned unchanged.
     */
    val cappedReviewCount: Int get() = if(reviewCount > 9999) 9999 else reviewCount

    companion object
}
