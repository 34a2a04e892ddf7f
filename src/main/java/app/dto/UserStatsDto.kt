/*
 * Gson-mapped summary of a user's activity. It holds follower and followee counts, review and
 * favorite tallies, point description texts, the latest event win and a profile completeness flag.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class UserStatsDto (
    @SerializedName("follower_count") var followerCount: Int,
    @SerializedName("followee_count") var followeeCount: Int,
    @SerializedName("photo_review_point_description") var photoReviewPointDescription: String,
    @SerializedName("shopping_review_point_description") var shoppingReviewPointDescription: String,
    @SerializedName("review_count") var reviewCount: Int,
    @SerializedName("favorite_product_count") var favoriteProductCount: Int,
    @SerializedName("favorite_brand_count") var favoriteBrandCount: Int,
    @SerializedName("favorite_ingredient_count") var favoriteIngredientCount: Int,
    @SerializedName("scrap_beautyon_review_count") var scrapBeautyonReviewCount: Int,
    @SerializedName("product_request_count") var productRequestCount: Int,
    @SerializedName("event_winning_at") var eventWinningAt: String?,
    @SerializedName("wished_event_count") var wishedEventCount: Int,
    @SerializedName("subscribing_editor_count") var subscribingEditorCount: Int,
    @SerializedName("is_profile_filled") var isProfileFilled: Boolean
) {
    /**
     * Lists all fourteen fields in declaration order under their Kotlin names.
     */
    override fun toString(): String {
        return "UserStatsDto(followerCount=$followerCount, followeeCount=$followeeCount, photoReviewPointDescription=$photoReviewPointDescription, shoppingReviewPointDescription=$shoppingReviewPointDescription, reviewCount=$reviewCount, favoriteProductCount=$favoriteProductCount, favoriteBrandCount=$favoriteBrandCount, favoriteIngredientCount=$favoriteIngredientCount, scrapBeautyonReviewCount=$scrapBeautyonReviewCount, productRequestCount=$productRequestCount, eventWinningAt=$eventWinningAt, wishedEventCount=$wishedEventCount, subscribingEditorCount=$subscribingEditorCount, isProfileFilled=$isProfileFilled)"
    }
}
