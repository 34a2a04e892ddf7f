/*
 * Turns an incoming deep-link Uri into analytics data: toBundle builds a parameter Bundle and
 * toLogEvent picks an AnalyticsLogger EventName. Both methods look up the Uri's host with
 * DeepLinkHost.findByValue and branch on the result, so both results for one Uri describe the same
 * host. Most hosts copy one or two query parameters into fixed keys such as item_id or
 * event_name_hint. Some hosts choose their values from query conditions, and those conditions
 * appear in both methods. Product ids for some hosts come from the injected ProductIdResolver
 * rather than straight from the query.
 */
package kr.co.dralero.valrazo.presentation.link

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import app.search.IngredientAutoComplete
import javax.inject.Inject
import kr.co.dralero.valrazo.common.extension.getIntQueryParameter
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger.EventName

/**
 * The resolver is injected so that product-id lookup stays outside this class; toBundle passes it
 * the Uri and the name of the query key that holds the id.
 */
class DeepLinkMapper @Inject constructor(
    private val deepLinkProductIdConverter: ProductIdResolver,
) {
    /**
     * Builds the analytics parameters for a deep link. The when is used as the return value, so it
     * must be exhaustive over DeepLinkHost plus null, and adding an enum constant will not compile
     * until it gets a branch here. Hosts with nothing to report return an empty Bundle rather than
     * null. The item_id value is not one type: it is a String for most hosts but an Int for
     * VALRAZO_AWARD, VALRAZO_SHOPPING_MAIN and DEAL_EVENT, so readers must check its type.
     */
    fun toBundle(uri: Uri): Bundle {
        // A host that findByValue does not recognise reaches the null branch at the end and yields
        // an empty Bundle.
        return when (DeepLinkHost.findByValue(uri.host)) {
            DeepLinkHost.BRAND -> {
                // bundleOf stores a null value under the key instead of dropping it, so a link
                // without id still has an item_id entry whose value is null.
                bundleOf("item_id" to uri.getQueryParameter("id"))
            }
            DeepLinkHost.LORLEZO_CONTENT -> {
                // Only a positive id produces parameters, so id=0 gives an empty Bundle, and so
                // does any result that falls back to the default 0. toLogEvent applies the same
                // test, and the two must stay in step.
                if (uri.getIntQueryParameter(key = "id", default = 0) > 0) {
                    bundleOf("item_id" to uri.getQueryParameter("id"))
                } else {
                    bundleOf()
                }
            }
            DeepLinkHost.VALRAZO_EVENT_CONTENT -> {
                bundleOf("item_id" to uri.getQueryParameter("id"))
            }
            DeepLinkHost.GOODS_VIEW -> {
                bundleOf(
                    "item_type" to "goods",
                    "item_id" to uri.getQueryParameter("no"),
                    "item_afcd" to uri.getQueryParameter("afcd")
                )
            }
            // The referral is constant, and the query is ignored for this host.
            DeepLinkHost.PRODUCTS -> bundleOf("referral" to "valrazo_web")
            DeepLinkHost.PRODUCT_INFORMATION -> {
                bundleOf(
                    "item_type" to "product",
                    "item_id" to (uri.getQueryParameter("id") ?: uri.getQueryParameter("product_id"))
                )
            }
            DeepLinkHost.VALRAZO_APPLY_EVENT -> {
                bundleOf(
                    "event_name_hint" to "event_apply_begin",
                    "item_id" to uri.getQueryParameter("id")
                )
            }
            DeepLinkHost.VALRAZO_EVENT -> {
                bundleOf(
                    "event_name_hint" to "event_list_view",
                    "item_name" to uri.getQueryParameter("category")
                )
            }
            DeepLinkHost.FOLLOWEE_REVIEW -> {
                bundleOf(
                    "item_category" to "following_review",
                    "item_id" to uri.getQueryParameter("id")
                )
            }
            DeepLinkHost.REVIEW_COMMENT -> {
                bundleOf(
                    "method" to "comment",
                    "item_id" to uri.getQueryParameter("id")
                )
            }
            DeepLinkHost.LORLEZO -> {
                bundleOf("event_name_hint" to "content_list_view")
            }
            DeepLinkHost.LORLEZO_COMMENT -> {
                bundleOf(
                    "item_id" to uri.getQueryParameter("id"),
                    "method" to "comment"
                )
            }
            DeepLinkHost.PRODUCT_REQUEST -> {
                // Only a Uri with no query string at all counts as the history screen. Any query,
                // even one without id, takes the product branch, where the resolver receives the
                // id key. toLogEvent splits on the same test.
                if (uri.query.isNullOrEmpty()) {
                    bundleOf("event_name_hint" to "product_request_history_view")
                } else {
                    bundleOf(
                        "method" to "product_request",
                        "item_type" to "product",
                        "item_id" to deepLinkProductIdConverter.resolveProductId(uri, "id")
                    )
                }
            }
            DeepLinkHost.PRODUCT_SEARCH -> {
                bundleOf("event_name_hint" to "product_search_begin")
            }
            DeepLinkHost.HOME -> {
                bundleOf("event_name_hint" to "now_view")
            }
            DeepLinkHost.VALRAZO_RANK -> {
                // The theme value must match exactly. An unknown or missing theme falls back to
                // the general ranking view, and the category is copied unchanged in every case.
                val eventNameHint = when (uri.getQueryParameter("theme")) {
                    "theme_brand" -> "product_ranking_by_brand_view"
                    "theme_age" -> "product_ranking_by_age_view"
                    "theme_man" -> "product_ranking_for_man_view"
                    "theme_category" -> "product_ranking_by_category_view"
                    "theme_baby" -> "product_ranking_for_baby_view"
                    "theme_skin" -> "product_ranking_by_skin_view"
                    else -> "product_ranking_view"
                }
                bundleOf(
                    "event_name_hint" to eventNameHint,
                    "item_name" to uri.getQueryParameter("category")
                )
            }
            DeepLinkHost.VALRAZO_RANK_MAIN -> {
                bundleOf("event_name_hint" to "ranking_home_view")
            }
            DeepLinkHost.VALRAZO_AWARD -> {
                // Unlike most hosts, the id is stored as an Int. For ?id=12, item_id is 12. For
                // id=0 or a missing id, only the award home hint is set, which matches the
                // AWARD_VIEW or UI_CLICK split in toLogEvent.
                val awardId = uri.getIntQueryParameter(key = "id", default = 0)
                if (awardId > 0) {
                    bundleOf("item_id" to awardId)
                } else {
                    bundleOf("event_name_hint" to "award_home_view")
                }
            }
            DeepLinkHost.GOODS_QNA_RESPONSE -> {
                bundleOf(
                    "method" to "goods_qna_response",
                    "item_type" to "goods",
                    "item_id" to uri.getQueryParameter("id")
                )
            }
            DeepLinkHost.GOODS_REVIEW -> {
                // The product id comes from the resolver using the id key, not from the raw query
                // value.
                bundleOf(
                    "item_id" to deepLinkProductIdConverter.resolveProductId(uri, "id"),
                    "method" to "goods"
                )
            }
            DeepLinkHost.PRODUCT_REVIEW -> {
                bundleOf(
                    "item_id" to deepLinkProductIdConverter.resolveProductId(uri, "id")
                )
            }
            DeepLinkHost.VALRAZO_EVENT_COMMENT -> {
                bundleOf(
                    "item_id" to uri.getQueryParameter("id"),
                    "method" to "comment"
                )
            }
            DeepLinkHost.VALRAZO_APPLIED_EVENT -> {
                bundleOf("event_name_hint" to "event_apply_history_view")
            }
            // The cart link adds no parameters, and its event is VIEW_CART in toLogEvent.
            DeepLinkHost.CART -> bundleOf()
            DeepLinkHost.PRODUCT_COMPARE -> {
                val referral = uri.getQueryParameter("type")?.toIntOrNull()
                // getQueryParameters returns every value of a repeated id key. Values that are not
                // integers are dropped before the size check, so ?type=2&id=10&id=x&id=20 yields
                // [10, 20].
                val productIds = uri.getQueryParameters("id").mapNotNull { it.toIntOrNull() }
                // Parameters are written only for type 2 with two or three usable ids. In the
                // example, product=10 and product2=20 are set, and product3 is absent. One id,
                // four ids or any other type gives an empty Bundle.
                if (referral == 2 && productIds.size in 2..3) {
                    bundleOf().apply {
                        productIds.getOrNull(0)?.let { putInt("product", it) }
                        productIds.getOrNull(1)?.let { putInt("product2", it) }
                        productIds.getOrNull(2)?.let { putInt("product3", it) }
                    }
                } else {
                    bundleOf()
                }
            }
            DeepLinkHost.VALRAZO_SHOPPING_MAIN -> {
                // This call has no default, and a null result means the tab is absent. In that
                // case no promotion hint is logged, but the non-null tab number is stored as an
                // Int item_id.
                val dealType = uri.getIntQueryParameter(key = "tab")
                if (dealType == null) {
                    bundleOf()
                } else {
                    bundleOf(
                        "event_name_hint" to "shopping_promotion_view",
                        "item_id" to dealType
                    )
                }
            }
            DeepLinkHost.DELIVERY_ADDRESS_EDIT -> {
                bundleOf("event_name_hint" to "event_delivery_address_edit_begin")
            }
            DeepLinkHost.SHOPPING -> {
                bundleOf("event_name_hint" to "shopping_view")
            }
            DeepLinkHost.POINT_EVENT -> {
                bundleOf(
                    "event_name_hint" to "point_issued",
                    "item_id" to uri.getQueryParameter("id")
                )
            }
            DeepLinkHost.COUPON_DOWNLOAD -> {
                bundleOf(
                    "event_name_hint" to "coupon_item_download_btn",
                    "item_id" to uri.getQueryParameter("id")
                )
            }
            DeepLinkHost.DEAL_EVENT -> {
                bundleOf(
                    "event_name_hint" to "shopping_promotion_view",
                    "item_id" to uri.getIntQueryParameter(key = "id")
                )
            }
            DeepLinkHost.DEAL_EVENT_PREVIEW -> {
                bundleOf()
            }
            DeepLinkHost.POINT_LIST -> {
                bundleOf("event_name_hint" to "point_list_view")
            }
            DeepLinkHost.SAVE_POINT -> {
                bundleOf()
            }
            DeepLinkHost.CONCEPT_PLANNING -> {
                bundleOf("event_name_hint" to "concept_planning_view")
            }
            DeepLinkHost.MY_NEWS -> bundleOf()
            DeepLinkHost.USER_REVIEW -> {
                bundleOf(
                    "event_name_hint" to "user_review_list_view",
                    "item_id" to uri.getQueryParameter("user")
                )
            }
            DeepLinkHost.WEB_VIEW -> {
                bundleOf("event_name_hint" to "simple_webview_view")
            }
            DeepLinkHost.REVIEW_IMAGE_GALLERY -> {
                bundleOf(
                    "event_name_hint" to "review_photo_collection_view",
                    "item_id" to deepLinkProductIdConverter.resolveProductId(uri, "product")
                )
            }
            DeepLinkHost.SETTING -> {
                bundleOf("event_name_hint" to "setting_view")
            }
            DeepLinkHost.COUPON_BOX -> {
                val mainTabValue = uri.getQueryParameter("mainTab")
                // Only the exact value download selects the download view. A missing or different
                // mainTab means the user's coupon list.
                bundleOf(
                    "event_name_hint" to if (mainTabValue == "download") {
                        "coupon_download_view"
                    } else {
                        "my_coupon_list_view"
                    }
                )
            }
            DeepLinkHost.PUSH_SETTING -> {
                bundleOf("event_name_hint" to "notification_setting_view")
            }
            DeepLinkHost.ORDER_CATALOG -> {
                bundleOf("event_name_hint" to "my_order_list_view")
            }
            DeepLinkHost.REVIEW_UPDATE -> {
                bundleOf("item_id" to uri.getQueryParameter("id"))
            }
            DeepLinkHost.BRAND_SEARCH_PRODUCT -> {
                bundleOf("item_id" to uri.getQueryParameter("brand_id"))
            }
            DeepLinkHost.CATEGORY_EXPLORE -> {
                bundleOf(
                    "event_name_hint" to "category_explore_result_view",
                    "category_id" to uri.getIntQueryParameter(key = "category_id")
                )
            }
            // The Uri object itself is stored, not its string form.
            DeepLinkHost.PIGMENT_IMAGE_UPLOAD -> bundleOf("ui_name" to uri)
            DeepLinkHost.SIMILAR_INGREDIENT_PRODUCTS -> bundleOf(
                "event_name_hint" to if (uri.getQueryParameter("id") == null) {
                    "ingredient_similar_item_landing"
                } else {
                    "ingredient_similar_item_analysis_result"
                }
            )
            DeepLinkHost.PIGMENT_UPLOAD_HISTORY -> {
                bundleOf()
            }
            DeepLinkHost.SAMPLE_GOODS_REQUEST -> bundleOf(
                "event_name_hint" to "sample_list_view",
                "value" to uri.toString()
            )
            DeepLinkHost.REQUEST_AUTHENTICATION -> bundleOf(
                "event_name_hint" to "request_authentication",
                "value" to uri.toString()
            )
            // These hosts share one branch because none of them adds parameters. toLogEvent still
            // treats them differently, giving UI_CLICK to all four.
            DeepLinkHost.UPLOAD_PIGMENT_REVIEW,
            DeepLinkHost.EVENT_PIGMENT_REVIEW,
            DeepLinkHost.MAKEUP_GIVEAWAY,
            DeepLinkHost.SETTLE -> {
                bundleOf()
            }
            DeepLinkHost.SPECIAL_OFFER_CREW -> {
                bundleOf("event_name_hint" to "special_offer_crew")
            }
            DeepLinkHost.VALRAZO_BENEFIT -> {
                bundleOf("item_id" to uri.getQueryParameter("tab"))
            }
            DeepLinkHost.VALRAZO_BENEFIT_MAIN -> bundleOf()
            DeepLinkHost.VALRAZO_MAKEUP_MAIN -> bundleOf()
            DeepLinkHost.MY_INFO_EDIT -> bundleOf()
            DeepLinkHost.SAMPLE_GOODS_REVIEW -> bundleOf()
            DeepLinkHost.CATEGORY -> bundleOf()
            DeepLinkHost.RECOMMENDATION_HUB -> bundleOf()
            DeepLinkHost.CONDITION_CHECK -> bundleOf()
            DeepLinkHost.TODAY_BENEFIT -> bundleOf()
            DeepLinkHost.FREE_TRIAL -> bundleOf()
            DeepLinkHost.EVENT_LIST -> bundleOf()
            DeepLinkHost.INGREDIENT_SEARCH -> {
                bundleOf().apply {
                    // -1 marks an absent value, so an explicit -1 in the query is also left out of
                    // the Bundle.
                    val ingredientTheme = uri.getIntQueryParameter(key = "theme_id", default = -1)
                    val productId = uri.getIntQueryParameter(key = "product_id", default = -1)
                    val ingredientId = uri.getIntQueryParameter(key = "ingredient_id", default = -1)
                    // An empty string marks absence, so a missing parameter and an empty value
                    // such as include_ingredient= are both skipped.
                    val includeIngredient = uri.getQueryParameter("include_ingredient") ?: ""
                    val excludeIngredient = uri.getQueryParameter("exclude_ingredient") ?: ""

                    // The query key theme_id is stored under the different key ingredient_theme.
                    // The other two ids keep their query names.
                    if (ingredientTheme != -1) putInt("ingredient_theme", ingredientTheme)
                    if (productId != -1) putInt("product_id", productId)
                    if (ingredientId != -1) putInt("ingredient_id", ingredientId)
                    // Ingredient text is passed through IngredientAutoComplete.truncateText before
                    // it is stored, for both the include and the exclude list.
                    if (includeIngredient != "") putString(
                        "include_ingredient",
                        IngredientAutoComplete.truncateText(includeIngredient)
                    )
                    if (excludeIngredient != "") putString(
                        "exclude_ingredient",
                        IngredientAutoComplete.truncateText(excludeIngredient)
                    )
                }
            }
            DeepLinkHost.STARTER_MISSION -> bundleOf()
            DeepLinkHost.RECENT_VIEWED_PRODUCTS -> bundleOf()
            DeepLinkHost.WISH_GOODS_LIST -> bundleOf()
            DeepLinkHost.FAVORITE_PRODUCTS -> bundleOf()
            DeepLinkHost.FAVORITE_BRANDS -> bundleOf()
            DeepLinkHost.FAVORITE_INGREDIENTS -> bundleOf()
            DeepLinkHost.MY_PAGE -> bundleOf()
            DeepLinkHost.PICK_ITEMS -> bundleOf()
            DeepLinkHost.MY_SHOPPING -> bundleOf()
            DeepLinkHost.MY_REVIEW -> bundleOf()
            DeepLinkHost.VOTES_DETAIL -> bundleOf()
            DeepLinkHost.MY_VOTES -> bundleOf()
            DeepLinkHost.VALRAZO_AD_EVENT_CONTENT -> bundleOf()
            DeepLinkHost.VALRAZO_AD_EVENT_WINNER -> bundleOf()
            DeepLinkHost.VALRAZO_AD_EVENT_SURVEY -> bundleOf()
            DeepLinkHost.VALRAZO_AD_EVENT_REVIEW_WRITE -> bundleOf()
            DeepLinkHost.VALRAZO_AD_EVENT_REVIEW_MODIFY -> bundleOf()
            null -> bundleOf()
        }
    }

    /**
     * Picks the analytics event for a deep link from its host alone, except where query conditions
     * shared with toBundle decide the event. A null result means no event should be logged for
     * this link.
     */
    fun toLogEvent(uri: Uri): EventName? {
        // Also exhaustive over the enum plus null. A null result covers unmapped hosts and the
        // LORLEZO_CONTENT case without a positive id.
        return when (DeepLinkHost.findByValue(uri.host)) {
            DeepLinkHost.BRAND -> EventName.BRAND_VIEW
            // This condition must match the LORLEZO_CONTENT branch in toBundle; otherwise the
            // event and its parameters would disagree.
            DeepLinkHost.LORLEZO_CONTENT -> {
                if (uri.getIntQueryParameter(key = "id", default = 0) > 0) {
                    EventName.CONTENT_VIEW
                } else {
                    null
                }
            }
            DeepLinkHost.VALRAZO_EVENT_CONTENT -> EventName.EVENT_VIEW
            // Hosts that lead to other screens are grouped under the generic UI_CLICK event. The
            // hint in toBundle, where one exists, tells these screens apart.
            DeepLinkHost.REVIEW_IMAGE_GALLERY,
            DeepLinkHost.INGREDIENT_SEARCH,
            DeepLinkHost.PIGMENT_IMAGE_UPLOAD,
            DeepLinkHost.PICK_ITEMS,
            DeepLinkHost.EVENT_PIGMENT_REVIEW,
            DeepLinkHost.SETTLE,
            DeepLinkHost.MY_PAGE,
            DeepLinkHost.MY_SHOPPING,
            DeepLinkHost.HOME -> EventName.UI_CLICK
            DeepLinkHost.GOODS_VIEW -> EventName.PRODUCT_CLICK
            DeepLinkHost.PRODUCT_INFORMATION -> EventName.PRODUCT_CLICK
            DeepLinkHost.VALRAZO_RANK -> EventName.UI_CLICK
            DeepLinkHost.VALRAZO_RANK_MAIN -> EventName.UI_CLICK
            // This repeats the award id test from toBundle. A positive id means a single award is
            // viewed, and anything else means the award home screen.
            DeepLinkHost.VALRAZO_AWARD -> if (uri.getIntQueryParameter(key = "id", default = 0) > 0) {
                EventName.AWARD_VIEW
            } else {
                EventName.UI_CLICK
            }
            DeepLinkHost.COUPON_DOWNLOAD,
            DeepLinkHost.VALRAZO_MAKEUP_MAIN,
            DeepLinkHost.UPLOAD_PIGMENT_REVIEW,
            DeepLinkHost.MY_VOTES,
            DeepLinkHost.VOTES_DETAIL,
            DeepLinkHost.FAVORITE_BRANDS,
            DeepLinkHost.FAVORITE_INGREDIENTS,
            DeepLinkHost.FAVORITE_PRODUCTS,
            DeepLinkHost.RECENT_VIEWED_PRODUCTS,
            DeepLinkHost.LORLEZO,
            DeepLinkHost.MY_REVIEW,
            DeepLinkHost.SIMILAR_INGREDIENT_PRODUCTS,
            DeepLinkHost.USER_REVIEW,
            DeepLinkHost.VALRAZO_BENEFIT_MAIN,
            DeepLinkHost.VALRAZO_BENEFIT,
            DeepLinkHost.VALRAZO_APPLY_EVENT,
            DeepLinkHost.PRODUCT_SEARCH,
            DeepLinkHost.SPECIAL_OFFER_CREW,
            DeepLinkHost.ORDER_CATALOG,
            DeepLinkHost.WEB_VIEW,
            DeepLinkHost.STARTER_MISSION,
            DeepLinkHost.PUSH_SETTING,
            DeepLinkHost.SETTING,
            DeepLinkHost.WISH_GOODS_LIST,
            DeepLinkHost.VALRAZO_SHOPPING_MAIN,
            DeepLinkHost.DELIVERY_ADDRESS_EDIT,
            DeepLinkHost.SHOPPING,
            DeepLinkHost.MY_INFO_EDIT,
            DeepLinkHost.PRODUCTS,
            DeepLinkHost.COUPON_BOX,
            DeepLinkHost.EVENT_LIST,
            DeepLinkHost.FREE_TRIAL,
            DeepLinkHost.TODAY_BENEFIT,
            DeepLinkHost.CONDITION_CHECK,
            DeepLinkHost.POINT_EVENT,
            DeepLinkHost.PIGMENT_UPLOAD_HISTORY,
            DeepLinkHost.POINT_LIST,
            DeepLinkHost.REQUEST_AUTHENTICATION,
            DeepLinkHost.VALRAZO_EVENT,
            DeepLinkHost.VALRAZO_APPLIED_EVENT -> EventName.UI_CLICK
            // Comment links are logged as views of what they belong to: an event, a review or a
            // content item.
            DeepLinkHost.VALRAZO_EVENT_COMMENT -> EventName.EVENT_VIEW
            DeepLinkHost.REVIEW_COMMENT -> EventName.REVIEW_VIEW
            DeepLinkHost.FOLLOWEE_REVIEW -> EventName.REVIEW_VIEW
            DeepLinkHost.LORLEZO_COMMENT -> EventName.CONTENT_VIEW
            // This uses the same empty-query test as toBundle. With no query the link opens the
            // request history, and with a query it concerns a product.
            DeepLinkHost.PRODUCT_REQUEST -> if (uri.query.isNullOrEmpty()) {
                EventName.UI_CLICK
            } else {
                EventName.PRODUCT_CLICK
            }
            DeepLinkHost.GOODS_QNA_RESPONSE -> EventName.PRODUCT_CLICK
            // Both review editing links count as the start of review writing.
            DeepLinkHost.GOODS_REVIEW -> EventName.REVIEW_WRITE_BEGIN
            DeepLinkHost.REVIEW_UPDATE -> EventName.REVIEW_WRITE_BEGIN
            DeepLinkHost.PRODUCT_COMPARE -> EventName.PRODUCT_COMPARE
            DeepLinkHost.PRODUCT_REVIEW -> EventName.PRODUCT_REVIEW_LIST_VIEW
            DeepLinkHost.CATEGORY_EXPLORE -> EventName.UI_CLICK
            DeepLinkHost.CONCEPT_PLANNING -> EventName.UI_CLICK
            DeepLinkHost.DEAL_EVENT -> EventName.UI_CLICK
            DeepLinkHost.SAMPLE_GOODS_REQUEST -> EventName.UI_CLICK
            // These hosts and the ad-event hosts below are deliberately logged with no event, even
            // though toBundle still returns an empty Bundle for them.
            DeepLinkHost.SAMPLE_GOODS_REVIEW,
            DeepLinkHost.RECOMMENDATION_HUB,
                    -> null
            DeepLinkHost.BRAND_SEARCH_PRODUCT -> EventName.UI_CLICK
            DeepLinkHost.CART -> EventName.VIEW_CART
            DeepLinkHost.VALRAZO_AD_EVENT_CONTENT -> null
            DeepLinkHost.DEAL_EVENT_PREVIEW -> null
            DeepLinkHost.VALRAZO_AD_EVENT_WINNER -> null
            DeepLinkHost.VALRAZO_AD_EVENT_SURVEY -> null
            DeepLinkHost.VALRAZO_AD_EVENT_REVIEW_WRITE -> null
            DeepLinkHost.VALRAZO_AD_EVENT_REVIEW_MODIFY -> null
            DeepLinkHost.MAKEUP_GIVEAWAY -> EventName.UI_CLICK
            DeepLinkHost.SAVE_POINT -> EventName.UI_CLICK
            DeepLinkHost.MY_NEWS -> EventName.UI_CLICK
            DeepLinkHost.CATEGORY -> EventName.UI_CLICK
            null -> null
        }
    }

    companion object
}
