package kr.co.dralero.valrazo.presentation.thirdparty.braze

import android.app.Application
import android.content.Context
import android.net.Uri
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.models.outgoing.BrazeProperties
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import javax.inject.Inject
import javax.inject.Singleton
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.RankingEventTracker
import logging.Logger
import org.json.JSONObject
import app.notification.MyProductEntity
import java.math.BigDecimal

/**
 * Logs Braze custom events, purchases and user attributes, and sets up Braze in-app messages.
 */
@Singleton
class BrazeEventLogger @Inject constructor(
    application: Application,
    brazeActivityLifecycleCallbackListener: BrazeActivityLifecycleCallbackListener,
    customInAppMessageManagerListener: BrazeInAppMessageListener,
    customHtmlInAppMessageActionListener: BrazeUrlActionListener,
    customInAppMessageViewWrapperFactory: CategoryStateListener,
    brazeFirstEvent: BrazeFirstEventStore,
) : RankingEventTracker {

    /**
     * Kept as a field so the suspend helpers near the end of the class can reach the store after
     * construction.
     */
    private val firstEventStore: BrazeFirstEventStore = brazeFirstEvent

    /**
     * Runs once per instance; with the class marked as a singleton, the in-app listeners and
     * lifecycle callbacks are registered once rather than per screen.
     */
    init {
        // BrazeInAppMessageManager.getInstance() is process-wide, so the three setters below
        // replace whatever listener, HTML action listener or view wrapper factory was set on it
        // before.
        val inAppMessageManager = BrazeInAppMessageManager.getInstance()
        inAppMessageManager.setCustomInAppMessageManagerListener(customInAppMessageManagerListener)
        inAppMessageManager.setCustomHtmlInAppMessageActionListener(customHtmlInAppMessageActionListener)
        inAppMessageManager.setCustomInAppMessageViewWrapperFactory(customInAppMessageViewWrapperFactory)
        // Assigns the image loader on the Braze instance obtained from the application, so images
        // Braze loads are handled by an AdCreative instance instead of the SDK's default loader.
        Braze.getInstance(application).imageLoader = AdCreative()
        // Android reports only lifecycle events that happen after registration, so activities
        // created before this logger is constructed are not seen by the Braze listener.
        application.registerActivityLifecycleCallbacks(brazeActivityLifecycleCallbackListener)
    }

    // -------------------------------------------------------------------------
    // Authentication & identity
    // -------------------------------------------------------------------------

    fun logSignIn(context: Context) {
        // Event-only helpers like this one send a fixed name with null properties through
        // logEvent.
        logEvent(context, "sign_in")
    }

    fun logSignUp(context: Context) {
        logEvent(context, "sign_up")
    }

    fun logSignOut(context: Context) {
        logEvent(context, "sign_out")
        // The event is logged first and the attribute is flipped afterwards; no changeUser happens
        // here, so events logged later remain on the same Braze user, now marked identified=false.
        setIdentified(context, false)
    }

    // -------------------------------------------------------------------------
    // App lifecycle
    // -------------------------------------------------------------------------

    fun logAppLaunch(context: Context) {
        logEvent(context, "app_launch")
    }

    fun logMypageView(context: Context) {
        logEvent(context, "mypage_view")
    }

    fun logHomeNoticePopup(context: Context) {
        logEvent(context, "home_notice_popup")
    }

    /**
     * Nothing here checks whether the popup is really the first one; every call logs this event.
     */
    fun logFirstHomeNoticePopup(context: Context) {
        logEvent(context, "first_home_notice_popup")
    }

    // -------------------------------------------------------------------------
    // Profile & personalization
    // -------------------------------------------------------------------------

    fun setIdentified(
        context: Context,
        identified: Boolean,
    ) {
        // currentUser can be null, in which case the ?. call skips the attribute while the local
        // log line below is still written, so the local log alone does not show that Braze
        // received the value.
        val brazeUser = Braze.getInstance(context).currentUser
        brazeUser?.setCustomUserAttribute("identified", identified)
        Logger.tag("MyAppboy").log("ATTRIBUTE key=identified value=$identified")
    }

    fun identifyUser(
        context: Context,
        userId: String,
    ) {
        // changeUser is requested before setIdentified, which reads currentUser, so
        // identified=true is meant for the newly switched user rather than the previous one.
        Braze.getInstance(context).changeUser(userId)
        setIdentified(context, true)
    }

    /**
     * Returns the Braze device id, which is not the userId passed to identifyUser.
     */
    fun getBrazeUserId(context: Context): String = Braze.getInstance(context).deviceId

    // -------------------------------------------------------------------------
    // Core logging
    // -------------------------------------------------------------------------

    fun logEvent(
        context: Context,
        eventName: String?,
        attributes: BrazeProperties? = null,
    ) {
        // Every property-building helper in this class ends here; eventName and attributes reach
        // Braze unchanged, including a null name or a null attributes object.
        Braze.getInstance(context).logCustomEvent(eventName, attributes)
        // forJsonPut() is only evaluated when attributes is non-null, so event-only calls write
        // "properties=null" to the local log.
        Logger.tag("MyAppboy").log("EVENT name=$eventName properties=${attributes?.forJsonPut()}")
    }

    fun logEventWithJson(
        context: Context,
        eventName: String?,
        json: String?,
    ) {
        // A null json string gives a null properties object. A string that is not a JSON object
        // makes JSONObject throw JSONException before anything reaches Braze. For example,
        // {"tab":"main"} becomes a single property tab=main.
        logEvent(context, eventName, json?.let { BrazeProperties(JSONObject(it)) })
    }

    fun logPurchase(
        context: Context,
        productId: String?,
        currencyCode: String?,
        price: BigDecimal?,
        quantity: Int,
        attributes: BrazeProperties?,
    ) {
        // Goes straight to Braze.logPurchase rather than through logEvent, so purchases are
        // recorded as Braze purchases, not custom events; every argument, including nulls and a
        // zero quantity, is passed as given.
        Braze.getInstance(context).logPurchase(productId, currencyCode, price, quantity, attributes)
        Logger.tag("MyAppboy").log(
            "PURCHASE productId=$productId currencyCode=$currencyCode " +
                "price=$price quantity=$quantity properties=${attributes?.forJsonPut()}",
        )
    }

    // -------------------------------------------------------------------------
    // Product & goods
    // -------------------------------------------------------------------------

    fun logProductView(
        context: Context,
        productId: Int,
        brandId: Int,
        categoryCode: String,
        isSale: Boolean,
        topicCount: Int,
        productName: String,
        brandName: String,
        categoryName: String,
        categoryId: Int?,
    ) {
        // Keys are fixed snake_case names; categoryId may be null and is handed to addProperty as
        // it is, while every other value here is non-null.
        logEvent(
            context,
            "product_view",
            BrazeProperties().apply {
                addProperty("brand_name", brandName)
                addProperty("product_name", productName)
                addProperty("category_name", categoryName)
                addProperty("product_id", productId)
                addProperty("brand_id", brandId)
                addProperty("category_code", categoryCode)
                addProperty("category_id", categoryId)
                addProperty("is_sale", isSale)
                addProperty("topic_count", topicCount)
            },
        )
    }

    fun logProductExploreView(
        context: Context,
        secondCategoryId: Int,
    ) {
        logEvent(
            context,
            "product_explore_view",
            BrazeProperties().apply {
                addProperty("second_category_id", secondCategoryId)
            },
        )
    }

    fun logProductSearchResultView(
        context: Context,
        searchKeyword: String,
    ) {
        // Uses the map constructor instead of addProperty; the single key search_keyword carries
        // the raw keyword text.
        logEvent(context, "product_search_result_view", BrazeProperties(mapOf("search_keyword" to searchKeyword)))
    }

    fun logProductCompareView(
        context: Context,
        type: Int,
    ) {
        logEvent(
            context,
            "product_compare_view",
            BrazeProperties().apply {
                addProperty("type", type)
            },
        )
    }

    fun logProductFavorite(
        context: Context,
        productId: Int,
        productName: String,
        brandId: Int,
        brandName: String,
        categoryCode: String,
        thirdCategoryId: Int?,
        categoryName: String,
    ) {
        // The value sent under third_category_name is the categoryName argument; thirdCategoryId
        // may be null and is passed through unchanged.
        logEvent(
            context,
            "product_favorite",
            BrazeProperties().apply {
                addProperty("product_id", productId)
                addProperty("product_name", productName)
                addProperty("brand_id", brandId)
                addProperty("brand_name", brandName)
                addProperty("category_code", categoryCode)
                addProperty("third_category_id", thirdCategoryId)
                addProperty("third_category_name", categoryName)
            },
        )
    }

    /**
     * Logs goods or sample view event.
     */
    fun logGoodsOrSampleView(
        context: Context,
        isSample: Boolean,
        goodsSeq: Int,
        price: Int,
        originalPrice: Int,
        discountRate: Int,
        brandId: Int,
        categoryCode: String,
        sampleSaleGoodsId: Int?,
        isTargetDeal: Boolean,
        goodsName: String,
        brandName: String,
        categoryName: String,
        categoryId: Int?,
        hasBrandCoupon: Boolean,
        isFreeShipping: Boolean,
    ) {
        // Properties are built before the event name is chosen, so sample and goods views always
        // share an identical key set.
        val properties =
            BrazeProperties().apply {
                addProperty("goods_name", goodsName)
                addProperty("brand_name", brandName)
                addProperty("category_name", categoryName)
                addProperty("goods_seq", goodsSeq)
                addProperty("price", price)
                addProperty("original_price", originalPrice)
                addProperty("discount_rate", discountRate)
                addProperty("brand_id", brandId)
                addProperty("category_code", categoryCode)
                addProperty("category_id", categoryId)
                // category_code_mid is the part before the first ":", or the whole code when it
                // has none; for example "A10:B20" gives "A10", and "A10" stays "A10".
                addProperty("category_code_mid", extractCategoryMid(categoryCode))
                // The key is added only for a non-null id, so goods without a sample sale carry no
                // sample_sale_goods_id key at all, unlike category_id above, which is passed even
                // when null.
                if (sampleSaleGoodsId != null) {
                    addProperty("sample_sale_goods_id", sampleSaleGoodsId)
                }
                addProperty("is_target_deal", isTargetDeal)
                addProperty("has_brand_coupon", hasBrandCoupon)
                addProperty("is_free_shipping", isFreeShipping)
            }
        // isSample picks the event name: true sends "sample_view" and false sends "goods_view",
        // with the same properties in both cases.
        logEvent(
            context,
            if (isSample) "sample_view" else "goods_view",
            properties,
        )
    }

    fun logGoodsView3Times1Day(
        context: Context,
        isSample: Boolean,
        goodsSeq: Int,
        price: Int,
        originalPrice: Int,
        discountRate: Int,
        goodsName: String,
        brandId: Int,
        categoryId: Int,
        categoryCode: String,
        categoryName: String,
        sampleSaleGoodsId: Int?,
        isTargetDeal: Boolean,
        hasBrandCoupon: Boolean,
        isFreeShipping: Boolean,
    ) {
        // Skip sample views
        if (isSample) return

        // This builder takes a non-null categoryId and adds no brand_name key, so this event's key
        // set differs from the one goods_view sends.
        val properties =
            buildGoodsProperties(
                goodsSeq = goodsSeq,
                price = price,
                originalPrice = originalPrice,
                discountRate = discountRate,
                goodsName = goodsName,
                brandId = brandId,
                categoryId = categoryId,
                categoryCode = categoryCode,
                categoryName = categoryName,
                sampleSaleGoodsId = sampleSaleGoodsId,
                isTargetDeal = isTargetDeal,
                hasBrandCoupon = hasBrandCoupon,
                isFreeShipping = isFreeShipping,
            )

        // No view counting happens here; every non-sample call reaches Braze under this name.
        logEvent(
            context,
            "goods_view_3times_1day",
            properties,
        )
    }

    fun logCartAdd(
        context: Context,
        goodsSeq: Int,
        goodsName: String,
        brandId: Int,
        brandName: String,
        categoryCode: String,
        thirdCategoryId: Int?,
        categoryName: String,
        quantity: Int,
        price: Int,
        isTargetDeal: Boolean,
    ) {
        // quantity and price are sent as separate values; nothing multiplies them, so price is
        // logged exactly as the caller passes it.
        logEvent(
            context,
            "cart_add",
            BrazeProperties().apply {
                addProperty("goods_seq", goodsSeq)
                addProperty("goods_name", goodsName)
                addProperty("brand_id", brandId)
                addProperty("brand_name", brandName)
                addProperty("category_code", categoryCode)
                addProperty("third_category_id", thirdCategoryId)
                addProperty("third_category_name", categoryName)
                addProperty("quantity", quantity)
                addProperty("price", price)
                addProperty("is_target_deal", isTargetDeal)
            },
        )
    }

    fun logFirstGoodsView(
        context: Context,
        goodsSeq: Int,
        goodsName: String,
        originalPrice: Int,
        discountRate: Int,
        brandId: Int,
        brandName: String,
        categoryId: Int,
        categoryCode: String,
        categoryName: String,
        sampleSaleGoodsId: Int?,
        isTargetDeal: Boolean,
        hasBrandCoupon: Boolean,
        isFreeShipping: Boolean,
    ) {
        // Sends the same keys as goods_view except price, keeping only original_price and
        // discount_rate, and categoryId here is non-null.
        logEvent(
            context,
            "first_goods_view",
            BrazeProperties().apply {
                addProperty("goods_seq", goodsSeq)
                addProperty("goods_name", goodsName)
                addProperty("original_price", originalPrice)
                addProperty("discount_rate", discountRate)
                addProperty("brand_id", brandId)
                addProperty("brand_name", brandName)
                addProperty("category_id", categoryId)
                addProperty("category_code", categoryCode)
                addProperty("category_code_mid", extractCategoryMid(categoryCode))
                addProperty("category_name", categoryName)
                // Same rule as goods_view: the key is omitted entirely when there is no sample
                // sale id.
                if (sampleSaleGoodsId != null) {
                    addProperty("sample_sale_goods_id", sampleSaleGoodsId)
                }
                addProperty("is_target_deal", isTargetDeal)
                addProperty("has_brand_coupon", hasBrandCoupon)
                addProperty("is_free_shipping", isFreeShipping)
            },
        )
    }

    fun logGoodsWish(
        context: Context,
        goodsSeq: Int,
        goodsName: String,
        brandId: Int,
        brandName: String,
        categoryCode: String,
        thirdCategoryId: Int?,
        categoryName: String,
    ) {
        // Uses the same key layout as product_favorite, with goods_seq and goods_name in place of
        // product_id and product_name.
        logEvent(
            context,
            "goods_wish",
            BrazeProperties().apply {
                addProperty("goods_seq", goodsSeq)
                addProperty("goods_name", goodsName)
                addProperty("brand_id", brandId)
                addProperty("brand_name", brandName)
                addProperty("category_code", categoryCode)
                addProperty("third_category_id", thirdCategoryId)
                addProperty("third_category_name", categoryName)
            },
        )
    }

    fun logSimilarIngredientProductsView(context: Context) {
        logEvent(context, "similar_ingredient_products_view")
    }

    fun logPgv5Times1Day(context: Context) {
        logEvent(context, "pgv_5times_1day")
    }

    fun logFirstProductView(
        context: Context,
        productId: Int,
        brandId: Int,
        categoryCode: String,
        isSale: Boolean,
        topicCount: Int,
    ) {
        // Sends only ids, the category code and flags, without the brand, product and category
        // names that product_view includes.
        logEvent(
            context,
            "first_product_view",
            BrazeProperties().apply {
                addProperty("product_id", productId)
                addProperty("brand_id", brandId)
                addProperty("category_code", categoryCode)
                addProperty("is_sale", isSale)
                addProperty("topic_count", topicCount)
            },
        )
    }

    fun logFirstPurchasePointReceive(context: Context) {
        logEvent(context, "first_purchase_point_receive")
    }

    // -------------------------------------------------------------------------
    // Samples
    // -------------------------------------------------------------------------

    fun logSampleListView(
        context: Context,
        categoryCode: String?,
    ) {
        logEvent(
            context,
            "sample_list_view",
            BrazeProperties().apply {
                addProperty("category_code", categoryCode)
                // When categoryCode is null, both keys receive null, because the let block skips
                // extractCategoryMid.
                addProperty("category_code_mid", categoryCode?.let { extractCategoryMid(it) })
            },
        )
    }

    // -------------------------------------------------------------------------
    // Reviews
    // -------------------------------------------------------------------------

    fun logReviewView(
        context: Context,
        productId: Int,
        categoryCode: String,
    ) {
        logEvent(
            context,
            "review_view",
            BrazeProperties().apply {
                addProperty("product_id", productId)
                addProperty("category_code", categoryCode)
            },
        )
    }

    fun logReviewImpression(
        context: Context,
        productId: Int,
        goodsSeq: Int?,
        brandId: Int,
        categoryCode: String,
    ) {
        // goodsSeq may be null and is passed through; category_code_mid is derived from
        // categoryCode the same way as for goods views.
        logEvent(
            context,
            "review_impression",
            BrazeProperties().apply {
                addProperty("product_id", productId)
                addProperty("goods_seq", goodsSeq)
                addProperty("brand_id", brandId)
                addProperty("category_code", categoryCode)
                addProperty("category_code_mid", extractCategoryMid(categoryCode))
            },
        )
    }

    fun logReviewUpdate(
        context: Context,
        productId: Int,
        brandId: Int,
        categoryCode: String,
        hasPicture: Boolean,
        rating: Int,
        isRecommended: Boolean,
        productName: String,
        brandName: String,
        reviewId: Int,
    ) {
        // Carries review_id next to the product and brand ids, plus the picture, rating and
        // recommendation details of the review.
        logEvent(
            context,
            "review_update",
            BrazeProperties().apply {
                addProperty("product_name", productName)
                addProperty("brand_name", brandName)
                addProperty("review_id", reviewId)
                addProperty("product_id", productId)
                addProperty("brand_id", brandId)
                addProperty("category_code", categoryCode)
                addProperty("has_picture", hasPicture)
                addProperty("rating", rating)
                addProperty("is_recommended", isRecommended)
            },
        )
    }

    // -------------------------------------------------------------------------
    // Dressing table
    // -------------------------------------------------------------------------

    fun logDressingTableUpdate(
        context: Context,
        products: List<MyProductEntity>,
    ) {
        // first() throws NoSuchElementException for an empty list, so callers need to pass at
        // least one product; every dressing_table_product_* key and is_sale describe this first
        // element.
        val firstProduct = products.first()
        // Collects the products whose isReviewed is false; the first of them supplies
        // review_blank_product_name, which is null when every product is reviewed.
        val reviewBlankProducts = products.filter { !it.isReviewed }
        // Both counts are sent as strings via toString(), while ids and is_sale keep the entity's
        // own types. For example, three products with one unreviewed send dressing_table_count "3"
        // and review_blank_count "1".
        logEvent(
            context,
            "dressing_table_update",
            BrazeProperties(
                mapOf(
                    "dressing_table_count" to products.size.toString(),
                    "dressing_table_product_name" to firstProduct.productName,
                    "dressing_table_product_id" to firstProduct.id,
                    "dressing_table_brand_name" to firstProduct.brandName,
                    "dressing_table_brand_id" to firstProduct.brandId,
                    "is_sale" to firstProduct.isSale,
                    "review_blank_product_name" to reviewBlankProducts.firstOrNull()?.productName,
                    "review_blank_count" to reviewBlankProducts.size.toString(),
                ),
            ),
        )
    }

    fun logDressingTableShare(context: Context) {
        logEvent(context, "dressing_table_share")
    }

    // -------------------------------------------------------------------------
    // Events
    // -------------------------------------------------------------------------

    override fun logRankingView(
        context: Context,
        theme: String,
    ) {
        // Implements the RankingEventTracker method, so ranking screens can log through that
        // interface without referring to this class.
        logEvent(
            context,
            "ranking_view",
            BrazeProperties().apply {
                addProperty("theme", theme)
            },
        )
    }

    fun logEventContentView(
        context: Context,
        eventId: Int,
        categoryId: Int,
    ) {
        // event_content_view and event_apply send identical event_id and category_id keys; only
        // the event name differs.
        logEvent(
            context,
            "event_content_view",
            BrazeProperties().apply {
                addProperty("event_id", eventId)
                addProperty("category_id", categoryId)
            },
        )
    }

    fun logEventApply(
        context: Context,
        eventId: Int,
        categoryId: Int,
    ) {
        logEvent(
            context,
            "event_apply",
            BrazeProperties().apply {
                addProperty("event_id", eventId)
                addProperty("category_id", categoryId)
            },
        )
    }

    fun logEventView(context: Context) {
        logEvent(context, "event_view")
    }

    fun logEventGgomView(context: Context) {
        logEvent(context, "event_ggom_view")
    }

    fun logEventShare(
        context: Context,
        eventId: Int,
    ) {
        // Sends only event_id, without the category_id that the content view and apply events
        // include.
        logEvent(
            context,
            "event_share",
            BrazeProperties().apply {
                addProperty("event_id", eventId)
            },
        )
    }

    fun logSearchResultMainView(
        context: Context,
        resultCount: Int,
        topReviewGoodsName: String,
        topReviewGoodsId: Int,
        topReviewCount: Int,
        searchKeyword: String,
    ) {
        // Uses goods-oriented keys (top_review_goods_*), while the product search result event
        // below uses top_review_product_*; the remaining keys match.
        logEvent(
            context,
            "search_result_main_view",
            BrazeProperties().apply {
                addProperty("result_count", resultCount)
                addProperty("top_review_goods_name", topReviewGoodsName)
                addProperty("top_review_goods_id", topReviewGoodsId)
                addProperty("top_review_count", topReviewCount)
                addProperty("search_keyword", searchKeyword)
            },
        )
    }

    fun logSearchResultProductView(
        context: Context,
        resultCount: Int,
        topReviewProductName: String,
        topReviewProductId: Int,
        topReviewCount: Int,
        searchKeyword: String,
    ) {
        logEvent(
            context,
            "search_result_product_view",
            BrazeProperties().apply {
                addProperty("result_count", resultCount)
                addProperty("top_review_product_name", topReviewProductName)
                addProperty("top_review_product_id", topReviewProductId)
                addProperty("top_review_count", topReviewCount)
                addProperty("search_keyword", searchKeyword)
            },
        )
    }

    // -------------------------------------------------------------------------
    // Plus contents
    // -------------------------------------------------------------------------

    fun logLorlezoView(context: Context) {
        logEvent(context, "lorlezo_view")
    }

    fun logLorlezoContentView(
        context: Context,
        lorlezoId: Int,
    ) {
        // All three lorlezo content events send a single lorlezo_id key; only the event name tells
        // view, like and scrap apart.
        logEvent(
            context,
            "lorlezo_content_view",
            BrazeProperties().apply {
                addProperty("lorlezo_id", lorlezoId)
            },
        )
    }

    fun logLorlezoContentLike(
        context: Context,
        lorlezoId: Int,
    ) {
        logEvent(
            context,
            "lorlezo_content_like",
            BrazeProperties().apply {
                addProperty("lorlezo_id", lorlezoId)
            },
        )
    }

    fun logLorlezoContentScrap(
        context: Context,
        lorlezoId: Int,
    ) {
        logEvent(
            context,
            "lorlezo_content_scrap",
            BrazeProperties().apply {
                addProperty("lorlezo_id", lorlezoId)
            },
        )
    }

    // -------------------------------------------------------------------------
    // A-pigment
    // -------------------------------------------------------------------------

    fun logAPigmentSectionImpression(context: Context) {
        // The A-pigment and B-pigment helpers send fixed names with no properties; only the a_ or
        // b_ prefix separates the two sets.
        logEvent(context, "a_pigment_section_impression")
    }

    fun logAPigmentPhotoItemClick(context: Context) {
        logEvent(context, "a_pigment_photo_item_click")
    }

    fun logAPigmentPhotoMoreBtnClick(context: Context) {
        logEvent(context, "a_pigment_photo_more_btn_click")
    }

    fun logAPigmentSkintoneFilterClick(context: Context) {
        logEvent(context, "a_pigment_skintone_filter_click")
    }

    // -------------------------------------------------------------------------
    // B-pigment
    // -------------------------------------------------------------------------

    fun logBPigmentSectionImpression(context: Context) {
        logEvent(context, "b_pigment_section_impression")
    }

    fun logBPigmentPhotoItemClick(context: Context) {
        logEvent(context, "b_pigment_photo_item_click")
    }

    fun logBPigmentPhotoMoreBtnClick(context: Context) {
        logEvent(context, "b_pigment_photo_more_btn_click")
    }

    fun logBPigmentSkintoneFilterClick(context: Context) {
        logEvent(context, "b_pigment_skintone_filter_click")
    }

    // -------------------------------------------------------------------------
    // Ingredient
    // -------------------------------------------------------------------------

    fun logIngredientAreaImpression(context: Context) {
        logEvent(context, "ingredient_area_impression")
    }

    fun logBenefitView(
        context: Context,
        tab: String,
    ) {
        // tab is sent as given, with no check against a set of known tab names.
        logEvent(
            context,
            "benefit_view",
            BrazeProperties().apply {
                addProperty("tab", tab)
            },
        )
    }

    // -------------------------------------------------------------------------
    // Comment
    // -------------------------------------------------------------------------

    fun logWriteComment(
        context: Context,
        eventId: Int? = null,
        contentId: Int? = null,
    ) {
        // Both ids default to null and are added even when null, so a call with neither id still
        // sends both keys.
        logEvent(
            context,
            "write_comment",
            BrazeProperties().apply {
                addProperty("event_id", eventId)
                addProperty("content_id", contentId)
            },
        )
    }

    fun logShoppingTabView(
        context: Context,
        tabId: Int,
    ) {
        // tab_id is the only property; shopping tab views send no tab name.
        logEvent(
            context,
            "shopping_tab_view",
            BrazeProperties().apply {
                addProperty("tab_id", tabId)
            },
        )
    }

    /**
     * Builds properties for goods/sample view events.
     */
    private fun buildGoodsProperties(
        goodsSeq: Int,
        price: Int,
        originalPrice: Int,
        discountRate: Int,
        goodsName: String,
        brandId: Int,
        categoryId: Int,
        categoryCode: String,
        categoryName: String,
        sampleSaleGoodsId: Int?,
        isTargetDeal: Boolean,
        hasBrandCoupon: Boolean,
        isFreeShipping: Boolean,
    ): BrazeProperties =
        BrazeProperties().apply {
            // Mirrors the keys that logGoodsOrSampleView sends except brand_name; its only caller
            // is logGoodsView3Times1Day.
            addProperty("goods_seq", goodsSeq)
            addProperty("price", price)
            addProperty("original_price", originalPrice)
            addProperty("discount_rate", discountRate)
            addProperty("goods_name", goodsName)
            addProperty("brand_id", brandId)
            addProperty("category_id", categoryId)
            addProperty("category_code", categoryCode)
            addProperty("category_name", categoryName)
            addProperty("category_code_mid", extractCategoryMid(categoryCode))
            // The sample sale id is omitted when null, matching the other goods events.
            if (sampleSaleGoodsId != null) {
                addProperty("sample_sale_goods_id", sampleSaleGoodsId)
            }
            addProperty("is_target_deal", isTargetDeal)
            addProperty("has_brand_coupon", hasBrandCoupon)
            addProperty("is_free_shipping", isFreeShipping)
        }

    /**
     * Extracts the middle category code: the part of the full category code before ":".
     */
    private fun extractCategoryMid(categoryCode: String): String = categoryCode.substringBefore(":")

    /**
     * The suspend helpers from here down send nothing to Braze; each forwards userId to one store
     * method, and the expression-bodied ones return the store's result unchanged.
     */
    suspend fun logFirstEventAsync(userId: String) = firstEventStore.isActiveWithFirstEvent(userId)

    /**
     * The block body returns Unit whatever addEntry returns.
     */
    suspend fun logSecondEventAsync(userId: String) {
        firstEventStore.addEntry(userId)
    }

    suspend fun logThirdEventAsync(userId: String) = firstEventStore.isPurchased(userId)

    suspend fun logFourthEventAsync(userId: String) {
        firstEventStore.markPurchased(userId)
    }

    suspend fun logFifthEventAsync(userId: String) = firstEventStore.hasEntry(userId)

    suspend fun logSixthEventAsync(userId: String) {
        firstEventStore.resetEntryFlag(userId)
    }

    suspend fun logSeventhEventAsync(userId: String) {
        firstEventStore.clearEntry(userId)
    }

    fun handleBrazeDeepLink(
        context: Context,
        uri: Uri,
    ): Boolean {
        // Any scheme other than braze makes the method return false and log nothing.
        if (uri.scheme != "braze") {
            return false
        }
        // Hosts other than purchase and custom-event fall through the when with no action, yet the
        // method still returns true at the end.
        when (uri.host) {
            "purchase" -> {
                val productId = uri.getQueryParameter("productId")
                val currencyCode = uri.getQueryParameter("currencyCode")
                // BigDecimal(String) throws NumberFormatException for a malformed price, and toInt
                // does the same for a malformed quantity; neither exception is caught here.
                val price = uri.getQueryParameter("price")?.let { BigDecimal(it) }
                val quantity = uri.getQueryParameter("quantity")?.toInt() ?: 0
                // properties has to be a JSON object string; malformed JSON makes JSONObject throw
                // JSONException before logPurchase runs.
                val properties = uri.getQueryParameter("properties")?.let { BrazeProperties(JSONObject(it)) }
                logPurchase(context, productId, currencyCode, price, quantity, properties)
            }
            "custom-event" -> {
                // A missing name parameter sends a null event name to logEvent, which passes it to
                // Braze as it is.
                val name = uri.getQueryParameter("name")
                val properties = uri.getQueryParameter("properties")?.let { BrazeProperties(JSONObject(it)) }
                logEvent(context, name, properties)
            }
        }
        // true only means the URI used the braze scheme, not that an event or purchase was logged.
        return true
    }

    companion object
}
