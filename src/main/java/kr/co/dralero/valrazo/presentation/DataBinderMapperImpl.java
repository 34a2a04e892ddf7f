package kr.co.dralero.valrazo.presentation;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import app.res.LayoutIds;

/**
 * The only state this class holds is the static layoutIds table, and nothing in this file changes
 * it after the static block has run. Each listed layout gets its own code, and the codes run from
 * 1 to 491 with no gaps and no repeats.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to their numeric binding codes, filled once when the class is loaded.
  public static final SparseIntArray layoutIds;

  static {
    // The JVM runs this static block once, under the class initialization lock. A thread that
    // reads layoutIds during that time waits until the block finishes, so no thread sees a
    // half-filled table. The capacity of 491 equals the number of put calls below, so the backing
    // arrays are sized once and never grow while the table fills. If a layout is added without
    // raising this number, lookups still work because put grows the arrays when needed. The cost
    // is one extra reallocation.
    layoutIds = new SparseIntArray(491);
    // Codes start at 1, not 0. SparseIntArray.get(key) returns 0 when the key is absent. So
    // layoutIds.get(LayoutIds.activity_main) gives 48, while an id not in this list gives 0, a
    // value no entry uses. put inserts each key at its sorted position, so the order of these
    // calls does not affect lookups. For a repeated key, put keeps only the last value. If two
    // LayoutIds constants held the same int, the later code would silently replace the earlier
    // one.
    layoutIds.put(LayoutIds.actionbar_product_review_toolbar, 1);
    layoutIds.put(LayoutIds.activity_ad_event_content, 2);
    layoutIds.put(LayoutIds.activity_ad_event_winner, 3);
    layoutIds.put(LayoutIds.activity_ad_survey, 4);
    layoutIds.put(LayoutIds.activity_ad_survey_complete, 5);
    layoutIds.put(LayoutIds.activity_apply_event, 6);
    layoutIds.put(LayoutIds.activity_authentication_web, 7);
    layoutIds.put(LayoutIds.activity_award, 8);
    layoutIds.put(LayoutIds.activity_award_banner_content, 9);
    layoutIds.put(LayoutIds.activity_award_detail, 10);
    layoutIds.put(LayoutIds.activity_award_product_list, 11);
    layoutIds.put(LayoutIds.activity_brand_search, 12);
    layoutIds.put(LayoutIds.activity_category_event_list, 13);
    layoutIds.put(LayoutIds.activity_certification_web, 14);
    layoutIds.put(LayoutIds.activity_check_color_cosmetics, 15);
    layoutIds.put(LayoutIds.activity_comment_list, 16);
    layoutIds.put(LayoutIds.activity_concept_planning_web, 17);
    layoutIds.put(LayoutIds.activity_coupon, 18);
    layoutIds.put(LayoutIds.activity_delivery_address_edit, 19);
    layoutIds.put(LayoutIds.activity_dic_content_allergy, 20);
    layoutIds.put(LayoutIds.activity_dic_content_cosmedical, 21);
    layoutIds.put(LayoutIds.activity_dic_content_ewg, 22);
    layoutIds.put(LayoutIds.activity_dic_content_ingr_list, 23);
    layoutIds.put(LayoutIds.activity_dic_content_skintype, 24);
    layoutIds.put(LayoutIds.activity_dic_content_twenty, 25);
    layoutIds.put(LayoutIds.activity_event_apply_complete, 26);
    layoutIds.put(LayoutIds.activity_event_pigment_review, 27);
    layoutIds.put(LayoutIds.activity_event_pigment_review_write, 28);
    layoutIds.put(LayoutIds.activity_event_terms, 29);
    layoutIds.put(LayoutIds.activity_faq, 30);
    layoutIds.put(LayoutIds.activity_favorite_brand, 31);
    layoutIds.put(LayoutIds.activity_favorite_product, 32);
    layoutIds.put(LayoutIds.activity_following, 33);
    layoutIds.put(LayoutIds.activity_food_compare, 34);
    layoutIds.put(LayoutIds.activity_functional_material_list, 35);
    layoutIds.put(LayoutIds.activity_gallery, 36);
    layoutIds.put(LayoutIds.activity_gallery_folder, 37);
    layoutIds.put(LayoutIds.activity_valrazo_beauty_award, 38);
    // The codes follow the names in character-code order. In that order '_' comes before any
    // lowercase letter, so activity_valrazo_simple_web (39) comes before activity_lorlezo (40).
    // A new name goes where this rule places it, and every code after that point moves up by one.
    layoutIds.put(LayoutIds.activity_valrazo_simple_web, 39);
    layoutIds.put(LayoutIds.activity_lorlezo, 40);
    layoutIds.put(LayoutIds.activity_lorlezo_editor_detail, 41);
    layoutIds.put(LayoutIds.activity_in_my_pouch, 42);
    layoutIds.put(LayoutIds.activity_ingredient_dictionary, 43);
    layoutIds.put(LayoutIds.activity_ingredient_filter, 44);
    layoutIds.put(LayoutIds.activity_invite_friend, 45);
    layoutIds.put(LayoutIds.activity_launch, 46);
    layoutIds.put(LayoutIds.activity_login_email, 47);
    layoutIds.put(LayoutIds.activity_main, 48);
    layoutIds.put(LayoutIds.activity_makeup_giveaway, 49);
    layoutIds.put(LayoutIds.activity_my_news, 50);
    layoutIds.put(LayoutIds.activity_my_review, 51);
    layoutIds.put(LayoutIds.activity_mypage_scrap, 52);
    layoutIds.put(LayoutIds.activity_new_signup, 53);
    layoutIds.put(LayoutIds.activity_olduser_modify, 54);
    layoutIds.put(LayoutIds.activity_otheruser_review, 55);
    layoutIds.put(LayoutIds.activity_photo_fix_slide, 56);
    layoutIds.put(LayoutIds.activity_pigment_history, 57);
    layoutIds.put(LayoutIds.activity_pigment_image_gallery, 58);
    layoutIds.put(LayoutIds.activity_pigment_image_slide_gallery, 59);
    layoutIds.put(LayoutIds.activity_pigment_review_detail, 60);
    layoutIds.put(LayoutIds.activity_pigment_review_write, 61);
    layoutIds.put(LayoutIds.activity_product_compare_detail, 62);
    layoutIds.put(LayoutIds.activity_product_detail, 63);
    layoutIds.put(LayoutIds.activity_product_history, 64);
    layoutIds.put(LayoutIds.activity_product_ranking_rule, 65);
    layoutIds.put(LayoutIds.activity_product_request, 66);
    layoutIds.put(LayoutIds.activity_product_review, 67);
    layoutIds.put(LayoutIds.activity_product_story, 68);
    layoutIds.put(LayoutIds.activity_question, 69);
    layoutIds.put(LayoutIds.activity_request_correct, 70);
    layoutIds.put(LayoutIds.activity_reset_password, 71);
    layoutIds.put(LayoutIds.activity_review_detail, 72);
    layoutIds.put(LayoutIds.activity_review_photo_gallery, 73);
    layoutIds.put(LayoutIds.activity_review_photo_gallery_slide, 74);
    layoutIds.put(LayoutIds.activity_sample_goods_list, 75);
    layoutIds.put(LayoutIds.activity_sample_goods_review_write, 76);
    layoutIds.put(LayoutIds.activity_search_check_color_cosmetic, 77);
    layoutIds.put(LayoutIds.activity_search_entrance, 78);
    layoutIds.put(LayoutIds.activity_search_ingredient_based_products, 79);
    layoutIds.put(LayoutIds.activity_search_recently_viewed, 80);
    layoutIds.put(LayoutIds.activity_search_suggestions, 81);
    layoutIds.put(LayoutIds.activity_send_reset_password_email, 82);
    layoutIds.put(LayoutIds.activity_setting, 83);
    layoutIds.put(LayoutIds.activity_shopping, 84);
    layoutIds.put(LayoutIds.activity_shopping_web_base, 85);
    layoutIds.put(LayoutIds.activity_signin_faq, 86);
    layoutIds.put(LayoutIds.activity_similar_ingredient_entrance, 87);
    layoutIds.put(LayoutIds.activity_similar_ingredient_products, 88);
    layoutIds.put(LayoutIds.activity_special_offer_crew_web, 89);
    layoutIds.put(LayoutIds.activity_srch_product_ingredient_insert, 90);
    layoutIds.put(LayoutIds.activity_subscribing_editor, 91);
    layoutIds.put(LayoutIds.activity_tab_ingredientdetail, 92);
    layoutIds.put(LayoutIds.activity_terms, 93);
    layoutIds.put(LayoutIds.activity_text_search_result, 94);
    // The activity_ names end at 94. Adding one more activity_ layout would change this entry from
    // 95 to 96 and shift every code below it by the same amount.
    layoutIds.put(LayoutIds.bottom_sheet_event_options, 95);
    layoutIds.put(LayoutIds.category_list_window, 96);
    // The numbers in these names are compared as characters, not as values. That is why
    // component_button_icon_36 (97) comes before component_button_icon_40 (98), and both come
    // before component_button_solid_40 (99).
    layoutIds.put(LayoutIds.component_button_icon_36, 97);
    layoutIds.put(LayoutIds.component_button_icon_40, 98);
    layoutIds.put(LayoutIds.component_button_solid_40, 99);
    layoutIds.put(LayoutIds.component_contents_title, 100);
    layoutIds.put(LayoutIds.component_dropdown, 101);
    layoutIds.put(LayoutIds.component_form_text_field, 102);
    layoutIds.put(LayoutIds.component_horizontal_scroll_tab, 103);
    layoutIds.put(LayoutIds.component_list_menu_48, 104);
    layoutIds.put(LayoutIds.component_maintitle_l_48, 105);
    layoutIds.put(LayoutIds.component_subtitle_title_40, 106);
    layoutIds.put(LayoutIds.component_text_button_1, 107);
    layoutIds.put(LayoutIds.component_title, 108);
    layoutIds.put(LayoutIds.content_old_user_modify_step_one, 109);
    layoutIds.put(LayoutIds.content_old_user_modify_step_two, 110);
    layoutIds.put(LayoutIds.dialog_message, 111);
    // The fragment_ names take codes 112 through 199, which is 88 entries. Because codes follow
    // name order, one new fragment_ layout here raises every item_, layout_, popup_, question_ and
    // view_ code by one. That includes the final entry, which would become 492.
    layoutIds.put(LayoutIds.fragment_annual_award, 112);
    layoutIds.put(LayoutIds.fragment_award_before_2023, 113);
    layoutIds.put(LayoutIds.fragment_award_category_sheet_dialog, 114);
    layoutIds.put(LayoutIds.fragment_award_year_bottom_dialog, 115);
    layoutIds.put(LayoutIds.fragment_bottom_benefit, 116);
    layoutIds.put(LayoutIds.fragment_bottom_home, 117);
    layoutIds.put(LayoutIds.fragment_bottom_shopping, 118);
    layoutIds.put(LayoutIds.fragment_brand_search, 119);
    layoutIds.put(LayoutIds.fragment_business_information, 120);
    layoutIds.put(LayoutIds.fragment_debug_product_detail, 121);
    layoutIds.put(LayoutIds.fragment_dropdown_bottom_dialog, 122);
    layoutIds.put(LayoutIds.fragment_email_signup, 123);
    layoutIds.put(LayoutIds.fragment_event_apply_list, 124);
    layoutIds.put(LayoutIds.fragment_event_complete, 125);
    layoutIds.put(LayoutIds.fragment_event_pigment_image_upload, 126);
    layoutIds.put(LayoutIds.fragment_event_winner_list, 127);
    layoutIds.put(LayoutIds.fragment_filter_images_bottom_dialog, 128);
    layoutIds.put(LayoutIds.fragment_folder_leaf_list, 129);
    layoutIds.put(LayoutIds.fragment_folder_node_list, 130);
    layoutIds.put(LayoutIds.fragment_food_additional_info, 131);
    layoutIds.put(LayoutIds.fragment_functional_material, 132);
    layoutIds.put(LayoutIds.fragment_ggom_review_write_bottom_sheet, 133);
    layoutIds.put(LayoutIds.fragment_goods_additional_info, 134);
    layoutIds.put(LayoutIds.fragment_goods_ask, 135);
    layoutIds.put(LayoutIds.fragment_goods_image, 136);
    layoutIds.put(LayoutIds.fragment_goods_price_info, 137);
    layoutIds.put(LayoutIds.fragment_home, 138);
    layoutIds.put(LayoutIds.fragment_hwahaeevent, 139);
    layoutIds.put(LayoutIds.fragment_lorlezo_editor_bottom_dialog, 140);
    layoutIds.put(LayoutIds.fragment_image_notice, 141);
    layoutIds.put(LayoutIds.fragment_imageslide, 142);
    layoutIds.put(LayoutIds.fragment_in_my_pouch_info, 143);
    layoutIds.put(LayoutIds.fragment_in_my_pouch_product, 144);
    layoutIds.put(LayoutIds.fragment_in_my_pouch_select, 145);
    layoutIds.put(LayoutIds.fragment_ingredient, 146);
    layoutIds.put(LayoutIds.fragment_ingredientdetail_purpose_group, 147);
    layoutIds.put(LayoutIds.fragment_ingredientdetail_skin_type, 148);
    layoutIds.put(LayoutIds.fragment_makeup_collection, 149);
    layoutIds.put(LayoutIds.fragment_notice, 150);
    layoutIds.put(LayoutIds.fragment_old_user_modify_step_one, 151);
    layoutIds.put(LayoutIds.fragment_old_user_modify_step_two, 152);
    layoutIds.put(LayoutIds.fragment_personal_color_guide_bottom_dialog, 153);
    layoutIds.put(LayoutIds.fragment_pigment, 154);
    layoutIds.put(LayoutIds.fragment_pigment_image_review, 155);
    layoutIds.put(LayoutIds.fragment_pigment_image_rule_bottom_dialog, 156);
    layoutIds.put(LayoutIds.fragment_pigment_product_search, 157);
    layoutIds.put(LayoutIds.fragment_pigment_review_upload_complete, 158);
    layoutIds.put(LayoutIds.fragment_pigment_summary, 159);
    layoutIds.put(LayoutIds.fragment_pigment_text_review, 160);
    layoutIds.put(LayoutIds.fragment_point_check_bottom_dialog, 161);
    layoutIds.put(LayoutIds.fragment_privacy, 162);
    layoutIds.put(LayoutIds.fragment_product_action, 163);
    layoutIds.put(LayoutIds.fragment_product_action_sheet_dialog, 164);
    layoutIds.put(LayoutIds.fragment_product_additional_info, 165);
    layoutIds.put(LayoutIds.fragment_product_detail_tab_goods2, 166);
    layoutIds.put(LayoutIds.fragment_product_detail_tab_review_ingredient, 167);
    layoutIds.put(LayoutIds.fragment_product_dialog, 168);
    layoutIds.put(LayoutIds.fragment_product_empty_tab, 169);
    // A name that only extends another name sorts directly after it. So the _p variant takes 186,
    // one more than the shorter name on the line above.
    layoutIds.put(LayoutIds.fragment_product_history, 170);
    layoutIds.put(LayoutIds.fragment_ranking_category_sheet_dialog, 171);
    layoutIds.put(LayoutIds.fragment_recommend_review_banner, 172);
    layoutIds.put(LayoutIds.fragment_related_goods, 173);
    layoutIds.put(LayoutIds.fragment_request_pigment_dailog, 174);
    layoutIds.put(LayoutIds.fragment_review_list, 175);
    layoutIds.put(LayoutIds.fragment_review_topic, 176);
    layoutIds.put(LayoutIds.fragment_sample_goods_review, 177);
    layoutIds.put(LayoutIds.fragment_scrap_lorlezo, 178);
    layoutIds.put(LayoutIds.fragment_scrap_review, 179);
    layoutIds.put(LayoutIds.fragment_search_ingredient_autocomplete, 180);
    layoutIds.put(LayoutIds.fragment_search_order_sheet, 181);
    layoutIds.put(LayoutIds.fragment_search_product_autocomplete, 182);
    layoutIds.put(LayoutIds.fragment_search_product_recommend, 183);
    layoutIds.put(LayoutIds.fragment_select_pigment_review_product, 184);
    layoutIds.put(LayoutIds.fragment_select_skin_tone_bottom_dialog, 185);
    // item_ad_event_prize (201) comes before item_adevent_info (202). At the first character where
    // they differ, '_' sorts before 'e', even though both names begin with item_ad.
    layoutIds.put(LayoutIds.fragment_select_skin_tone_bottom_dialog_p, 186);
    layoutIds.put(LayoutIds.fragment_selected_review_product, 187);
    layoutIds.put(LayoutIds.fragment_shopping_filter_sheet, 188);
    layoutIds.put(LayoutIds.fragment_shopping_home, 189);
    layoutIds.put(LayoutIds.fragment_shopping_tab_deal_event, 190);
    layoutIds.put(LayoutIds.fragment_simple_text_bottom_sheet, 191);
    layoutIds.put(LayoutIds.fragment_srch_product_ingredient_insert, 192);
    layoutIds.put(LayoutIds.fragment_terms, 193);
    layoutIds.put(LayoutIds.fragment_text_search_result, 194);
    layoutIds.put(LayoutIds.fragment_text_search_result_product, 195);
    layoutIds.put(LayoutIds.fragment_text_search_result_shopping, 196);
    layoutIds.put(LayoutIds.fragment_thirdparty_signup, 197);
    layoutIds.put(LayoutIds.fragment_try_sample_category, 198);
    layoutIds.put(LayoutIds.fragment_try_sample_goods, 199);
    layoutIds.put(LayoutIds.header_review_detail, 200);
    // The item_ names take codes 201 through 351, which is 151 entries and the largest group in
    // the table. The item_award_detail_ names in this run are assigned 211 through 221 in name
    // order, not in the order the screens appear.
    layoutIds.put(LayoutIds.item_ad_event_prize, 201);
    layoutIds.put(LayoutIds.item_adevent_info, 202);
    layoutIds.put(LayoutIds.item_adsurvey_question, 203);
    layoutIds.put(LayoutIds.item_adsurvey_radiobutton, 204);
    layoutIds.put(LayoutIds.item_adsurvey_satisfaction_answer, 205);
    layoutIds.put(LayoutIds.item_adsurvey_subjective_answer, 206);
    layoutIds.put(LayoutIds.item_ai_recommendation_title, 207);
    layoutIds.put(LayoutIds.item_ai_recommendations, 208);
    layoutIds.put(LayoutIds.item_award_banner_content, 209);
    layoutIds.put(LayoutIds.item_award_category_select, 210);
    layoutIds.put(LayoutIds.item_award_detail_a_large, 211);
    layoutIds.put(LayoutIds.item_award_detail_a_small, 212);
    layoutIds.put(LayoutIds.item_award_detail_b, 213);
    layoutIds.put(LayoutIds.item_award_detail_c, 214);
    layoutIds.put(LayoutIds.item_award_detail_header, 215);
    layoutIds.put(LayoutIds.item_award_detail_main_tab, 216);
    layoutIds.put(LayoutIds.item_award_detail_main_tab_background, 217);
    layoutIds.put(LayoutIds.item_award_detail_shimmer_a, 218);
    layoutIds.put(LayoutIds.item_award_detail_shimmer_b, 219);
    layoutIds.put(LayoutIds.item_award_detail_shimmer_c, 220);
    layoutIds.put(LayoutIds.item_award_detail_sub_tab, 221);
    layoutIds.put(LayoutIds.item_award_header, 222);
    layoutIds.put(LayoutIds.item_award_shortcut_light_mode, 223);
    layoutIds.put(LayoutIds.item_award_title, 224);
    layoutIds.put(LayoutIds.item_award_year, 225);
    layoutIds.put(LayoutIds.item_beauty_on, 226);
    layoutIds.put(LayoutIds.item_brand, 227);
    layoutIds.put(LayoutIds.item_category_filter, 228);
    layoutIds.put(LayoutIds.item_category_primary, 229);
    layoutIds.put(LayoutIds.item_category_second, 230);
    layoutIds.put(LayoutIds.item_category_third, 231);
    layoutIds.put(LayoutIds.item_category_total, 232);
    layoutIds.put(LayoutIds.item_color_cosmetic_product, 233);
    layoutIds.put(LayoutIds.item_compose_search_product, 234);
    layoutIds.put(LayoutIds.item_dic_entrance, 235);
    layoutIds.put(LayoutIds.item_dic_ingr_result, 236);
    layoutIds.put(LayoutIds.item_dropdown, 237);
    layoutIds.put(LayoutIds.item_event, 238);
    layoutIds.put(LayoutIds.item_event_category_tab, 239);
    layoutIds.put(LayoutIds.item_event_horizontal, 240);
    layoutIds.put(LayoutIds.item_event_option_selection, 241);
    layoutIds.put(LayoutIds.item_event_premium_da, 242);
    layoutIds.put(LayoutIds.item_ewg_hazard_grade, 243);
    layoutIds.put(LayoutIds.item_faq, 244);
    layoutIds.put(LayoutIds.item_favorite_brand, 245);
    layoutIds.put(LayoutIds.item_folder_list, 246);
    layoutIds.put(LayoutIds.item_folder_popup, 247);
    layoutIds.put(LayoutIds.item_functional_material, 248);
    layoutIds.put(LayoutIds.item_gallery_pigment_upload, 249);
    layoutIds.put(LayoutIds.item_goods, 250);
    layoutIds.put(LayoutIds.item_goods_badge_rounded_large, 251);
    layoutIds.put(LayoutIds.item_goods_badge_rounded_medium, 252);
    layoutIds.put(LayoutIds.item_goods_badge_squared_accent, 253);
    layoutIds.put(LayoutIds.item_goods_badge_squared_tertiary, 254);
    layoutIds.put(LayoutIds.item_goods_collapse_image, 255);
    layoutIds.put(LayoutIds.item_goods_extend_footer_image, 256);
    layoutIds.put(LayoutIds.item_goods_extend_image, 257);
    layoutIds.put(LayoutIds.item_goods_first_shopping_support, 258);
    layoutIds.put(LayoutIds.item_goods_horizontal, 259);
    layoutIds.put(LayoutIds.item_goods_maximum_benefit, 260);
    layoutIds.put(LayoutIds.item_goods_maximum_benefit_coupon, 261);
    layoutIds.put(LayoutIds.item_goods_maximum_benefit_divider, 262);
    layoutIds.put(LayoutIds.item_goods_maximum_benefit_expandable, 263);
    layoutIds.put(LayoutIds.item_goods_maximum_benefit_info_dialog, 264);
    layoutIds.put(LayoutIds.item_goods_maximum_benefit_loading, 265);
    layoutIds.put(LayoutIds.item_goods_maximum_benefit_price, 266);
    layoutIds.put(LayoutIds.item_goods_maximum_benefit_reward, 267);
    layoutIds.put(LayoutIds.item_goods_maximum_benefit_sub, 268);
    layoutIds.put(LayoutIds.item_goods_select_action_sheet, 269);
    layoutIds.put(LayoutIds.item_lorlezo_collection, 270);
    layoutIds.put(LayoutIds.item_lorlezo_collection_title, 271);
    layoutIds.put(LayoutIds.item_in_my_pouch_category, 272);
    layoutIds.put(LayoutIds.item_in_my_pouch_select_product, 273);
    layoutIds.put(LayoutIds.item_ingredient_notice, 274);
    layoutIds.put(LayoutIds.item_ingredient_purpose_group_graph, 275);
    layoutIds.put(LayoutIds.item_main_ingredient, 276);
    layoutIds.put(LayoutIds.item_main_ingredient_info, 277);
    layoutIds.put(LayoutIds.item_main_ingredient_info_simple, 278);
    layoutIds.put(LayoutIds.item_makeup_category_filter, 279);
    layoutIds.put(LayoutIds.item_makeup_recommend_ranking, 280);
    layoutIds.put(LayoutIds.item_matched_ingredient, 281);
    layoutIds.put(LayoutIds.item_matched_ingredient_count, 282);
    layoutIds.put(LayoutIds.item_material_bullet, 283);
    layoutIds.put(LayoutIds.item_material_bullet_header, 284);
    layoutIds.put(LayoutIds.item_material_ingredient, 285);
    layoutIds.put(LayoutIds.item_my_news, 286);
    layoutIds.put(LayoutIds.item_other_color, 287);
    layoutIds.put(LayoutIds.item_other_color_product, 288);
    layoutIds.put(LayoutIds.item_personalized_ranking_theme, 289);
    layoutIds.put(LayoutIds.item_pigment_category, 290);
    layoutIds.put(LayoutIds.item_pigment_category_filter, 291);
    layoutIds.put(LayoutIds.item_pigment_empty, 292);
    layoutIds.put(LayoutIds.item_pigment_gallery, 293);
    layoutIds.put(LayoutIds.item_pigment_gallery_header, 294);
    layoutIds.put(LayoutIds.item_pigment_graph, 295);
    layoutIds.put(LayoutIds.item_pigment_history, 296);
    layoutIds.put(LayoutIds.item_pigment_history_header, 297);
    layoutIds.put(LayoutIds.item_pigment_image, 298);
    layoutIds.put(LayoutIds.item_pigment_product_search, 299);
    layoutIds.put(LayoutIds.item_pigment_upload, 300);
    layoutIds.put(LayoutIds.item_popular_color_cosmetic, 301);
    layoutIds.put(LayoutIds.item_premium_product, 302);
    layoutIds.put(LayoutIds.item_product_common, 303);
    layoutIds.put(LayoutIds.item_product_detail_image, 304);
    layoutIds.put(LayoutIds.item_product_recently, 305);
    layoutIds.put(LayoutIds.item_product_review, 306);
    layoutIds.put(LayoutIds.item_product_select_dialog, 307);
    layoutIds.put(LayoutIds.item_product_view, 308);
    layoutIds.put(LayoutIds.item_purpose_group_ingredient, 309);
    layoutIds.put(LayoutIds.item_purpose_group_ingredient_header, 310);
    layoutIds.put(LayoutIds.item_ranking_product, 311);
    layoutIds.put(LayoutIds.item_recommend_goods, 312);
    layoutIds.put(LayoutIds.item_recommendation_list, 313);
    layoutIds.put(LayoutIds.item_related_goods, 314);
    layoutIds.put(LayoutIds.item_related_goods_carousel_all, 315);
    layoutIds.put(LayoutIds.item_review_image, 316);
    layoutIds.put(LayoutIds.item_review_image_collection, 317);
    layoutIds.put(LayoutIds.item_safety_ingredient_header, 318);
    layoutIds.put(LayoutIds.item_sample_goods_group_list_loading, 319);
    layoutIds.put(LayoutIds.item_sample_goods_list, 320);
    layoutIds.put(LayoutIds.item_sample_goods_list_banner, 321);
    layoutIds.put(LayoutIds.item_sample_goods_list_header, 322);
    layoutIds.put(LayoutIds.item_sample_goods_list_loading, 323);
    layoutIds.put(LayoutIds.item_sample_goods_request_category_chip, 324);
    layoutIds.put(LayoutIds.item_sample_goods_review, 325);
    layoutIds.put(LayoutIds.item_sample_goods_review_write_header, 326);
    layoutIds.put(LayoutIds.item_sample_goods_review_write_product, 327);
    layoutIds.put(LayoutIds.item_scrap_review, 328);
    layoutIds.put(LayoutIds.item_search_order, 329);
    layoutIds.put(LayoutIds.item_search_product, 330);
    layoutIds.put(LayoutIds.item_search_query_autocomplete, 331);
    layoutIds.put(LayoutIds.item_search_query_autocomplete_brand_category, 332);
    layoutIds.put(LayoutIds.item_select_popup, 333);
    layoutIds.put(LayoutIds.item_setting, 334);
    layoutIds.put(LayoutIds.item_shopping_filter_chip, 335);
    layoutIds.put(LayoutIds.item_shopping_filter_slider, 336);
    layoutIds.put(LayoutIds.item_similar_color, 337);
    layoutIds.put(LayoutIds.item_similar_color_product, 338);
    layoutIds.put(LayoutIds.item_similar_ingredient_hint_product, 339);
    layoutIds.put(LayoutIds.item_similar_ingredient_hint_product_header, 340);
    layoutIds.put(LayoutIds.item_similar_ingredient_product, 341);
    layoutIds.put(LayoutIds.item_similar_ingredient_product_card, 342);
    layoutIds.put(LayoutIds.item_similar_ingredient_product_footer, 343);
    layoutIds.put(LayoutIds.item_similar_ingredient_product_header, 344);
    layoutIds.put(LayoutIds.item_skin_tone_guide, 345);
    layoutIds.put(LayoutIds.item_skin_type_ingredient, 346);
    layoutIds.put(LayoutIds.item_skin_type_ingredient_header, 347);
    layoutIds.put(LayoutIds.item_space, 348);
    layoutIds.put(LayoutIds.item_sub_product_select, 349);
    layoutIds.put(LayoutIds.item_text_search_result_shopping_header, 350);
    layoutIds.put(LayoutIds.item_user_review, 351);
    // The layout_ names take codes 352 through 478. The count here is 127 entries (478 − 352 + 1).
    layoutIds.put(LayoutIds.layout_ad_event_content_prizes, 352);
    layoutIds.put(LayoutIds.layout_ad_event_detail_image, 353);
    layoutIds.put(LayoutIds.layout_ad_product_recommend_type_a, 354);
    layoutIds.put(LayoutIds.layout_ad_product_recommend_type_b, 355);
    layoutIds.put(LayoutIds.layout_adevent_textinfo, 356);
    layoutIds.put(LayoutIds.layout_adeventwinner_address, 357);
    layoutIds.put(LayoutIds.layout_adeventwinner_prizecheckinfo, 358);
    layoutIds.put(LayoutIds.layout_adeventwinner_prizeinfo, 359);
    layoutIds.put(LayoutIds.layout_adeventwinner_shipping, 360);
    layoutIds.put(LayoutIds.layout_adeventwinner_winnernotice, 361);
    layoutIds.put(LayoutIds.layout_age_filter, 362);
    layoutIds.put(LayoutIds.layout_award_banner, 363);
    layoutIds.put(LayoutIds.layout_award_detail_content_loading, 364);
    layoutIds.put(LayoutIds.layout_award_detail_header_loading, 365);
    layoutIds.put(LayoutIds.layout_award_detail_loading, 366);
    layoutIds.put(LayoutIds.layout_award_home_loading, 367);
    layoutIds.put(LayoutIds.layout_birthyear_text, 368);
    layoutIds.put(LayoutIds.layout_brand_search_edit_text_view, 369);
    layoutIds.put(LayoutIds.layout_check_color_cosmetic_result, 370);
    layoutIds.put(LayoutIds.layout_comment_input, 371);
    layoutIds.put(LayoutIds.layout_comment_list_title, 372);
    layoutIds.put(LayoutIds.layout_content_reactions, 373);
    layoutIds.put(LayoutIds.layout_custom_tab_search_product_recommend, 374);
    layoutIds.put(LayoutIds.layout_custom_toolbar_wrapper, 375);
    layoutIds.put(LayoutIds.layout_delete_button_container, 376);
    layoutIds.put(LayoutIds.layout_delivery_address_input, 377);
    layoutIds.put(LayoutIds.layout_editor_bottom_information, 378);
    layoutIds.put(LayoutIds.layout_editor_information, 379);
    layoutIds.put(LayoutIds.layout_event_content, 380);
    layoutIds.put(LayoutIds.layout_event_content_header, 381);
    layoutIds.put(LayoutIds.layout_event_content_wish_share, 382);
    layoutIds.put(LayoutIds.layout_event_cover, 383);
    layoutIds.put(LayoutIds.layout_ewg_hazard, 384);
    layoutIds.put(LayoutIds.layout_ewg_score, 385);
    layoutIds.put(LayoutIds.layout_filter_chip_container, 386);
    layoutIds.put(LayoutIds.layout_food_type_info_section, 387);
    layoutIds.put(LayoutIds.layout_goods_list_header_info_view, 388);
    layoutIds.put(LayoutIds.layout_graph_filter, 389);
    layoutIds.put(LayoutIds.layout_horizontal_category, 390);
    layoutIds.put(LayoutIds.layout_valrazo_company_information, 391);
    layoutIds.put(LayoutIds.layout_valrazo_plus_actions, 392);
    layoutIds.put(LayoutIds.layout_valrazo_plus_content, 393);
    layoutIds.put(LayoutIds.layout_lorlezo_image_banner, 394);
    layoutIds.put(LayoutIds.layout_lorlezo_video_banner, 395);
    layoutIds.put(LayoutIds.layout_lorlezo_video_title, 396);
    layoutIds.put(LayoutIds.layout_info_pigment_review_upload, 397);
    layoutIds.put(LayoutIds.layout_ingredient_description, 398);
    layoutIds.put(LayoutIds.layout_ingredient_detail_guide, 399);
    layoutIds.put(LayoutIds.layout_ingredient_list_empty_view, 400);
    layoutIds.put(LayoutIds.layout_ingredient_notice, 401);
    layoutIds.put(LayoutIds.layout_ingredientdetail_purpose_group_abstract, 402);
    layoutIds.put(LayoutIds.layout_ingredientdetail_safety_abstract, 403);
    layoutIds.put(LayoutIds.layout_ingredientdetail_skintype_abstract, 404);
    layoutIds.put(LayoutIds.layout_item_award_goods_price, 405);
    layoutIds.put(LayoutIds.layout_item_award_product_price, 406);
    layoutIds.put(LayoutIds.layout_loading_product_detail, 407);
    layoutIds.put(LayoutIds.layout_makeup_ranking, 408);
    layoutIds.put(LayoutIds.layout_makeup_shopping, 409);
    layoutIds.put(LayoutIds.layout_material_content_graph, 410);
    layoutIds.put(LayoutIds.layout_mdpick_item, 411);
    layoutIds.put(LayoutIds.layout_new_pigment_image_upload, 412);
    layoutIds.put(LayoutIds.layout_original_product, 413);
    layoutIds.put(LayoutIds.layout_other_color, 414);
    layoutIds.put(LayoutIds.layout_personalized_ranking_theme_row, 415);
    layoutIds.put(LayoutIds.layout_pigment_history_state_image, 416);
    layoutIds.put(LayoutIds.layout_pigment_image_upload, 417);
    layoutIds.put(LayoutIds.layout_pigment_review_deatil_pigment_image, 418);
    layoutIds.put(LayoutIds.layout_pigment_review_write_state, 419);
    layoutIds.put(LayoutIds.layout_product_detail_payback_coupon, 420);
    layoutIds.put(LayoutIds.layout_product_detail_top_info_row, 421);
    layoutIds.put(LayoutIds.layout_product_information_compare_content, 422);
    layoutIds.put(LayoutIds.layout_product_information_review_content, 423);
    layoutIds.put(LayoutIds.layout_product_review_filter, 424);
    layoutIds.put(LayoutIds.layout_product_review_footer, 425);
    layoutIds.put(LayoutIds.layout_product_review_header, 426);
    layoutIds.put(LayoutIds.layout_product_summary, 427);
    layoutIds.put(LayoutIds.layout_product_topic_filter, 428);
    layoutIds.put(LayoutIds.layout_product_topic_item, 429);
    layoutIds.put(LayoutIds.layout_product_topic_line_filter, 430);
    layoutIds.put(LayoutIds.layout_product_topic_line_filter_item, 431);
    layoutIds.put(LayoutIds.layout_product_topic_no_item, 432);
    layoutIds.put(LayoutIds.layout_promotion_stamp, 433);
    layoutIds.put(LayoutIds.layout_provider_information_line, 434);
    layoutIds.put(LayoutIds.layout_purpose_group_section, 435);
    layoutIds.put(LayoutIds.layout_rating_progressbar, 436);
    layoutIds.put(LayoutIds.layout_review_actions, 437);
    layoutIds.put(LayoutIds.layout_review_blind_cover, 438);
    layoutIds.put(LayoutIds.layout_review_block_user_cover, 439);
    layoutIds.put(LayoutIds.layout_review_checking_guide_banner, 440);
    layoutIds.put(LayoutIds.layout_review_content, 441);
    layoutIds.put(LayoutIds.layout_review_content_text, 442);
    layoutIds.put(LayoutIds.layout_review_edit_text, 443);
    layoutIds.put(LayoutIds.layout_review_filter, 444);
    layoutIds.put(LayoutIds.layout_review_ggom_labels, 445);
    layoutIds.put(LayoutIds.layout_review_labels, 446);
    layoutIds.put(LayoutIds.layout_review_lock_cover, 447);
    layoutIds.put(LayoutIds.layout_review_product_a, 448);
    layoutIds.put(LayoutIds.layout_review_product_b, 449);
    layoutIds.put(LayoutIds.layout_review_rating, 450);
    layoutIds.put(LayoutIds.layout_review_rating_selection, 451);
    layoutIds.put(LayoutIds.layout_review_rule_banner, 452);
    layoutIds.put(LayoutIds.layout_review_writer, 453);
    // layout_review_writer (453) comes before layout_review_writer_follow (454). This follows the
    // same prefix rule: the shorter name sorts first, and the longer one takes the next code.
    layoutIds.put(LayoutIds.layout_review_writer_follow, 454);
    layoutIds.put(LayoutIds.layout_safety_section, 455);
    layoutIds.put(LayoutIds.layout_sale_goods_item, 456);
    layoutIds.put(LayoutIds.layout_sample_goods_group_list_activity_loading, 457);
    layoutIds.put(LayoutIds.layout_sample_goods_group_list_loading, 458);
    layoutIds.put(LayoutIds.layout_sample_goods_list_activity_loading, 459);
    layoutIds.put(LayoutIds.layout_sample_goods_list_loading, 460);
    layoutIds.put(LayoutIds.layout_sample_goods_review_write_loading, 461);
    layoutIds.put(LayoutIds.layout_search_product_empty_view, 462);
    layoutIds.put(LayoutIds.layout_search_product_filter, 463);
    layoutIds.put(LayoutIds.layout_search_product_selected_ingredient, 464);
    layoutIds.put(LayoutIds.layout_search_product_summary, 465);
    layoutIds.put(LayoutIds.layout_selected_pigment_image, 466);
    layoutIds.put(LayoutIds.layout_sign_up_header, 467);
    layoutIds.put(LayoutIds.layout_similar_color, 468);
    layoutIds.put(LayoutIds.layout_similar_ingredient_product_price, 469);
    layoutIds.put(LayoutIds.layout_skin_type_graph, 470);
    layoutIds.put(LayoutIds.layout_skin_type_section, 471);
    layoutIds.put(LayoutIds.layout_skin_type_single_graph, 472);
    layoutIds.put(LayoutIds.layout_sns_info_input, 473);
    layoutIds.put(LayoutIds.layout_survey_header, 474);
    layoutIds.put(LayoutIds.layout_text_select_bottom_sheet, 475);
    layoutIds.put(LayoutIds.layout_video_ad_product, 476);
    layoutIds.put(LayoutIds.layout_video_product_container, 477);
    layoutIds.put(LayoutIds.layout_video_view, 478);
    // The popup_ names take codes 479 through 489, which is 11 entries. A removal anywhere above
    // this line lowers these codes by one, unless the gap is left empty. If the gap is left empty,
    // the table would no longer have codes running 1 to 491 without holes.
    layoutIds.put(LayoutIds.popup_category_select, 479);
    layoutIds.put(LayoutIds.popup_default_text_input, 480);
    layoutIds.put(LayoutIds.popup_email_register, 481);
    layoutIds.put(LayoutIds.popup_event_winner, 482);
    layoutIds.put(LayoutIds.popup_folder_list, 483);
    layoutIds.put(LayoutIds.popup_valrazo_plus_collection_selected, 484);
    layoutIds.put(LayoutIds.popup_image, 485);
    layoutIds.put(LayoutIds.popup_password_modify, 486);
    layoutIds.put(LayoutIds.popup_push_setting, 487);
    layoutIds.put(LayoutIds.popup_select, 488);
    layoutIds.put(LayoutIds.popup_version_information, 489);
    layoutIds.put(LayoutIds.question_category_spinner_title, 490);
    // This last entry's code, 491, equals both the number of entries and the capacity passed to
    // the constructor. A layout added after it would take 492. The capacity would then need to
    // become 492 for the table to keep its single-allocation sizing.
    layoutIds.put(LayoutIds.view_award_detail_header_aggregate, 491);
  }

}
