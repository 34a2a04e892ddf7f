/*
 * Gson reads this review record from JSON, binding each property to the key of the same name.
 * toReviewModel in ReviewMapperKt turns it into the Review model. Nested highlights and images
 * arrive as their own DTO types and are converted along the way.
 */
package review2

import com.google.gson.annotations.SerializedName

/**
 * productImageUrl is the nullable field whose handling matters later: toReviewModel either fails
 * on null or replaces it with an empty string. blind is an Int, not a Boolean, and is copied
 * unchanged. limitedReviewNumber and the blind and guide texts may be null and pass through as is.
 */
data class ReviewDto(
    @SerializedName("reviewId") val reviewId: Int,
    @SerializedName("userId") val userId: String,
    @SerializedName("userName") val userName: String,
    @SerializedName("userPhotoToken") val userPhotoToken: Int,
    @SerializedName("userImageUrl") val userImageUrl: String?,
    @SerializedName("isAdmin") val isAdmin: Boolean,
    @SerializedName("isActiveUser") val isActiveUser: Boolean,
    @SerializedName("gender") val gender: String?,
    @SerializedName("age") val age: String?,
    @SerializedName("skinType") val skinType: String?,
    @SerializedName("sensitive") val sensitive: Boolean,
    @SerializedName("atopy") val atopy: Boolean,
    @SerializedName("trouble") val trouble: Boolean,
    @SerializedName("userReviewCount") val userReviewCount: Int,
    @SerializedName("encryptedProductId") val encryptedProductId: String,
    @SerializedName("productIndex") val productIndex: Int,
    @SerializedName("productImageUrl") val productImageUrl: String?,
    @SerializedName("brand") val brand: String,
    @SerializedName("productName") val productName: String,
    @SerializedName("goodText") val goodText: String,
    @SerializedName("badText") val badText: String,
    @SerializedName("additionText") val additionText: String,
    @SerializedName("rating") val rating: Int,
    @SerializedName("updateTime") val updateTime: Long,
    @SerializedName("modifyTime") val modifyTime: Long,
    @SerializedName("likeCount") val likeCount: Int,
    @SerializedName("commentCount") val commentCount: Int,
    @SerializedName("highlights") val highlights: ReviewHighlightsDto?,
    @SerializedName("isLiked") val isLiked: Boolean,
    @SerializedName("isScrapped") val isScrapped: Boolean,
    @SerializedName("isCheckingReview") val isCheckingReview: Boolean,
    @SerializedName("isAdvertising") val isAdvertising: Boolean,
    @SerializedName("images") val images: List<ReviewImageDto>,
    @SerializedName("blind") val blind: Int,
    @SerializedName("blindReason") val blindReason: String?,
    @SerializedName("blindGuideText") val blindGuideText: String?,
    @SerializedName("aboutGgomText") val aboutGgomText: String?,
    @SerializedName("checkingPopupMsg") val checkingPopupMsg: String?,
    @SerializedName("isFollowed") val isFollowed: Boolean,
    @SerializedName("limitedReviewNumber") val limitedReviewNumber: Int?,
)
