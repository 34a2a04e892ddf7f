/*
 * Declares the analytics contract as an abstract class with two entry points, each paired with an
 * Android Bundle of parameters. One takes a free-form event string. The other takes a constant
 * from a fixed catalogue of event names. The nested enum maps each constant to the snake_case
 * string a back end would record, and exposes the constants as a list. No sending logic lives
 * here: concrete subclasses decide where events go and how the enum's string is used.
 */
package kr.co.dralero.valrazo.presentation.log;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;

/**
 * Subclasses must implement both methods. Nothing here ties them together, so an event logged by
 * string matches the same event logged by constant only if the string equals that constant's
 * getEventName value.
 */
public abstract class AnalyticsLogger {

    /**
     * Accepts any event name, including ones absent from EventName. Checking the name, or handling
     * null or empty params, is left to the implementing class.
     */
    public abstract void logCustomEvent(String event, Bundle params);

    /**
     * Typed counterpart of logCustomEvent: the caller picks from the catalogue below, so a
     * misspelled event name cannot compile.
     */
    public abstract void logEnumEvent(EventName event, Bundle params);

    /**
     * Each constant carries its wire name, and in every entry that string is the constant's own
     * name in lower case; for example, PRODUCT_COMPARE_ITEM_ADDED maps to
     * product_compare_item_added. Keep that pattern when adding entries so string-based and
     * enum-based logging stay interchangeable.
     */
    public enum EventName {
        /**
         * The order of the constants matters only through values() and getEntries, which both
         * return them in this declaration order.
         */
        SCREEN_VIEW("screen_view"),
        ACCOUNT_REMOVE("account_remove"),
        ADD_TO_CART("add_to_cart"),
        ADD_TO_WISHLIST("add_to_wishlist"),
        APP_OPEN("app_open"),
        AWARD_IMPRESSION("award_impression"),
        AWARD_VIEW("award_view"),
        AWARD_FILTER_AND_SORT("award_filter_and_sort"),
        BRAND_ADD_TO_FAVORITES("brand_add_to_favorites"),
        BRAND_IMPRESSION("brand_impression"),
        BRAND_REMOVE_FROM_FAVORITES("brand_remove_from_favorites"),
        BRAND_SEARCH_RESULT_VIEW("brand_search_result_view"),
        BRAND_VIEW("brand_view"),
        BRAND("brand"),
        CONTENT_COMMENT_WRITE("content_comment_write"),
        CONTENT_EDITOR_SUBSCRIBE("content_editor_subscribe"),
        CONTENT_FILTER_AND_SORT("content_filter_and_sort"),
        CONTENT_IMPRESSION("content_impression"),
        CONTENT_LIKE_REMOVE("content_like_remove"),
        CONTENT_LIKE("content_like"),
        CONTENT_SCRAP_REMOVE("content_scrap_remove"),
        CONTENT_SCRAP("content_scrap"),
        CONTENT_SHARE("content_share"),
        CONTENT_VIEW("content_view"),
        CUSTOM_VIDEO_JUMP("custom_video_jump"),
        CUSTOM_VIDEO_LIKE("custom_video_like"),
        CUSTOM_VIDEO_PAUSE("custom_video_pause"),
        CUSTOM_VIDEO_PLAY("custom_video_play"),
        CUSTOM_VIDEO_STOP("custom_video_stop"),
        EVENT_ADD_TO_WISHLIST("event_add_to_wishlist"),
        EVENT_APPLY("event_apply"),
        EVENT_COMMENT_WRITE("event_comment_write"),
        EVENT_IMPRESSION("event_impression"),
        EVENT_REMOVE_FROM_WISHLIST("event_remove_from_wishlist"),
        EVENT_SHARE("event_share"),
        EVENT_AD_SHARE("event_ad_share"),
        EVENT_VIEW("event_view"),
        EVENT_AD_SERVED_IMPRESSION("event_ad_served_impression"),
        EVENT_AD_VIEWABLE_IMPRESSION("event_ad_viewable_impression"),
        EVENT_AD_CLICK("event_ad_click"),
        EVENT_AD_VIEW("event_ad_view"),
        GOODS_FILTER_AND_SORT("goods_filter_and_sort"),
        GOODS_SHARE("goods_share"),
        IN_APP_MESSAGE_BUTTON_CLICK("in_app_message_button_click"),
        IN_APP_MESSAGE_CLICK("in_app_message_click"),
        IN_APP_MESSAGE_CLOSE("in_app_message_close"),
        IN_APP_MESSAGE_SHOW("in_app_message_show"),
        INGREDIENT_SEARCH_RESULT_VIEW("ingredient_search_result_view"),
        INGREDIENT_VIEW("ingredient_view"),
        LOGOUT("logout"),
        LIFEITEM_FILTER_AND_SORT("lifeitem_filter_and_sort"),
        LIFEITEM_CATEGORY_FILTER_AND_SORT("lifeitem_category_filter_and_sort"),
        PARTNER_SHOP_VIEW("partner_shop_view"),
        PRODUCT_ADD_TO_FAVORITES("product_add_to_favorites"),
        PRODUCT_IMPRESSION("product_impression"),
        PRODUCT_RANKING_FILTER_AND_SORT("product_ranking_filter_and_sort"),
        PRODUCT_REMOVE_FROM_FAVORITES("product_remove_from_favorites"),
        PRODUCT_REVIEW_LIST_VIEW("product_review_list_view"),
        PRODUCT_SEARCH_RESULT_VIEW("product_search_result_view"),
        PRODUCT_SEARCH_RESULT_FILTER_AND_SORT("product_search_result_filter_and_sort"),
        PRODUCT_SEARCH_START("product_search_start"),
        PRODUCT_SHARE("product_share"),
        PRODUCT_RANKING_BY_BRAND_VIEW("product_ranking_by_brand_view"),
        PRODUCT_MAPPED_GOODS_LIST_VIEW("product_mapped_goods_list_view"),
        PRODUCT_COMPARE("product_compare"),
        PRODUCT_VIEW("product_view"),
        PURCHASE("purchase"),
        REFUND("refund"),
        REMOVE_FROM_WISHLIST("remove_from_wishlist"),
        REVIEW_COMMENT_WRITE("review_comment_write"),
        REVIEW_IMPRESSION("review_impression"),
        REVIEW_LIKE_REMOVE("review_like_remove"),
        REVIEW_LIKE("review_like"),
        REVIEW_REMOVE("review_remove"),
        REVIEW_SCRAP("review_scrap"),
        REVIEW_FILTER_AND_SORT("review_filter_and_sort"),
        REVIEW_VIEW("review_view"),
        REVIEW_EXPAND("review_expand"),
        REVIEW_WRITE_BEGIN("review_write_begin"),
        REVIEW_WRITE_BEGIN_IMPRESSION("review_write_begin_impression"),
        REVIEW_WRITE("review_write"),
        SCREEN_BACK_CANCEL("screen_back_cancel"),
        SCREEN_BACK("screen_back"),
        SIGN_UP("sign_up"),
        SHOPPING_EVENT_IMPRESSION("shopping_event_impression"),
        SHOPPING_EVENT_SHARE("shopping_event_share"),
        SHOPPING_EVENT_VIEW("shopping_event_view"),
        AUTO_CLICK("auto_click"),
        UI_CLICK("ui_click"),
        UI_IMPRESSION("ui_impression"),
        UI_SHOW("ui_show"),
        UI_SWIPE("ui_swipe"),
        USER_FOLLOW("user_follow"),
        USER_UNFOLLOW("user_unfollow"),
        VIDEO_LIKE_REMOVE("video_like_remove"),
        VIEW_CART("view_cart"),
        VALRAZO_NOTIFICATION_OPEN("valrazo_notification_open"),
        VALRAZO_AD_IMPRESSION("valrazo_ad_impression"),
        VALRAZO_AD_CLICK("valrazo_ad_click"),
        LOGIN("login"),
        SERVER_RESPONSE("server_response"),
        CATEGORY_EXPLORE_RESULT_FILTER_AND_SORT("category_explore_result_filter_and_sort"),
        PRODUCT_CLICK("product_click"),
        EVENT_AD_ADD_TO_WISHLIST("event_ad_add_to_wishlist"),
        PRICE_INFO("price_info"),
        PIGMENT_WRITE_BEGIN("pigment_write_begin"),
        PIGMENT_WRITE_COMPLETE("pigment_write_complete"),
        EVENT_CLICK("event_click"),
        STATUS_INFO("status_info"),
        INGREDIENT_SIMILAR_ITEM_ANALYSIS("ingredient_similar_item_analysis"),
        PRODUCT_SEARCH_RESULT("product_search_result"),
        PIGMENT_CLICK("pigment_click"),
        PIGMENT_IMPRESSION("pigment_impression"),
        SPECIAL_OFFER_CREW_SHARE("special_offer_crew_share"),
        PIGMENT_PRODUCT_RANKING_FILTER_AND_SORT("pigment_product_ranking_filter_and_sort"),
        PIGMENT_GOODS_RANKING_FILTER_AND_SORT("pigment_goods_ranking_filter_and_sort"),
        PRODUCT_COMPARE_ITEM_ADDED("product_compare_item_added"),
        PRODUCT_COMPARE_ITEM_EMPTIED("product_compare_item_emptied"),
        CONCEPT_PLANNING_SHARE("concept_planning_share"),
        CONDITION_CHECK_SHARE("condition_check_share"),
        INGREDIENT_PRODUCT_SEARCH_RESULT_FILTER_AND_SORT("ingredient_product_search_result_filter_and_sort"),
        STARTER_MISSION_SHARE("starter_mission_share"),
        VOTE_SHARE("vote_share");

        /**
         * Built once when the enum class initialises, from values() in declaration order.
         * getEntries hands out this same list, whereas values() returns a fresh array copy on
         * every call.
         */
        private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

        /**
         * Set once per constant and never reassigned. The non-null annotation holds because every
         * constant passes a string literal.
         */
        @NotNull
        private final String eventName;

        /**
         * Enum constructors are private by language rule, so only the literals listed above ever
         * reach this assignment.
         */
        EventName(String eventName) {
            this.eventName = eventName;
        }

        /**
         * Returns the shared read-only entry list. Callers iterating it see constants in
         * declaration order, so inserting a constant mid-list shifts the position of every later
         * one.
         */
        @NotNull
        public static kotlin.enums.EnumEntries getEntries() {
            return $ENTRIES;
        }

        /**
         * Accessor for the wire string; for example, CONTENT_LIKE yields content_like. The result
         * is fixed for the life of the constant because the field is final.
         */
        @NotNull
        public final String getEventName() {
            return eventName;
        }
    }
}
