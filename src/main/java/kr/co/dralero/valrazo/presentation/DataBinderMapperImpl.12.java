package kr.co.dralero.valrazo.presentation;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;
import java.util.HashMap;

import app.res.LayoutIds;

/**
 * Holds two static lookup tables. Both are created with an initial size of 491, which equals the
 * number of entries put into LayoutFileLookup.sKeys below. Both are public, and only the
 * references are final, so any code that writes to either table changes what every later lookup
 * sees.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps int keys to int values without boxing them. 491 is only a starting capacity; the array
   * grows on its own when more keys are added. The one-argument get(key) returns 0 for a key that
   * is absent, so that result cannot be told apart from a stored 0. SparseIntArray is not
   * synchronized, so writes from more than one thread need outside locking.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(491);

  // Maps each layout resource key ("layout/<name>_0") to its generated layout id.
  public abstract static class LayoutFileLookup {
    /**
     * The holder class is abstract and has only static members, so it is used through its statics
     * and never instantiated. The constructor argument is a capacity, not an entry count. HashMap
     * rounds 491 up to 512 buckets with a resize threshold of 384 (512 × 0.75), so the 491 puts
     * below pass that threshold and cause one resize to 1024 buckets. get() returns null for a key
     * that was never put, and unboxing that null to an int throws NullPointerException, so check
     * the result before unboxing. Only the reference is final; the map itself stays writable and
     * is not synchronized.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<>(491);

    static {
      // The JVM runs this block exactly once, when LayoutFileLookup is first initialized, for
      // example on the first read of sKeys. Loading DataBinderMapperImpl alone does not run it,
      // because a nested class is initialized on its own. Every key is "layout/" + the layout name
      // + "_0", and each value is the LayoutIds field with that same name, boxed to Integer by
      // put(). A lookup must use the exact string, including the prefix and the "_0" suffix; a
      // bare layout name returns null. If the same key is put twice, the later value silently
      // replaces the earlier one and no error is raised. The order of the puts does not affect
      // lookups, but the keys are listed in ascending string order, which puts a duplicate next to
      // the entry it would replace.
      sKeys.put("layout/actionbar_product_review_toolbar_0", LayoutIds.actionbar_product_review_toolbar);
      sKeys.put("layout/activity_ad_event_content_0", LayoutIds.activity_ad_event_content);
      sKeys.put("layout/activity_ad_event_winner_0", LayoutIds.activity_ad_event_winner);
      sKeys.put("layout/activity_ad_survey_0", LayoutIds.activity_ad_survey);
      sKeys.put("layout/activity_ad_survey_complete_0", LayoutIds.activity_ad_survey_complete);
      sKeys.put("layout/activity_apply_event_0", LayoutIds.activity_apply_event);
      sKeys.put("layout/activity_authentication_web_0", LayoutIds.activity_authentication_web);
      sKeys.put("layout/activity_award_0", LayoutIds.activity_award);
      sKeys.put("layout/activity_award_banner_content_0", LayoutIds.activity_award_banner_content);
      sKeys.put("layout/activity_award_detail_0", LayoutIds.activity_award_detail);
      sKeys.put("layout/activity_award_product_list_0", LayoutIds.activity_award_product_list);
      sKeys.put("layout/activity_brand_search_0", LayoutIds.activity_brand_search);
      sKeys.put("layout/activity_category_event_list_0", LayoutIds.activity_category_event_list);
      sKeys.put("layout/activity_certification_web_0", LayoutIds.activity_certification_web);
      sKeys.put("layout/activity_check_color_cosmetics_0", LayoutIds.activity_check_color_cosmetics);
      sKeys.put("layout/activity_comment_list_0", LayoutIds.activity_comment_list);
      sKeys.put("layout/activity_concept_planning_web_0", LayoutIds.activity_concept_planning_web);
      sKeys.put("layout/activity_coupon_0", LayoutIds.activity_coupon);
      sKeys.put("layout/activity_delivery_address_edit_0", LayoutIds.activity_delivery_address_edit);
      sKeys.put("layout/activity_dic_content_allergy_0", LayoutIds.activity_dic_content_allergy);
      sKeys.put("layout/activity_dic_content_cosmedical_0", LayoutIds.activity_dic_content_cosmedical);
      sKeys.put("layout/activity_dic_content_ewg_0", LayoutIds.activity_dic_content_ewg);
      sKeys.put("layout/activity_dic_content_ingr_list_0", LayoutIds.activity_dic_content_ingr_list);
      sKeys.put("layout/activity_dic_content_skintype_0", LayoutIds.activity_dic_content_skintype);
      sKeys.put("layout/activity_dic_content_twenty_0", LayoutIds.activity_dic_content_twenty);
      sKeys.put("layout/activity_event_apply_complete_0", LayoutIds.activity_event_apply_complete);
      sKeys.put("layout/activity_event_pigment_review_0", LayoutIds.activity_event_pigment_review);
      sKeys.put("layout/activity_event_pigment_review_write_0", LayoutIds.activity_event_pigment_review_write);
      sKeys.put("layout/activity_event_terms_0", LayoutIds.activity_event_terms);
      sKeys.put("layout/activity_faq_0", LayoutIds.activity_faq);
      sKeys.put("layout/activity_favorite_brand_0", LayoutIds.activity_favorite_brand);
      sKeys.put("layout/activity_favorite_product_0", LayoutIds.activity_favorite_product);
      sKeys.put("layout/activity_following_0", LayoutIds.activity_following);
      sKeys.put("layout/activity_food_compare_0", LayoutIds.activity_food_compare);
      sKeys.put("layout/activity_functional_material_list_0", LayoutIds.activity_functional_material_list);
      sKeys.put("layout/activity_gallery_0", LayoutIds.activity_gallery);
      sKeys.put("layout/activity_gallery_folder_0", LayoutIds.activity_gallery_folder);
      sKeys.put("layout/activity_valrazo_beauty_award_0", LayoutIds.activity_valrazo_beauty_award);
      sKeys.put("layout/activity_valrazo_simple_web_0", LayoutIds.activity_valrazo_simple_web);
      sKeys.put("layout/activity_lorlezo_0", LayoutIds.activity_lorlezo);
      sKeys.put("layout/activity_lorlezo_editor_detail_0", LayoutIds.activity_lorlezo_editor_detail);
      sKeys.put("layout/activity_in_my_pouch_0", LayoutIds.activity_in_my_pouch);
      sKeys.put("layout/activity_ingredient_dictionary_0", LayoutIds.activity_ingredient_dictionary);
      sKeys.put("layout/activity_ingredient_filter_0", LayoutIds.activity_ingredient_filter);
      sKeys.put("layout/activity_invite_friend_0", LayoutIds.activity_invite_friend);
      sKeys.put("layout/activity_launch_0", LayoutIds.activity_launch);
      sKeys.put("layout/activity_login_email_0", LayoutIds.activity_login_email);
      sKeys.put("layout/activity_main_0", LayoutIds.activity_main);
      sKeys.put("layout/activity_makeup_giveaway_0", LayoutIds.activity_makeup_giveaway);
      sKeys.put("layout/activity_my_news_0", LayoutIds.activity_my_news);
      sKeys.put("layout/activity_my_review_0", LayoutIds.activity_my_review);
      sKeys.put("layout/activity_mypage_scrap_0", LayoutIds.activity_mypage_scrap);
      sKeys.put("layout/activity_new_signup_0", LayoutIds.activity_new_signup);
      sKeys.put("layout/activity_olduser_modify_0", LayoutIds.activity_olduser_modify);
      sKeys.put("layout/activity_otheruser_review_0", LayoutIds.activity_otheruser_review);
      sKeys.put("layout/activity_photo_fix_slide_0", LayoutIds.activity_photo_fix_slide);
      sKeys.put("layout/activity_pigment_history_0", LayoutIds.activity_pigment_history);
      sKeys.put("layout/activity_pigment_image_gallery_0", LayoutIds.activity_pigment_image_gallery);
      sKeys.put("layout/activity_pigment_image_slide_gallery_0", LayoutIds.activity_pigment_image_slide_gallery);
      sKeys.put("layout/activity_pigment_review_detail_0", LayoutIds.activity_pigment_review_detail);
      sKeys.put("layout/activity_pigment_review_write_0", LayoutIds.activity_pigment_review_write);
      sKeys.put("layout/activity_product_compare_detail_0", LayoutIds.activity_product_compare_detail);
      sKeys.put("layout/activity_product_detail_0", LayoutIds.activity_product_detail);
      sKeys.put("layout/activity_product_history_0", LayoutIds.activity_product_history);
      sKeys.put("layout/activity_product_ranking_rule_0", LayoutIds.activity_product_ranking_rule);
      sKeys.put("layout/activity_product_request_0", LayoutIds.activity_product_request);
      sKeys.put("layout/activity_product_review_0", LayoutIds.activity_product_review);
      sKeys.put("layout/activity_product_story_0", LayoutIds.activity_product_story);
      sKeys.put("layout/activity_question_0", LayoutIds.activity_question);
      sKeys.put("layout/activity_request_correct_0", LayoutIds.activity_request_correct);
      sKeys.put("layout/activity_reset_password_0", LayoutIds.activity_reset_password);
      sKeys.put("layout/activity_review_detail_0", LayoutIds.activity_review_detail);
      sKeys.put("layout/activity_review_photo_gallery_0", LayoutIds.activity_review_photo_gallery);
      sKeys.put("layout/activity_review_photo_gallery_slide_0", LayoutIds.activity_review_photo_gallery_slide);
      sKeys.put("layout/activity_sample_goods_list_0", LayoutIds.activity_sample_goods_list);
      sKeys.put("layout/activity_sample_goods_review_write_0", LayoutIds.activity_sample_goods_review_write);
      sKeys.put("layout/activity_search_check_color_cosmetic_0", LayoutIds.activity_search_check_color_cosmetic);
      sKeys.put("layout/activity_search_entrance_0", LayoutIds.activity_search_entrance);
      sKeys.put("layout/activity_search_ingredient_based_products_0", LayoutIds.activity_search_ingredient_based_products);
      sKeys.put("layout/activity_search_recently_viewed_0", LayoutIds.activity_search_recently_viewed);
      sKeys.put("layout/activity_search_suggestions_0", LayoutIds.activity_search_suggestions);
      sKeys.put("layout/activity_send_reset_password_email_0", LayoutIds.activity_send_reset_password_email);
      sKeys.put("layout/activity_setting_0", LayoutIds.activity_setting);
      sKeys.put("layout/activity_shopping_0", LayoutIds.activity_shopping);
      sKeys.put("layout/activity_shopping_web_base_0", LayoutIds.activity_shopping_web_base);
      sKeys.put("layout/activity_signin_faq_0", LayoutIds.activity_signin_faq);
      sKeys.put("layout/activity_similar_ingredient_entrance_0", LayoutIds.activity_similar_ingredient_entrance);
      sKeys.put("layout/activity_similar_ingredient_products_0", LayoutIds.activity_similar_ingredient_products);
      sKeys.put("layout/activity_special_offer_crew_web_0", LayoutIds.activity_special_offer_crew_web);
      sKeys.put("layout/activity_srch_product_ingredient_insert_0", LayoutIds.activity_srch_product_ingredient_insert);
      sKeys.put("layout/activity_subscribing_editor_0", LayoutIds.activity_subscribing_editor);
      sKeys.put("layout/activity_tab_ingredientdetail_0", LayoutIds.activity_tab_ingredientdetail);
      sKeys.put("layout/activity_terms_0", LayoutIds.activity_terms);
      sKeys.put("layout/activity_text_search_result_0", LayoutIds.activity_text_search_result);
      sKeys.put("layout/bottom_sheet_event_options_0", LayoutIds.bottom_sheet_event_options);
      sKeys.put("layout/category_list_window_0", LayoutIds.category_list_window);
      sKeys.put("layout/component_button_icon_36_0", LayoutIds.component_button_icon_36);
      sKeys.put("layout/component_button_icon_40_0", LayoutIds.component_button_icon_40);
      sKeys.put("layout/component_button_solid_40_0", LayoutIds.component_button_solid_40);
      sKeys.put("layout/component_contents_title_0", LayoutIds.component_contents_title);
      sKeys.put("layout/component_dropdown_0", LayoutIds.component_dropdown);
      sKeys.put("layout/component_form_text_field_0", LayoutIds.component_form_text_field);
      sKeys.put("layout/component_horizontal_scroll_tab_0", LayoutIds.component_horizontal_scroll_tab);
      sKeys.put("layout/component_list_menu_48_0", LayoutIds.component_list_menu_48);
      sKeys.put("layout/component_maintitle_l_48_0", LayoutIds.component_maintitle_l_48);
      sKeys.put("layout/component_subtitle_title_40_0", LayoutIds.component_subtitle_title_40);
      sKeys.put("layout/component_text_button_1_0", LayoutIds.component_text_button_1);
      sKeys.put("layout/component_title_0", LayoutIds.component_title);
      sKeys.put("layout/content_old_user_modify_step_one_0", LayoutIds.content_old_user_modify_step_one);
      sKeys.put("layout/content_old_user_modify_step_two_0", LayoutIds.content_old_user_modify_step_two);
      sKeys.put("layout/dialog_message_0", LayoutIds.dialog_message);
      sKeys.put("layout/fragment_annual_award_0", LayoutIds.fragment_annual_award);
      sKeys.put("layout/fragment_award_before_2023_0", LayoutIds.fragment_award_before_2023);
      sKeys.put("layout/fragment_award_category_sheet_dialog_0", LayoutIds.fragment_award_category_sheet_dialog);
      sKeys.put("layout/fragment_award_year_bottom_dialog_0", LayoutIds.fragment_award_year_bottom_dialog);
      sKeys.put("layout/fragment_bottom_benefit_0", LayoutIds.fragment_bottom_benefit);
      sKeys.put("layout/fragment_bottom_home_0", LayoutIds.fragment_bottom_home);
      sKeys.put("layout/fragment_bottom_shopping_0", LayoutIds.fragment_bottom_shopping);
      sKeys.put("layout/fragment_brand_search_0", LayoutIds.fragment_brand_search);
      sKeys.put("layout/fragment_business_information_0", LayoutIds.fragment_business_information);
      sKeys.put("layout/fragment_debug_product_detail_0", LayoutIds.fragment_debug_product_detail);
      sKeys.put("layout/fragment_dropdown_bottom_dialog_0", LayoutIds.fragment_dropdown_bottom_dialog);
      sKeys.put("layout/fragment_email_signup_0", LayoutIds.fragment_email_signup);
      sKeys.put("layout/fragment_event_apply_list_0", LayoutIds.fragment_event_apply_list);
      sKeys.put("layout/fragment_event_complete_0", LayoutIds.fragment_event_complete);
      sKeys.put("layout/fragment_event_pigment_image_upload_0", LayoutIds.fragment_event_pigment_image_upload);
      sKeys.put("layout/fragment_event_winner_list_0", LayoutIds.fragment_event_winner_list);
      sKeys.put("layout/fragment_filter_images_bottom_dialog_0", LayoutIds.fragment_filter_images_bottom_dialog);
      sKeys.put("layout/fragment_folder_leaf_list_0", LayoutIds.fragment_folder_leaf_list);
      sKeys.put("layout/fragment_folder_node_list_0", LayoutIds.fragment_folder_node_list);
      sKeys.put("layout/fragment_food_additional_info_0", LayoutIds.fragment_food_additional_info);
      sKeys.put("layout/fragment_functional_material_0", LayoutIds.fragment_functional_material);
      sKeys.put("layout/fragment_ggom_review_write_bottom_sheet_0", LayoutIds.fragment_ggom_review_write_bottom_sheet);
      sKeys.put("layout/fragment_goods_additional_info_0", LayoutIds.fragment_goods_additional_info);
      sKeys.put("layout/fragment_goods_ask_0", LayoutIds.fragment_goods_ask);
      sKeys.put("layout/fragment_goods_image_0", LayoutIds.fragment_goods_image);
      sKeys.put("layout/fragment_goods_price_info_0", LayoutIds.fragment_goods_price_info);
      sKeys.put("layout/fragment_home_0", LayoutIds.fragment_home);
      sKeys.put("layout/fragment_hwahaeevent_0", LayoutIds.fragment_hwahaeevent);
      sKeys.put("layout/fragment_lorlezo_editor_bottom_dialog_0", LayoutIds.fragment_lorlezo_editor_bottom_dialog);
      sKeys.put("layout/fragment_image_notice_0", LayoutIds.fragment_image_notice);
      sKeys.put("layout/fragment_imageslide_0", LayoutIds.fragment_imageslide);
      sKeys.put("layout/fragment_in_my_pouch_info_0", LayoutIds.fragment_in_my_pouch_info);
      sKeys.put("layout/fragment_in_my_pouch_product_0", LayoutIds.fragment_in_my_pouch_product);
      sKeys.put("layout/fragment_in_my_pouch_select_0", LayoutIds.fragment_in_my_pouch_select);
      sKeys.put("layout/fragment_ingredient_0", LayoutIds.fragment_ingredient);
      sKeys.put("layout/fragment_ingredientdetail_purpose_group_0", LayoutIds.fragment_ingredientdetail_purpose_group);
      sKeys.put("layout/fragment_ingredientdetail_skin_type_0", LayoutIds.fragment_ingredientdetail_skin_type);
      sKeys.put("layout/fragment_makeup_collection_0", LayoutIds.fragment_makeup_collection);
      sKeys.put("layout/fragment_notice_0", LayoutIds.fragment_notice);
      sKeys.put("layout/fragment_old_user_modify_step_one_0", LayoutIds.fragment_old_user_modify_step_one);
      sKeys.put("layout/fragment_old_user_modify_step_two_0", LayoutIds.fragment_old_user_modify_step_two);
      sKeys.put("layout/fragment_personal_color_guide_bottom_dialog_0", LayoutIds.fragment_personal_color_guide_bottom_dialog);
      sKeys.put("layout/fragment_pigment_0", LayoutIds.fragment_pigment);
      sKeys.put("layout/fragment_pigment_image_review_0", LayoutIds.fragment_pigment_image_review);
      sKeys.put("layout/fragment_pigment_image_rule_bottom_dialog_0", LayoutIds.fragment_pigment_image_rule_bottom_dialog);
      sKeys.put("layout/fragment_pigment_product_search_0", LayoutIds.fragment_pigment_product_search);
      sKeys.put("layout/fragment_pigment_review_upload_complete_0", LayoutIds.fragment_pigment_review_upload_complete);
      sKeys.put("layout/fragment_pigment_summary_0", LayoutIds.fragment_pigment_summary);
      sKeys.put("layout/fragment_pigment_text_review_0", LayoutIds.fragment_pigment_text_review);
      sKeys.put("layout/fragment_point_check_bottom_dialog_0", LayoutIds.fragment_point_check_bottom_dialog);
      sKeys.put("layout/fragment_privacy_0", LayoutIds.fragment_privacy);
      sKeys.put("layout/fragment_product_action_0", LayoutIds.fragment_product_action);
      sKeys.put("layout/fragment_product_action_sheet_dialog_0", LayoutIds.fragment_product_action_sheet_dialog);
      sKeys.put("layout/fragment_product_additional_info_0", LayoutIds.fragment_product_additional_info);
      // The "2" is part of this layout's name, and "_0" is still appended after it. The key
      // therefore ends in "goods2_0".
      sKeys.put("layout/fragment_product_detail_tab_goods2_0", LayoutIds.fragment_product_detail_tab_goods2);
      sKeys.put("layout/fragment_product_detail_tab_review_ingredient_0", LayoutIds.fragment_product_detail_tab_review_ingredient);
      sKeys.put("layout/fragment_product_dialog_0", LayoutIds.fragment_product_dialog);
      sKeys.put("layout/fragment_product_empty_tab_0", LayoutIds.fragment_product_empty_tab);
      sKeys.put("layout/fragment_product_history_0", LayoutIds.fragment_product_history);
      sKeys.put("layout/fragment_ranking_category_sheet_dialog_0", LayoutIds.fragment_ranking_category_sheet_dialog);
      sKeys.put("layout/fragment_recommend_review_banner_0", LayoutIds.fragment_recommend_review_banner);
      sKeys.put("layout/fragment_related_goods_0", LayoutIds.fragment_related_goods);
      // The key and the LayoutIds field use the same spelling of the name. A lookup built from any
      // other spelling of this name gets null.
      sKeys.put("layout/fragment_request_pigment_dailog_0", LayoutIds.fragment_request_pigment_dailog);
      sKeys.put("layout/fragment_review_list_0", LayoutIds.fragment_review_list);
      sKeys.put("layout/fragment_review_topic_0", LayoutIds.fragment_review_topic);
      sKeys.put("layout/fragment_sample_goods_review_0", LayoutIds.fragment_sample_goods_review);
      sKeys.put("layout/fragment_scrap_lorlezo_0", LayoutIds.fragment_scrap_lorlezo);
      sKeys.put("layout/fragment_scrap_review_0", LayoutIds.fragment_scrap_review);
      sKeys.put("layout/fragment_search_ingredient_autocomplete_0", LayoutIds.fragment_search_ingredient_autocomplete);
      sKeys.put("layout/fragment_search_order_sheet_0", LayoutIds.fragment_search_order_sheet);
      sKeys.put("layout/fragment_search_product_autocomplete_0", LayoutIds.fragment_search_product_autocomplete);
      sKeys.put("layout/fragment_search_product_recommend_0", LayoutIds.fragment_search_product_recommend);
      sKeys.put("layout/fragment_select_pigment_review_product_0", LayoutIds.fragment_select_pigment_review_product);
      sKeys.put("layout/fragment_select_skin_tone_bottom_dialog_0", LayoutIds.fragment_select_skin_tone_bottom_dialog);
      // This entry and the one above differ only by the "_p" at the end of the layout name. The
      // "_0" is appended after the full name, so the key ends in "_p_0", and the two keys stay
      // distinct.
      sKeys.put("layout/fragment_select_skin_tone_bottom_dialog_p_0", LayoutIds.fragment_select_skin_tone_bottom_dialog_p);
      sKeys.put("layout/fragment_selected_review_product_0", LayoutIds.fragment_selected_review_product);
      sKeys.put("layout/fragment_shopping_filter_sheet_0", LayoutIds.fragment_shopping_filter_sheet);
      sKeys.put("layout/fragment_shopping_home_0", LayoutIds.fragment_shopping_home);
      sKeys.put("layout/fragment_shopping_tab_deal_event_0", LayoutIds.fragment_shopping_tab_deal_event);
      sKeys.put("layout/fragment_simple_text_bottom_sheet_0", LayoutIds.fragment_simple_text_bottom_sheet);
      sKeys.put("layout/fragment_srch_product_ingredient_insert_0", LayoutIds.fragment_srch_product_ingredient_insert);
      sKeys.put("layout/fragment_terms_0", LayoutIds.fragment_terms);
      sKeys.put("layout/fragment_text_search_result_0", LayoutIds.fragment_text_search_result);
      sKeys.put("layout/fragment_text_search_result_product_0", LayoutIds.fragment_text_search_result_product);
      sKeys.put("layout/fragment_text_search_result_shopping_0", LayoutIds.fragment_text_search_result_shopping);
      sKeys.put("layout/fragment_thirdparty_signup_0", LayoutIds.fragment_thirdparty_signup);
      sKeys.put("layout/fragment_try_sample_category_0", LayoutIds.fragment_try_sample_category);
      sKeys.put("layout/fragment_try_sample_goods_0", LayoutIds.fragment_try_sample_goods);
      sKeys.put("layout/header_review_detail_0", LayoutIds.header_review_detail);
      sKeys.put("layout/item_ad_event_prize_0", LayoutIds.item_ad_event_prize);
      sKeys.put("layout/item_adevent_info_0", LayoutIds.item_adevent_info);
      sKeys.put("layout/item_adsurvey_question_0", LayoutIds.item_adsurvey_question);
      sKeys.put("layout/item_adsurvey_radiobutton_0", LayoutIds.item_adsurvey_radiobutton);
      sKeys.put("layout/item_adsurvey_satisfaction_answer_0", LayoutIds.item_adsurvey_satisfaction_answer);
      sKeys.put("layout/item_adsurvey_subjective_answer_0", LayoutIds.item_adsurvey_subjective_answer);
      sKeys.put("layout/item_ai_recommendation_title_0", LayoutIds.item_ai_recommendation_title);
      sKeys.put("layout/item_ai_recommendations_0", LayoutIds.item_ai_recommendations);
      sKeys.put("layout/item_award_banner_content_0", LayoutIds.item_award_banner_content);
      sKeys.put("layout/item_award_category_select_0", LayoutIds.item_award_category_select);
      sKeys.put("layout/item_award_detail_a_large_0", LayoutIds.item_award_detail_a_large);
      sKeys.put("layout/item_award_detail_a_small_0", LayoutIds.item_award_detail_a_small);
      sKeys.put("layout/item_award_detail_b_0", LayoutIds.item_award_detail_b);
      sKeys.put("layout/item_award_detail_c_0", LayoutIds.item_award_detail_c);
      sKeys.put("layout/item_award_detail_header_0", LayoutIds.item_award_detail_header);
      sKeys.put("layout/item_award_detail_main_tab_0", LayoutIds.item_award_detail_main_tab);
      sKeys.put("layout/item_award_detail_main_tab_background_0", LayoutIds.item_award_detail_main_tab_background);
      sKeys.put("layout/item_award_detail_shimmer_a_0", LayoutIds.item_award_detail_shimmer_a);
      sKeys.put("layout/item_award_detail_shimmer_b_0", LayoutIds.item_award_detail_shimmer_b);
      sKeys.put("layout/item_award_detail_shimmer_c_0", LayoutIds.item_award_detail_shimmer_c);
      sKeys.put("layout/item_award_detail_sub_tab_0", LayoutIds.item_award_detail_sub_tab);
      sKeys.put("layout/item_award_header_0", LayoutIds.item_award_header);
      sKeys.put("layout/item_award_shortcut_light_mode_0", LayoutIds.item_award_shortcut_light_mode);
      sKeys.put("layout/item_award_title_0", LayoutIds.item_award_title);
      sKeys.put("layout/item_award_year_0", LayoutIds.item_award_year);
      sKeys.put("layout/item_beauty_on_0", LayoutIds.item_beauty_on);
      sKeys.put("layout/item_brand_0", LayoutIds.item_brand);
      sKeys.put("layout/item_category_filter_0", LayoutIds.item_category_filter);
      sKeys.put("layout/item_category_primary_0", LayoutIds.item_category_primary);
      sKeys.put("layout/item_category_second_0", LayoutIds.item_category_second);
      sKeys.put("layout/item_category_third_0", LayoutIds.item_category_third);
      sKeys.put("layout/item_category_total_0", LayoutIds.item_category_total);
      sKeys.put("layout/item_color_cosmetic_product_0", LayoutIds.item_color_cosmetic_product);
      sKeys.put("layout/item_compose_search_product_0", LayoutIds.item_compose_search_product);
      sKeys.put("layout/item_dic_entrance_0", LayoutIds.item_dic_entrance);
      sKeys.put("layout/item_dic_ingr_result_0", LayoutIds.item_dic_ingr_result);
      sKeys.put("layout/item_dropdown_0", LayoutIds.item_dropdown);
      sKeys.put("layout/item_event_0", LayoutIds.item_event);
      sKeys.put("layout/item_event_category_tab_0", LayoutIds.item_event_category_tab);
      sKeys.put("layout/item_event_horizontal_0", LayoutIds.item_event_horizontal);
      sKeys.put("layout/item_event_option_selection_0", LayoutIds.item_event_option_selection);
      sKeys.put("layout/item_event_premium_da_0", LayoutIds.item_event_premium_da);
      sKeys.put("layout/item_ewg_hazard_grade_0", LayoutIds.item_ewg_hazard_grade);
      sKeys.put("layout/item_faq_0", LayoutIds.item_faq);
      sKeys.put("layout/item_favorite_brand_0", LayoutIds.item_favorite_brand);
      sKeys.put("layout/item_folder_list_0", LayoutIds.item_folder_list);
      sKeys.put("layout/item_folder_popup_0", LayoutIds.item_folder_popup);
      sKeys.put("layout/item_functional_material_0", LayoutIds.item_functional_material);
      sKeys.put("layout/item_gallery_pigment_upload_0", LayoutIds.item_gallery_pigment_upload);
      sKeys.put("layout/item_goods_0", LayoutIds.item_goods);
      sKeys.put("layout/item_goods_badge_rounded_large_0", LayoutIds.item_goods_badge_rounded_large);
      sKeys.put("layout/item_goods_badge_rounded_medium_0", LayoutIds.item_goods_badge_rounded_medium);
      sKeys.put("layout/item_goods_badge_squared_accent_0", LayoutIds.item_goods_badge_squared_accent);
      sKeys.put("layout/item_goods_badge_squared_tertiary_0", LayoutIds.item_goods_badge_squared_tertiary);
      sKeys.put("layout/item_goods_collapse_image_0", LayoutIds.item_goods_collapse_image);
      sKeys.put("layout/item_goods_extend_footer_image_0", LayoutIds.item_goods_extend_footer_image);
      sKeys.put("layout/item_goods_extend_image_0", LayoutIds.item_goods_extend_image);
      sKeys.put("layout/item_goods_first_shopping_support_0", LayoutIds.item_goods_first_shopping_support);
      sKeys.put("layout/item_goods_horizontal_0", LayoutIds.item_goods_horizontal);
      sKeys.put("layout/item_goods_maximum_benefit_0", LayoutIds.item_goods_maximum_benefit);
      sKeys.put("layout/item_goods_maximum_benefit_coupon_0", LayoutIds.item_goods_maximum_benefit_coupon);
      sKeys.put("layout/item_goods_maximum_benefit_divider_0", LayoutIds.item_goods_maximum_benefit_divider);
      sKeys.put("layout/item_goods_maximum_benefit_expandable_0", LayoutIds.item_goods_maximum_benefit_expandable);
      sKeys.put("layout/item_goods_maximum_benefit_info_dialog_0", LayoutIds.item_goods_maximum_benefit_info_dialog);
      sKeys.put("layout/item_goods_maximum_benefit_loading_0", LayoutIds.item_goods_maximum_benefit_loading);
      sKeys.put("layout/item_goods_maximum_benefit_price_0", LayoutIds.item_goods_maximum_benefit_price);
      sKeys.put("layout/item_goods_maximum_benefit_reward_0", LayoutIds.item_goods_maximum_benefit_reward);
      sKeys.put("layout/item_goods_maximum_benefit_sub_0", LayoutIds.item_goods_maximum_benefit_sub);
      sKeys.put("layout/item_goods_select_action_sheet_0", LayoutIds.item_goods_select_action_sheet);
      sKeys.put("layout/item_lorlezo_collection_0", LayoutIds.item_lorlezo_collection);
      sKeys.put("layout/item_lorlezo_collection_title_0", LayoutIds.item_lorlezo_collection_title);
      sKeys.put("layout/item_in_my_pouch_category_0", LayoutIds.item_in_my_pouch_category);
      sKeys.put("layout/item_in_my_pouch_select_product_0", LayoutIds.item_in_my_pouch_select_product);
      sKeys.put("layout/item_ingredient_notice_0", LayoutIds.item_ingredient_notice);
      sKeys.put("layout/item_ingredient_purpose_group_graph_0", LayoutIds.item_ingredient_purpose_group_graph);
      sKeys.put("layout/item_main_ingredient_0", LayoutIds.item_main_ingredient);
      sKeys.put("layout/item_main_ingredient_info_0", LayoutIds.item_main_ingredient_info);
      sKeys.put("layout/item_main_ingredient_info_simple_0", LayoutIds.item_main_ingredient_info_simple);
      sKeys.put("layout/item_makeup_category_filter_0", LayoutIds.item_makeup_category_filter);
      sKeys.put("layout/item_makeup_recommend_ranking_0", LayoutIds.item_makeup_recommend_ranking);
      sKeys.put("layout/item_matched_ingredient_0", LayoutIds.item_matched_ingredient);
      sKeys.put("layout/item_matched_ingredient_count_0", LayoutIds.item_matched_ingredient_count);
      sKeys.put("layout/item_material_bullet_0", LayoutIds.item_material_bullet);
      sKeys.put("layout/item_material_bullet_header_0", LayoutIds.item_material_bullet_header);
      sKeys.put("layout/item_material_ingredient_0", LayoutIds.item_material_ingredient);
      sKeys.put("layout/item_my_news_0", LayoutIds.item_my_news);
      sKeys.put("layout/item_other_color_0", LayoutIds.item_other_color);
      sKeys.put("layout/item_other_color_product_0", LayoutIds.item_other_color_product);
      sKeys.put("layout/item_personalized_ranking_theme_0", LayoutIds.item_personalized_ranking_theme);
      sKeys.put("layout/item_pigment_category_0", LayoutIds.item_pigment_category);
      sKeys.put("layout/item_pigment_category_filter_0", LayoutIds.item_pigment_category_filter);
      sKeys.put("layout/item_pigment_empty_0", LayoutIds.item_pigment_empty);
      sKeys.put("layout/item_pigment_gallery_0", LayoutIds.item_pigment_gallery);
      sKeys.put("layout/item_pigment_gallery_header_0", LayoutIds.item_pigment_gallery_header);
      sKeys.put("layout/item_pigment_graph_0", LayoutIds.item_pigment_graph);
      sKeys.put("layout/item_pigment_history_0", LayoutIds.item_pigment_history);
      sKeys.put("layout/item_pigment_history_header_0", LayoutIds.item_pigment_history_header);
      sKeys.put("layout/item_pigment_image_0", LayoutIds.item_pigment_image);
      sKeys.put("layout/item_pigment_product_search_0", LayoutIds.item_pigment_product_search);
      sKeys.put("layout/item_pigment_upload_0", LayoutIds.item_pigment_upload);
      sKeys.put("layout/item_popular_color_cosmetic_0", LayoutIds.item_popular_color_cosmetic);
      sKeys.put("layout/item_premium_product_0", LayoutIds.item_premium_product);
      sKeys.put("layout/item_product_common_0", LayoutIds.item_product_common);
      sKeys.put("layout/item_product_detail_image_0", LayoutIds.item_product_detail_image);
      sKeys.put("layout/item_product_recently_0", LayoutIds.item_product_recently);
      sKeys.put("layout/item_product_review_0", LayoutIds.item_product_review);
      sKeys.put("layout/item_product_select_dialog_0", LayoutIds.item_product_select_dialog);
      sKeys.put("layout/item_product_view_0", LayoutIds.item_product_view);
      sKeys.put("layout/item_purpose_group_ingredient_0", LayoutIds.item_purpose_group_ingredient);
      sKeys.put("layout/item_purpose_group_ingredient_header_0", LayoutIds.item_purpose_group_ingredient_header);
      sKeys.put("layout/item_ranking_product_0", LayoutIds.item_ranking_product);
      sKeys.put("layout/item_recommend_goods_0", LayoutIds.item_recommend_goods);
      sKeys.put("layout/item_recommendation_list_0", LayoutIds.item_recommendation_list);
      sKeys.put("layout/item_related_goods_0", LayoutIds.item_related_goods);
      sKeys.put("layout/item_related_goods_carousel_all_0", LayoutIds.item_related_goods_carousel_all);
      sKeys.put("layout/item_review_image_0", LayoutIds.item_review_image);
      sKeys.put("layout/item_review_image_collection_0", LayoutIds.item_review_image_collection);
      sKeys.put("layout/item_safety_ingredient_header_0", LayoutIds.item_safety_ingredient_header);
      sKeys.put("layout/item_sample_goods_group_list_loading_0", LayoutIds.item_sample_goods_group_list_loading);
      sKeys.put("layout/item_sample_goods_list_0", LayoutIds.item_sample_goods_list);
      sKeys.put("layout/item_sample_goods_list_banner_0", LayoutIds.item_sample_goods_list_banner);
      sKeys.put("layout/item_sample_goods_list_header_0", LayoutIds.item_sample_goods_list_header);
      sKeys.put("layout/item_sample_goods_list_loading_0", LayoutIds.item_sample_goods_list_loading);
      sKeys.put("layout/item_sample_goods_request_category_chip_0", LayoutIds.item_sample_goods_request_category_chip);
      sKeys.put("layout/item_sample_goods_review_0", LayoutIds.item_sample_goods_review);
      sKeys.put("layout/item_sample_goods_review_write_header_0", LayoutIds.item_sample_goods_review_write_header);
      sKeys.put("layout/item_sample_goods_review_write_product_0", LayoutIds.item_sample_goods_review_write_product);
      sKeys.put("layout/item_scrap_review_0", LayoutIds.item_scrap_review);
      sKeys.put("layout/item_search_order_0", LayoutIds.item_search_order);
      sKeys.put("layout/item_search_product_0", LayoutIds.item_search_product);
      sKeys.put("layout/item_search_query_autocomplete_0", LayoutIds.item_search_query_autocomplete);
      sKeys.put("layout/item_search_query_autocomplete_brand_category_0", LayoutIds.item_search_query_autocomplete_brand_category);
      sKeys.put("layout/item_select_popup_0", LayoutIds.item_select_popup);
      sKeys.put("layout/item_setting_0", LayoutIds.item_setting);
      sKeys.put("layout/item_shopping_filter_chip_0", LayoutIds.item_shopping_filter_chip);
      sKeys.put("layout/item_shopping_filter_slider_0", LayoutIds.item_shopping_filter_slider);
      sKeys.put("layout/item_similar_color_0", LayoutIds.item_similar_color);
      sKeys.put("layout/item_similar_color_product_0", LayoutIds.item_similar_color_product);
      sKeys.put("layout/item_similar_ingredient_hint_product_0", LayoutIds.item_similar_ingredient_hint_product);
      sKeys.put("layout/item_similar_ingredient_hint_product_header_0", LayoutIds.item_similar_ingredient_hint_product_header);
      sKeys.put("layout/item_similar_ingredient_product_0", LayoutIds.item_similar_ingredient_product);
      sKeys.put("layout/item_similar_ingredient_product_card_0", LayoutIds.item_similar_ingredient_product_card);
      sKeys.put("layout/item_similar_ingredient_product_footer_0", LayoutIds.item_similar_ingredient_product_footer);
      sKeys.put("layout/item_similar_ingredient_product_header_0", LayoutIds.item_similar_ingredient_product_header);
      sKeys.put("layout/item_skin_tone_guide_0", LayoutIds.item_skin_tone_guide);
      sKeys.put("layout/item_skin_type_ingredient_0", LayoutIds.item_skin_type_ingredient);
      sKeys.put("layout/item_skin_type_ingredient_header_0", LayoutIds.item_skin_type_ingredient_header);
      sKeys.put("layout/item_space_0", LayoutIds.item_space);
      sKeys.put("layout/item_sub_product_select_0", LayoutIds.item_sub_product_select);
      sKeys.put("layout/item_text_search_result_shopping_header_0", LayoutIds.item_text_search_result_shopping_header);
      sKeys.put("layout/item_user_review_0", LayoutIds.item_user_review);
      sKeys.put("layout/layout_ad_event_content_prizes_0", LayoutIds.layout_ad_event_content_prizes);
      sKeys.put("layout/layout_ad_event_detail_image_0", LayoutIds.layout_ad_event_detail_image);
      sKeys.put("layout/layout_ad_product_recommend_type_a_0", LayoutIds.layout_ad_product_recommend_type_a);
      sKeys.put("layout/layout_ad_product_recommend_type_b_0", LayoutIds.layout_ad_product_recommend_type_b);
      sKeys.put("layout/layout_adevent_textinfo_0", LayoutIds.layout_adevent_textinfo);
      sKeys.put("layout/layout_adeventwinner_address_0", LayoutIds.layout_adeventwinner_address);
      sKeys.put("layout/layout_adeventwinner_prizecheckinfo_0", LayoutIds.layout_adeventwinner_prizecheckinfo);
      sKeys.put("layout/layout_adeventwinner_prizeinfo_0", LayoutIds.layout_adeventwinner_prizeinfo);
      sKeys.put("layout/layout_adeventwinner_shipping_0", LayoutIds.layout_adeventwinner_shipping);
      sKeys.put("layout/layout_adeventwinner_winnernotice_0", LayoutIds.layout_adeventwinner_winnernotice);
      sKeys.put("layout/layout_age_filter_0", LayoutIds.layout_age_filter);
      sKeys.put("layout/layout_award_banner_0", LayoutIds.layout_award_banner);
      sKeys.put("layout/layout_award_detail_content_loading_0", LayoutIds.layout_award_detail_content_loading);
      sKeys.put("layout/layout_award_detail_header_loading_0", LayoutIds.layout_award_detail_header_loading);
      sKeys.put("layout/layout_award_detail_loading_0", LayoutIds.layout_award_detail_loading);
      sKeys.put("layout/layout_award_home_loading_0", LayoutIds.layout_award_home_loading);
      sKeys.put("layout/layout_birthyear_text_0", LayoutIds.layout_birthyear_text);
      sKeys.put("layout/layout_brand_search_edit_text_view_0", LayoutIds.layout_brand_search_edit_text_view);
      sKeys.put("layout/layout_check_color_cosmetic_result_0", LayoutIds.layout_check_color_cosmetic_result);
      sKeys.put("layout/layout_comment_input_0", LayoutIds.layout_comment_input);
      sKeys.put("layout/layout_comment_list_title_0", LayoutIds.layout_comment_list_title);
      sKeys.put("layout/layout_content_reactions_0", LayoutIds.layout_content_reactions);
      sKeys.put("layout/layout_custom_tab_search_product_recommend_0", LayoutIds.layout_custom_tab_search_product_recommend);
      sKeys.put("layout/layout_custom_toolbar_wrapper_0", LayoutIds.layout_custom_toolbar_wrapper);
      sKeys.put("layout/layout_delete_button_container_0", LayoutIds.layout_delete_button_container);
      sKeys.put("layout/layout_delivery_address_input_0", LayoutIds.layout_delivery_address_input);
      sKeys.put("layout/layout_editor_bottom_information_0", LayoutIds.layout_editor_bottom_information);
      sKeys.put("layout/layout_editor_information_0", LayoutIds.layout_editor_information);
      sKeys.put("layout/layout_event_content_0", LayoutIds.layout_event_content);
      sKeys.put("layout/layout_event_content_header_0", LayoutIds.layout_event_content_header);
      sKeys.put("layout/layout_event_content_wish_share_0", LayoutIds.layout_event_content_wish_share);
      sKeys.put("layout/layout_event_cover_0", LayoutIds.layout_event_cover);
      sKeys.put("layout/layout_ewg_hazard_0", LayoutIds.layout_ewg_hazard);
      sKeys.put("layout/layout_ewg_score_0", LayoutIds.layout_ewg_score);
      sKeys.put("layout/layout_filter_chip_container_0", LayoutIds.layout_filter_chip_container);
      sKeys.put("layout/layout_food_type_info_section_0", LayoutIds.layout_food_type_info_section);
      sKeys.put("layout/layout_goods_list_header_info_view_0", LayoutIds.layout_goods_list_header_info_view);
      sKeys.put("layout/layout_graph_filter_0", LayoutIds.layout_graph_filter);
      sKeys.put("layout/layout_horizontal_category_0", LayoutIds.layout_horizontal_category);
      sKeys.put("layout/layout_valrazo_company_information_0", LayoutIds.layout_valrazo_company_information);
      sKeys.put("layout/layout_valrazo_plus_actions_0", LayoutIds.layout_valrazo_plus_actions);
      sKeys.put("layout/layout_valrazo_plus_content_0", LayoutIds.layout_valrazo_plus_content);
      sKeys.put("layout/layout_lorlezo_image_banner_0", LayoutIds.layout_lorlezo_image_banner);
      sKeys.put("layout/layout_lorlezo_video_banner_0", LayoutIds.layout_lorlezo_video_banner);
      sKeys.put("layout/layout_lorlezo_video_title_0", LayoutIds.layout_lorlezo_video_title);
      sKeys.put("layout/layout_info_pigment_review_upload_0", LayoutIds.layout_info_pigment_review_upload);
      sKeys.put("layout/layout_ingredient_description_0", LayoutIds.layout_ingredient_description);
      sKeys.put("layout/layout_ingredient_detail_guide_0", LayoutIds.layout_ingredient_detail_guide);
      sKeys.put("layout/layout_ingredient_list_empty_view_0", LayoutIds.layout_ingredient_list_empty_view);
      sKeys.put("layout/layout_ingredient_notice_0", LayoutIds.layout_ingredient_notice);
      sKeys.put("layout/layout_ingredientdetail_purpose_group_abstract_0", LayoutIds.layout_ingredientdetail_purpose_group_abstract);
      sKeys.put("layout/layout_ingredientdetail_safety_abstract_0", LayoutIds.layout_ingredientdetail_safety_abstract);
      sKeys.put("layout/layout_ingredientdetail_skintype_abstract_0", LayoutIds.layout_ingredientdetail_skintype_abstract);
      sKeys.put("layout/layout_item_award_goods_price_0", LayoutIds.layout_item_award_goods_price);
      sKeys.put("layout/layout_item_award_product_price_0", LayoutIds.layout_item_award_product_price);
      sKeys.put("layout/layout_loading_product_detail_0", LayoutIds.layout_loading_product_detail);
      sKeys.put("layout/layout_makeup_ranking_0", LayoutIds.layout_makeup_ranking);
      sKeys.put("layout/layout_makeup_shopping_0", LayoutIds.layout_makeup_shopping);
      sKeys.put("layout/layout_material_content_graph_0", LayoutIds.layout_material_content_graph);
      sKeys.put("layout/layout_mdpick_item_0", LayoutIds.layout_mdpick_item);
      sKeys.put("layout/layout_new_pigment_image_upload_0", LayoutIds.layout_new_pigment_image_upload);
      sKeys.put("layout/layout_original_product_0", LayoutIds.layout_original_product);
      sKeys.put("layout/layout_other_color_0", LayoutIds.layout_other_color);
      sKeys.put("layout/layout_personalized_ranking_theme_row_0", LayoutIds.layout_personalized_ranking_theme_row);
      sKeys.put("layout/layout_pigment_history_state_image_0", LayoutIds.layout_pigment_history_state_image);
      sKeys.put("layout/layout_pigment_image_upload_0", LayoutIds.layout_pigment_image_upload);
      // The key is built from the layout name exactly as spelled here, and the value comes from
      // the LayoutIds field with that same spelling. Renaming either one without the other makes
      // this key return a different id, or leaves no key that matches the layout at all.
      sKeys.put("layout/layout_pigment_review_deatil_pigment_image_0", LayoutIds.layout_pigment_review_deatil_pigment_image);
      sKeys.put("layout/layout_pigment_review_write_state_0", LayoutIds.layout_pigment_review_write_state);
      sKeys.put("layout/layout_product_detail_payback_coupon_0", LayoutIds.layout_product_detail_payback_coupon);
      sKeys.put("layout/layout_product_detail_top_info_row_0", LayoutIds.layout_product_detail_top_info_row);
      sKeys.put("layout/layout_product_information_compare_content_0", LayoutIds.layout_product_information_compare_content);
      sKeys.put("layout/layout_product_information_review_content_0", LayoutIds.layout_product_information_review_content);
      sKeys.put("layout/layout_product_review_filter_0", LayoutIds.layout_product_review_filter);
      sKeys.put("layout/layout_product_review_footer_0", LayoutIds.layout_product_review_footer);
      sKeys.put("layout/layout_product_review_header_0", LayoutIds.layout_product_review_header);
      sKeys.put("layout/layout_product_summary_0", LayoutIds.layout_product_summary);
      sKeys.put("layout/layout_product_topic_filter_0", LayoutIds.layout_product_topic_filter);
      sKeys.put("layout/layout_product_topic_item_0", LayoutIds.layout_product_topic_item);
      sKeys.put("layout/layout_product_topic_line_filter_0", LayoutIds.layout_product_topic_line_filter);
      sKeys.put("layout/layout_product_topic_line_filter_item_0", LayoutIds.layout_product_topic_line_filter_item);
      sKeys.put("layout/layout_product_topic_no_item_0", LayoutIds.layout_product_topic_no_item);
      sKeys.put("layout/layout_promotion_stamp_0", LayoutIds.layout_promotion_stamp);
      sKeys.put("layout/layout_provider_information_line_0", LayoutIds.layout_provider_information_line);
      sKeys.put("layout/layout_purpose_group_section_0", LayoutIds.layout_purpose_group_section);
      sKeys.put("layout/layout_rating_progressbar_0", LayoutIds.layout_rating_progressbar);
      sKeys.put("layout/layout_review_actions_0", LayoutIds.layout_review_actions);
      sKeys.put("layout/layout_review_blind_cover_0", LayoutIds.layout_review_blind_cover);
      sKeys.put("layout/layout_review_block_user_cover_0", LayoutIds.layout_review_block_user_cover);
      sKeys.put("layout/layout_review_checking_guide_banner_0", LayoutIds.layout_review_checking_guide_banner);
      sKeys.put("layout/layout_review_content_0", LayoutIds.layout_review_content);
      sKeys.put("layout/layout_review_content_text_0", LayoutIds.layout_review_content_text);
      sKeys.put("layout/layout_review_edit_text_0", LayoutIds.layout_review_edit_text);
      sKeys.put("layout/layout_review_filter_0", LayoutIds.layout_review_filter);
      sKeys.put("layout/layout_review_ggom_labels_0", LayoutIds.layout_review_ggom_labels);
      sKeys.put("layout/layout_review_labels_0", LayoutIds.layout_review_labels);
      sKeys.put("layout/layout_review_lock_cover_0", LayoutIds.layout_review_lock_cover);
      sKeys.put("layout/layout_review_product_a_0", LayoutIds.layout_review_product_a);
      sKeys.put("layout/layout_review_product_b_0", LayoutIds.layout_review_product_b);
      sKeys.put("layout/layout_review_rating_0", LayoutIds.layout_review_rating);
      sKeys.put("layout/layout_review_rating_selection_0", LayoutIds.layout_review_rating_selection);
      sKeys.put("layout/layout_review_rule_banner_0", LayoutIds.layout_review_rule_banner);
      sKeys.put("layout/layout_review_writer_0", LayoutIds.layout_review_writer);
      sKeys.put("layout/layout_review_writer_follow_0", LayoutIds.layout_review_writer_follow);
      sKeys.put("layout/layout_safety_section_0", LayoutIds.layout_safety_section);
      sKeys.put("layout/layout_sale_goods_item_0", LayoutIds.layout_sale_goods_item);
      sKeys.put("layout/layout_sample_goods_group_list_activity_loading_0", LayoutIds.layout_sample_goods_group_list_activity_loading);
      sKeys.put("layout/layout_sample_goods_group_list_loading_0", LayoutIds.layout_sample_goods_group_list_loading);
      sKeys.put("layout/layout_sample_goods_list_activity_loading_0", LayoutIds.layout_sample_goods_list_activity_loading);
      sKeys.put("layout/layout_sample_goods_list_loading_0", LayoutIds.layout_sample_goods_list_loading);
      sKeys.put("layout/layout_sample_goods_review_write_loading_0", LayoutIds.layout_sample_goods_review_write_loading);
      sKeys.put("layout/layout_search_product_empty_view_0", LayoutIds.layout_search_product_empty_view);
      sKeys.put("layout/layout_search_product_filter_0", LayoutIds.layout_search_product_filter);
      sKeys.put("layout/layout_search_product_selected_ingredient_0", LayoutIds.layout_search_product_selected_ingredient);
      sKeys.put("layout/layout_search_product_summary_0", LayoutIds.layout_search_product_summary);
      sKeys.put("layout/layout_selected_pigment_image_0", LayoutIds.layout_selected_pigment_image);
      sKeys.put("layout/layout_sign_up_header_0", LayoutIds.layout_sign_up_header);
      sKeys.put("layout/layout_similar_color_0", LayoutIds.layout_similar_color);
      sKeys.put("layout/layout_similar_ingredient_product_price_0", LayoutIds.layout_similar_ingredient_product_price);
      sKeys.put("layout/layout_skin_type_graph_0", LayoutIds.layout_skin_type_graph);
      sKeys.put("layout/layout_skin_type_section_0", LayoutIds.layout_skin_type_section);
      sKeys.put("layout/layout_skin_type_single_graph_0", LayoutIds.layout_skin_type_single_graph);
      sKeys.put("layout/layout_sns_info_input_0", LayoutIds.layout_sns_info_input);
      sKeys.put("layout/layout_survey_header_0", LayoutIds.layout_survey_header);
      sKeys.put("layout/layout_text_select_bottom_sheet_0", LayoutIds.layout_text_select_bottom_sheet);
      sKeys.put("layout/layout_video_ad_product_0", LayoutIds.layout_video_ad_product);
      sKeys.put("layout/layout_video_product_container_0", LayoutIds.layout_video_product_container);
      sKeys.put("layout/layout_video_view_0", LayoutIds.layout_video_view);
      sKeys.put("layout/popup_category_select_0", LayoutIds.popup_category_select);
      sKeys.put("layout/popup_default_text_input_0", LayoutIds.popup_default_text_input);
      sKeys.put("layout/popup_email_register_0", LayoutIds.popup_email_register);
      sKeys.put("layout/popup_event_winner_0", LayoutIds.popup_event_winner);
      sKeys.put("layout/popup_folder_list_0", LayoutIds.popup_folder_list);
      sKeys.put("layout/popup_valrazo_plus_collection_selected_0", LayoutIds.popup_valrazo_plus_collection_selected);
      sKeys.put("layout/popup_image_0", LayoutIds.popup_image);
      sKeys.put("layout/popup_password_modify_0", LayoutIds.popup_password_modify);
      sKeys.put("layout/popup_push_setting_0", LayoutIds.popup_push_setting);
      sKeys.put("layout/popup_select_0", LayoutIds.popup_select);
      sKeys.put("layout/popup_version_information_0", LayoutIds.popup_version_information);
      sKeys.put("layout/question_category_spinner_title_0", LayoutIds.question_category_spinner_title);
      // This is entry 491. That count is where the 491 passed to both constructors comes from.
      // Adding more entries still works without touching those numbers, because both tables grow
      // past their starting size; the numbers only affect how soon they first resize.
      sKeys.put("layout/view_award_detail_header_aggregate_0", LayoutIds.view_award_detail_header_aggregate);
    }
  }
}
