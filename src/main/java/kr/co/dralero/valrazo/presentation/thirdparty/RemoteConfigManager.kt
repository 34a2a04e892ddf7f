/*
 * Wraps Firebase Remote Config for the app. initRemoteConfig sets a 720-second minimum fetch
 * interval, registers in-app defaults, starts a fetch-and-activate and adds an update listener.
 * The typed getters then read single keys from the shared Firebase.remoteConfig instance. Every
 * read goes through getBoolean, getInt, getStringValue or getStringOrNull, which also debug-log
 * the key and value. Fetch outcomes and Google Play services availability are copied into
 * Crashlytics keys and logs. Recommendation keys hold JSON product lists that are re-serialized
 * and URL-encoded before being returned.
 */
package kr.co.dralero.valrazo.presentation.thirdparty

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import shop.entity.ShoppingTabTooltip
import app.telvivex.ShoppingTabTooltipDto
import app.telvivex.toDomain
import java.net.URLEncoder
import logging.Logger2

object RemoteConfigManager {

    /**
     * Runs when fetchAndActivate finishes, whether it succeeded or failed. It stores the outcome
     * as remote_config_fetched and logs the last fetch status and fetch time.
     */
    private fun onFetchComplete(task: Task<Boolean>) {
        FirebaseCrashlytics.getInstance().setCustomKey("remote_config_fetched", task.isSuccessful)

        Logger2.tag("RemoteConfig").info("RemoteConfigFetchAndActivateTask: isSuccessful=${task.isSuccessful}, lastFetchStatus=${getLastFetchStatusName()}, fetchTimeMillis=${getRemoteConfig().info.fetchTimeMillis}")
        if (task.isSuccessful) {
            Logger2.tag("RemoteConfig").info("RemoteConfigFetchAndActivateTask")
        } else {
            val exception = task.exception
            // Only a throttled failure carries an end time; any other failure, including a null
            // exception, logs 0.
            val throttleEndTimeMillis = if (exception is FirebaseRemoteConfigFetchThrottledException) exception.throttleEndTimeMillis else 0L
            // The fixed cacheExpiration=720 in this message mirrors minimumFetchIntervalInSeconds
            // in setConfigSettings, so the two have to be changed together.
            Logger2.tag("RemoteConfig").warn(
                Exception(
                    "Fetching RemoteConfig is failed: { " +
                            "cacheExpiration=720, " +
                            "throttleEndTimeMillis=$throttleEndTimeMillis, " +
                            "exception=${task.exception} " +
                            "}"
                )
            )
        }
    }

    /**
     * Every setup step and getter here acts on this instance. Defaults from setDefaults and values
     * activated by fetchAndActivate are therefore what all getters see.
     */
    fun getRemoteConfig(): FirebaseRemoteConfig {
        return Firebase.remoteConfig
    }

    @JvmStatic
    fun initRemoteConfig() {
        // These calls run in this order without waiting on the async tasks they start. Defaults
        // are requested before the fetch so that getters fall back to them until fetched values
        // are activated.
        setConfigSettings()
        setDefaults()
        fetchAndActivate()
        addConfigUpdateListener()
    }

    @JvmStatic
    fun logGooglePlayServicesStatus(context: Context) {
        // takeIf turns a SUCCESS result into null, so errorStatusCode is non-null only for a
        // non-success status.
        val errorStatusCode = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context).takeIf { it != ConnectionResult.SUCCESS }
        val errorCodeName = errorStatusCode?.let {
            GoogleApiAvailability.getInstance().getErrorString(it)
        }

        if (errorCodeName != null) {
            FirebaseCrashlytics.getInstance().setCustomKey("google_play_services", "on_landing__$errorCodeName")
            Logger2.error(
                Exception(
                    "GooglePlayServices is not available: { " +
                            "statusCode=$errorStatusCode, " +
                            "error=$errorCodeName " +
                            "}"
                )
            )
        } else {
            // On success the key is overwritten with an empty string, so a failure recorded
            // earlier in the process does not stay on later reports.
            FirebaseCrashlytics.getInstance().setCustomKey("google_play_services", "")
        }
    }

    fun fetchAndActivate() {
        // Fetched values become visible to getters only once this task activates them. Until then,
        // getters return defaults or previously activated values.
        getRemoteConfig().fetchAndActivate()
            .addOnCompleteListener { onFetchComplete(it) }
    }

    @JvmStatic
    fun getInt(key: String): Int {
        // Remote Config numbers are read as Long, and toInt keeps the low 32 bits. Values beyond
        // the Int range therefore wrap instead of failing. A key with no default and no fetched
        // value reads as 0.
        val result = getRemoteConfig().getLong(key).toInt()
        Logger2.tag("RemoteConfig").debug("getInt: $key=$result")
        return result
    }

    fun setConfigSettings() {
        getRemoteConfig().setConfigSettingsAsync(
            remoteConfigSettings {
                // A fetch within 720 seconds of the last successful one returns cached values
                // instead of contacting the server.
                minimumFetchIntervalInSeconds = 720
            })
    }

    fun addConfigUpdateListener() {
        // Each call registers a new listener; within this object only initRemoteConfig calls it.
        getRemoteConfig().addOnConfigUpdateListener(RemoteConfigUpdateListener())
    }

    fun setDefaults() {
        // These values are used before any fetch is activated and for keys the server omits. Each
        // key must be read with the getter matching its type, e.g. go_to_home_time_min through
        // getInt gives 30 before any fetch.
        val defaults = hashMapOf(
            "popup_ingredient_info_title" to "성분이란?",
            "popup_ingredient_info_message" to "라온이 제공하는 성분 정보는 각 제품의 공개된 전 성분을 바탕으로, 공신력 있는 출처에서 제공하는 성분 특성 정보들을 매칭하여 만들어진 정보입니다.\n\n이에 따라 성분 정보는 라온의 입장을 대변하지 않으며, 동시에 절대적인 기준으로 활용될 수 없습니다. 화장품 구매 시 참고 정보로 활용하시길 권장해 드립니다.",
            "ad_recommend_product_ab_test" to "A",
            "webview_coupon_can_use" to true,
            "ad_band_main_rolling_banner_interval" to 5,
            "ad_band_search_result_da_on_off" to false,
            "ad_band_mypage_da_on_off" to false,
            "ad_band_search_init_da_on_off" to false,
            "ad_band_product_detail_middle_da_on_off" to false,
            "pigment_review_write_event_id" to 0,
            "product_detail_review_creative_da_on_off" to false,
            "samplelist_freeshipping_weight" to false,
            "event_authentication" to false,
            "show_pigment_upload_product_detail" to false,
            "show_pigment_upload_more_pigment" to false,
            "new_pigment_photo_upload" to false,
            "special_offer_crew_url" to "https://weather.example/special-offer-crew",
            "show_home_sample" to false,
            "pigment_upload_makeup_tab" to "",
            "event_premium_da_on_off" to false,
            "show_try_sample_category_banner" to false,
            "show_sample_detail_payback" to false,
            "disable_review_lock" to false,
            "show_best_pigment" to false,
            "valrazo_shopping_tab_tooltip" to "",
            "show_home_md_pick" to true,
            "show_request_pigment" to false,
            "home_sample_cache_enable" to true,
            "sample_grouping_view_type" to "A",
            "show_home_search_trends" to true,
            "is_review_like_experiment" to false,
            "home_review_experiment" to "A",
            "starter_mission_enable" to false,
            "is_ranking_home_realtime" to true,
            "go_to_home_time_min" to 30,
            "enhance_review_writing_title" to "",
            "event_benefit_popup_constraint_day" to 90,
            "view_search_result_goods_review" to false,
            "feat_deeplink" to true,
            "feat_braze_subscribe_push_notification" to true,
            "enable_treasure_reward_search_result" to true,
            "enable_treasure_reward_product_detail" to true,
            "deprecated_mypage_shopping" to true,
            "home_review_title" to "라온 유저들의 리뷰 Pick",
            "enable_home_user_vote" to true,
            "feat_restore_refresh_fragment" to false,
            "my_page_review_display_interval" to 0,
            "disable_modifier_composed" to false
        )

        // The map is applied asynchronously. A read made before this task finishes may still get
        // the library's static default of false, 0 or an empty string.
        getRemoteConfig().setDefaultsAsync(defaults)
    }

    @JvmStatic
    fun getBoolean(key: String): Boolean {
        // A key with neither a fetched value nor a default reads as false.
        val result = getRemoteConfig().getBoolean(key)
        Logger2.tag("RemoteConfig").debug("getBoolean: $key=$result")
        return result
    }

    fun getStringOrNull(key: String): String? {
        // Maps the empty string, which a missing key or an empty default reads as, to null.
        // valrazo_shopping_tab_tooltip defaults to empty, so it stays null until a fetch supplies
        // JSON.
        val result = getRemoteConfig().getString(key).takeIf { it.isNotEmpty() }
        Logger2.tag("RemoteConfig").debug("getString: $key=$result")
        return result
    }

    /**
     * @param newlineString true면 "\\n" 문자열을 개행으로 변환시켜서 반환한다.
     */
    @JvmStatic
    fun getStringValue(
        key: String,
        newlineString: Boolean = false
    ): String {
        var result = getRemoteConfig().getString(key)
        // Replaces the two-character sequence backslash-n with a real line break, so a stored
        // Line1\nLine2 comes back as two lines. The flag is off by default, so other strings pass
        // through unchanged.
        if (newlineString) result = result.replace("\\n", "\n")

        Logger2.tag("RemoteConfig").debug("getString: $key=$result")
        return result
    }

    fun getLastFetchStatusName(): String? {
        // Turns the numeric status into a readable name for the fetch log; an unrecognised value
        // gives null.
        return when (getRemoteConfig().info.lastFetchStatus) {
            FirebaseRemoteConfig.LAST_FETCH_STATUS_SUCCESS -> "success"
            FirebaseRemoteConfig.LAST_FETCH_STATUS_FAILURE -> "failure"
            FirebaseRemoteConfig.LAST_FETCH_STATUS_THROTTLED -> "throttled"
            FirebaseRemoteConfig.LAST_FETCH_STATUS_NO_FETCH_YET -> "no fetch yet"
            else -> null
        }
    }

    /**
     * Each getter from here on reads one fixed key through a typed reader. It returns the
     * setDefaults value until a fetched value is activated.
     */
    fun isDeprecatedMypageShopping(): Boolean {
        return getBoolean("deprecated_mypage_shopping")
    }

    fun isShowBestPigment(): Boolean {
        return getBoolean("show_best_pigment")
    }

    fun isDisableModifierComposed(): Boolean {
        return getBoolean("disable_modifier_composed")
    }

    /**
     * show_new_sign_up has no entry in setDefaults, so this returns false until a fetched value is
     * activated.
     */
    fun isShowNewSignUp(): Boolean {
        return getBoolean("show_new_sign_up")
    }

    fun isEnableHomeUserVote(): Boolean {
        return getBoolean("enable_home_user_vote")
    }

    fun isShowRequestPigment(): Boolean {
        return getBoolean("show_request_pigment")
    }

    /**
     * show_gnb_shopping_accent also has no default and reads as false until fetched.
     */
    fun isShowGnbShoppingAccent(): Boolean {
        return getBoolean("show_gnb_shopping_accent")
    }

    fun isEnableTreasureRewardSearchResult(): Boolean {
        return getBoolean("enable_treasure_reward_search_result")
    }

    fun isEnableTreasureRewardProductDetail(): Boolean {
        return getBoolean("enable_treasure_reward_product_detail")
    }

    fun isEventAuthentication(): Boolean {
        return getBoolean("event_authentication")
    }

    fun isShowHomeSample(): Boolean {
        return getBoolean("show_home_sample")
    }

    fun isShowHomeSearchTrends(): Boolean {
        return getBoolean("show_home_search_trends")
    }

    fun isReviewLikeExperiment(): Boolean {
        return getBoolean("is_review_like_experiment")
    }

    /**
     * Returns the stored variant, A by default; any other string the server sends is passed
     * through unchanged.
     */
    fun getHomeReviewExperiment(): String {
        return getStringValue("home_review_experiment")
    }

    fun getGoToHomeTimeMin(): Int {
        return getInt("go_to_home_time_min")
    }

    fun getEnhanceReviewWritingTitle(): String {
        return getStringValue("enhance_review_writing_title")
    }

    fun getEventBenefitPopupConstraintDay(): Int {
        return getInt("event_benefit_popup_constraint_day")
    }

    fun isFeatDeeplink(): Boolean {
        return getBoolean("feat_deeplink")
    }

    /**
     * A fetched empty string is returned unchanged rather than replaced by the default title.
     */
    fun getHomeReviewTitle(): String {
        return getStringValue("home_review_title")
    }

    fun isDisableReviewLock(): Boolean {
        return getBoolean("disable_review_lock")
    }

    fun getShoppingTabTooltip(): ShoppingTabTooltip? {
        val json = getStringOrNull("valrazo_shopping_tab_tooltip")
        return try {
            val dto = Gson().fromJson(json, ShoppingTabTooltipDto::class.java)
            Logger2.tag("RemoteConfig").debug("getObject: valrazo_shopping_tab_tooltip=$dto")
            dto
        } catch (e: JsonSyntaxException) {
            Logger2.tag("RemoteConfig").debug("getObject: exception: ${e.localizedMessage}")
            null
        }.toDomain()
    }

    fun isFeatBrazeSubscribePushNotification(): Boolean {
        return getBoolean("feat_braze_subscribe_push_notification")
    }

    /**
     * The recommendation getters return URL-encoded JSON through getRecommendationJson. None of
     * their keys is in setDefaults, so each returns null until a fetched list is activated.
     */
    fun getRecommendSearchProduct(): String? {
        return getRecommendationJson("recommend_search_product")
    }

    fun getRecommendProductSuggestion(): String? {
        return getRecommendationJson("recommend_product_suggestion")
    }

    fun getRecommendHomeSuggestion(): String? {
        return getRecommendationJson("recommend_home_suggestion")
    }

    fun getRecommendHomeCustom(): String? {
        return getRecommendationJson("recommend_home_custom")
    }

    fun getRecommendHomeCustom2(): String? {
        return getRecommendationJson("recommend_home_custom2")
    }

    fun getRecommendHomeCustom3(): String? {
        return getRecommendationJson("recommend_home_custom3")
    }

    /**
     * This key and the other show_recommend keys below have no defaults, so they read as false
     * until fetched.
     */
    fun isShowRecommendHomeShopping2(): Boolean {
        return getBoolean("show_recommend_home_shopping2")
    }

    fun getRecommendHomeShopping2(): String? {
        return getRecommendationJson("recommend_home_shopping2")
    }

    fun getRecommendHomeShopping(): String? {
        return getRecommendationJson("recommend_home_shopping")
    }

    fun getRecommendShoppingSuggestion(): String? {
        return getRecommendationJson("recommend_shopping_suggestion")
    }

    fun getRecommendShoppingSuggestion2(): String? {
        return getRecommendationJson("recommend_shopping_suggestion2")
    }

    fun getRecommendShoppingSuggestion4(): String? {
        return getRecommendationJson("recommend_shopping_suggestion4")
    }

    fun getRecommendShoppingSuggestion5(): String? {
        return getRecommendationJson("recommend_shopping_suggestion5")
    }

    fun getRecommendShoppingSuggestion3(): String? {
        return getRecommendationJson("recommend_shopping_suggestion3")
    }

    fun getRecommendShoppingSuggestion6(): String? {
        return getRecommendationJson("recommend_shopping_suggestion6")
    }

    fun getRecommendShoppingSuggestion7(): String? {
        return getRecommendationJson("recommend_shopping_suggestion7")
    }

    fun getRecommendShoppingCustom(): String? {
        return getRecommendationJson("recommend_shopping_custom")
    }

    fun getRecommendShoppingMarketing1(): String? {
        return getRecommendationJson("recommend_shopping_marketing1")
    }

    fun getRecommendShoppingMarketing2(): String? {
        return getRecommendationJson("recommend_shopping_marketing2")
    }

    fun getRecommendProductAddCart(): String? {
        return getRecommendationJson("recommend_product_addcart")
    }

    fun getRecommendProductAddCart2(): String? {
        return getRecommendationJson("recommend_product_addcart2")
    }

    fun getRecommendCartSuggestion(): String? {
        return getRecommendationJson("recommend_cart_suggestion")
    }

    fun getRecommendCartDeliveryBundle(): String? {
        return getRecommendationJson("recommend_cart_deliverybundle")
    }

    fun isShowRecommendShoppingSuggestion(): Boolean {
        return getBoolean("show_recommend_shopping_suggestion")
    }

    fun isShowRecommendShoppingSuggestion2(): Boolean {
        return getBoolean("show_recommend_shopping_suggestion2")
    }

    fun isShowRecommendShoppingSuggestion6(): Boolean {
        return getBoolean("show_recommend_shopping_suggestion6")
    }

    fun isShowRecommendShoppingSuggestion4(): Boolean {
        return getBoolean("show_recommend_shopping_suggestion4")
    }

    fun isShowRecommendShoppingSuggestion5(): Boolean {
        return getBoolean("show_recommend_shopping_suggestion5")
    }

    fun isShowRecommendShoppingSuggestion3(): Boolean {
        return getBoolean("show_recommend_shopping_suggestion3")
    }

    fun isShowRecommendShoppingSuggestion7(): Boolean {
        return getBoolean("show_recommend_shopping_suggestion7")
    }

    fun isShowRecommendShoppingCustom(): Boolean {
        return getBoolean("show_recommend_shopping_custom")
    }

    fun isShowRecommendCartSuggestion(): Boolean {
        return getBoolean("show_recommend_cart_suggestion")
    }

    fun isShowRecommendationAddCartBottomSheet(): Boolean {
        return getBoolean("show_recommendation_add_cart_bottom_sheet")
    }

    fun isProductDetailReviewCreativeDaOn(): Boolean {
        return getBoolean("product_detail_review_creative_da_on_off")
    }

    fun getMyPageReviewDisplayInterval(): Int {
        return getInt("my_page_review_display_interval")
    }

    /**
     * In the ad-slot getters, the rolling banner interval defaults to 5 and every ad on/off flag
     * defaults to false.
     */
    fun getAdBandMainRollingBannerInterval() = getInt("ad_band_main_rolling_banner_interval")
    fun isAdBandSearchResultDaOn() = getBoolean("ad_band_search_result_da_on_off")
    fun isAdBandMypageDaOn() = getBoolean("ad_band_mypage_da_on_off")
    fun isAdBandSearchInitDaOn() = getBoolean("ad_band_search_init_da_on_off")
    fun isAdBandProductDetailMiddleDaOn() = getBoolean("ad_band_product_detail_middle_da_on_off")
    fun isEventPremiumDaOn() = getBoolean("event_premium_da_on_off")

    /**
     * Re-serializes the JSON list stored under [key] and URL-encodes it; null if it can't be parsed.
     */
    fun getRecommendationJson(key: String): String? {
        // An empty stored value makes Gson return null, which hits the early return. Malformed
        // JSON or any other exception is swallowed and also gives null, so callers cannot tell the
        // cases apart.
        return try {
            val itemArray = Gson().fromJson<ArrayList<ProductCard>>(
                getStringValue(key),
                RecommendationListTypeToken().type
            ) ?: return null
            // Round-tripping through ProductCard drops JSON fields it has no property for.
            // URLEncoder then applies form encoding, turning spaces into + and, e.g., the text
            // {"x":1} into %7B%22x%22%3A1%7D.
            URLEncoder.encode(Gson().toJson(itemArray), "UTF-8")
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Subclassing TypeToken keeps the generic ArrayList<ProductCard> type at runtime, which Gson
     * needs to build ProductCard elements rather than plain maps.
     */
    private class RecommendationListTypeToken : TypeToken<ArrayList<ProductCard>>()

    class RemoteConfigUpdateListener : ConfigUpdateListener {
        override fun onUpdate(configUpdate: ConfigUpdate) {}

        /**
         * A failure in receiving config updates is only logged as a warning; the message repeats
         * the 720-second figure from setConfigSettings.
         */
        override fun onError(error: FirebaseRemoteConfigException) {
            Logger2.tag("RemoteConfig").warn(
                Exception(
                    "Fetching RemoteConfig is failed: { " +
                            "cacheExpiration=720, " +
                            "exception=${error.localizedMessage} " +
                            "}"
                )
            )
        }
    }
}
