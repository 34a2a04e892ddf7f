/*
 * Carries one user's follower, review, favorite, event, order, point and coupon figures as an
 * immutable value, with EMPTY as a ready-made instance whose figures are all zeroed.
 */
package app.user

data class UserStatsEntity(
    val followerCount: Int,
    val followeeCount: Int,
    val photoReviewPointDescription: String,
    val shoppingReviewPointDescription: String,
    val reviewCount: Int,
    val favoriteProductCount: Int,
    val favoriteBrandCount: Int,
    val favoriteIngredientCount: Int,
    val scrapBeautyonReviewCount: Int,
    val productRequestCount: Int,
    val showEventWinningBadge: Boolean,
    val wishedEventCount: Int,
    val subscribingEditorCount: Int,
    val isProfileFilled: Boolean,
    val inProgressOrderGoodsCount: Int,
    val pointBalance: Int,
    val downloadedCouponCount: Int,
    val hasNewCoupon: Boolean,
    val wishedGoodsCount: Int,
) {
    companion object {
        /**
         * Every count is zero, every flag false and both point descriptions blank. The arguments
         * are named, so listing scrapBeautyonReviewCount before favoriteIngredientCount does not
         * change which field gets which value.
         */
        val EMPTY = UserStatsEntity(
            followerCount = 0,
            followeeCount = 0,
            photoReviewPointDescription = "",
            shoppingReviewPointDescription = "",
            reviewCount = 0,
            favoriteProductCount = 0,
            favoriteBrandCount = 0,
            scrapBeautyonReviewCount = 0,
            favoriteIngredientCount = 0,
            productRequestCount = 0,
            showEventWinningBadge = false,
            wishedEventCount = 0,
            subscribingEditorCount = 0,
            isProfileFilled = false,
            inProgressOrderGoodsCount = 0,
            pointBalance = 0,
            downloadedCouponCount = 0,
            hasNewCoupon = false,
            wishedGoodsCount = 0,
        )
    }
}
