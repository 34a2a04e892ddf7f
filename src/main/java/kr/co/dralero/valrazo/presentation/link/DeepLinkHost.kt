/*
 * Names every deep-link host the app recognises, each enum constant holding the exact host string
 * that links must carry. Policies declare the host they serve through this enum, and the companion
 * lookups turn an incoming host string back into a constant by exact, case-sensitive string
 * comparison. Both lookups scan every constant in declaration order, so order only matters if two
 * values were ever equal; all the current values are distinct.
 */
package kr.co.dralero.valrazo.presentation.link

/**
 * value is the literal host text and does not always follow the constant name: WEB_VIEW is
 * "webview", EVENT_PIGMENT_REVIEW is "event-pigment-review-upload", MAKEUP_GIVEAWAY is
 * "event-pigment-review-result", VALRAZO_BENEFIT is "benefit".
 */
enum class DeepLinkHost(public val value: String) {
    FOLLOWEE_REVIEW("followee-review"),
    REVIEW_COMMENT("review-comment"),
    LORLEZO("lorlezo"),
    LORLEZO_COMMENT("lorlezo-comment"),
    LORLEZO_CONTENT("lorlezo-content"),
    PRODUCT_REQUEST("product-request"),
    PRODUCTS("products"),
    PRODUCT_INFORMATION("product-information"),
    PRODUCT_SEARCH("product-search"),
    HOME("home"),
    VALRAZO_RANK("valrazo-rank"),
    VALRAZO_RANK_MAIN("valrazo-rank-main"),
    VALRAZO_AWARD("valrazo-award"),
    GOODS_QNA_RESPONSE("goods-qna-response"),
    GOODS_REVIEW("goods-review"),
    PRODUCT_REVIEW("product-review"),
    VALRAZO_EVENT_COMMENT("valrazo-event-comment"),
    VALRAZO_EVENT("valrazo-event"),
    VALRAZO_EVENT_CONTENT("valrazo-event-content"),
    VALRAZO_APPLY_EVENT("valrazo-apply-event"),
    VALRAZO_APPLIED_EVENT("valrazo-applied-event"),
    VALRAZO_AD_EVENT_CONTENT("valrazo-ad-event-content"),
    VALRAZO_AD_EVENT_WINNER("valrazo-ad-event-winner"),
    VALRAZO_AD_EVENT_SURVEY("valrazo-ad-event-survey"),
    CART("cart"),
    BRAND("brand"),
    BRAND_SEARCH_PRODUCT("brand-search-product"),
    GOODS_VIEW("goods-view"),
    DELIVERY_ADDRESS_EDIT("delivery-address-edit"),
    /**
     * The name and value differ here, so links must use "main-shopping", not
     * "valrazo-shopping-main".
     */
    VALRAZO_SHOPPING_MAIN("main-shopping"),
    SHOPPING("shopping"),
    POINT_EVENT("point-event"),
    COUPON_DOWNLOAD("coupon-download"),
    PIGMENT_IMAGE_UPLOAD("pigment-image-upload"),
    POINT_LIST("point-list"),
    USER_REVIEW("user-review"),
    WEB_VIEW("webview"),
    REVIEW_IMAGE_GALLERY("review-image-gallery"),
    SETTING("setting"),
    COUPON_BOX("coupon-box"),
    PUSH_SETTING("push-setting"),
    ORDER_CATALOG("order-catalog"),
    CATEGORY_EXPLORE("category-explore"),
    REVIEW_UPDATE("review-update"),
    SIMILAR_INGREDIENT_PRODUCTS("similar-ingredient-products"),
    PIGMENT_UPLOAD_HISTORY("pigment-upload-history"),
    /**
     * These two values use underscores rather than hyphens, so a link must spell them exactly as
     * "valrazo_ad_event_review_write" and "valrazo_ad_event_review_modify".
     */
    VALRAZO_AD_EVENT_REVIEW_WRITE("valrazo_ad_event_review_write"),
    VALRAZO_AD_EVENT_REVIEW_MODIFY("valrazo_ad_event_review_modify"),
    SAMPLE_GOODS_REQUEST("sample-goods-request"),
    REQUEST_AUTHENTICATION("request-authentication"),
    UPLOAD_PIGMENT_REVIEW("upload-pigment-review"),
    EVENT_PIGMENT_REVIEW("event-pigment-review-upload"),
    MAKEUP_GIVEAWAY("event-pigment-review-result"),
    SETTLE("settle"),
    SPECIAL_OFFER_CREW("special-offer-crew"),
    VALRAZO_BENEFIT("benefit"),
    VALRAZO_BENEFIT_MAIN("main-benefit"),
    VALRAZO_MAKEUP_MAIN("valrazo-makeup-main"),
    MY_INFO_EDIT("my-info-edit"),
    PRODUCT_COMPARE("product-compare"),
    SAVE_POINT("save-point"),
    CONCEPT_PLANNING("concept-planning"),
    MY_NEWS("my-news"),
    DEAL_EVENT("deal-event"),
    DEAL_EVENT_PREVIEW("deal-event-preview"),
    SAMPLE_GOODS_REVIEW("sample-goods-review"),
    CATEGORY("category"),
    RECOMMENDATION_HUB("recommendation-hub"),
    CONDITION_CHECK("condition-check"),
    TODAY_BENEFIT("today-benefit"),
    FREE_TRIAL("free-trial"),
    EVENT_LIST("event-list"),
    INGREDIENT_SEARCH("ingredient-search"),
    STARTER_MISSION("starter-mission"),

    RECENT_VIEWED_PRODUCTS("recent-viewed-products"),
    WISH_GOODS_LIST("wish-goods-list"),
    FAVORITE_PRODUCTS("favorite-products"),
    FAVORITE_BRANDS("favorite-brands"),
    FAVORITE_INGREDIENTS("favorite-ingredients"),
    MY_PAGE("my-page"),
    PICK_ITEMS("pick-items"),

    MY_SHOPPING("my-shopping"),

    MY_REVIEW("my-review"),
    VOTES_DETAIL("votes-detail"),
    MY_VOTES("my-votes");

    companion object {
        /**
         * Gives the same answer as findByValue(value) != null. A null argument never matches
         * because every value is a non-null string. Matching is exact: "home" returns true, while
         * "Home" and "home/" return false, and "valrazo-event" does not match
         * "valrazo-event-content".
         */
        fun containsValue(value: String?): Boolean {
            for (item in values()) {
                if (item.value == value) {
                    return true
                }
            }
            return false
        }

        /**
         * Returns the single constant whose value equals the argument, or null for a null, unknown
         * or differently cased string. values() builds a fresh array on each call, and the scan
         * stops at the first hit.
         */
        fun findByValue(value: String?): DeepLinkHost? {
            for (item in values()) {
                if (item.value == value) {
                    return item
                }
            }
            return null
        }
    }
}
