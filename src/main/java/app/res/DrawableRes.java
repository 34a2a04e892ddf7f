/*
 * Holds a flat table of 1634 named int constants whose values run from 2131230766 up to
 * 2131232399, each exactly one more than the constant declared before it, so no two names share a
 * value. The class has no methods and no state beyond these static final fields, and other code
 * reads them directly by name. Each field is a constant expression, so the compiler copies the
 * number itself into every class that uses it. Names cluster by shared prefixes and suffixes, but
 * the numbers follow declaration order only, never a digit or a state word inside a name, so any
 * code that compares or offsets these values depends on the exact numbers listed here.
 */
package app.res;

/**
 * Declared abstract with no constructor written, so the compiler supplies an implicit one and the
 * class cannot be created with new. No instance is ever needed, because every member is a static
 * final int read as DrawableRes.name. A subclass could still be declared and would simply inherit
 * the same fields without changing any value. The class name labels the constants as drawable
 * identifiers, but the code itself only stores numbers and attaches no behavior, lookup or
 * validation to them.
 */
public abstract class DrawableRes {
  /**
   * First and smallest value in the table. Every later constant equals this base plus its
   * zero-based position in declaration order. The next declaration holds 2131230767, and
   * abc_vector_test, the 79th declaration, holds 2131230766 + 78 = 2131230844. That arithmetic
   * holds from here to the last field, and it is what keeps the values distinct. A name inserted
   * between two neighbours without renumbering would have to reuse a number that one of them
   * already holds.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230766;

  public static final int abc_action_bar_item_background_material = 2131230767;

  public static final int abc_btn_borderless_material = 2131230768;

  public static final int abc_btn_check_material = 2131230769;

  /**
   * The plain check constant (2131230769) and this _anim variant (2131230770) are separate
   * identifiers one apart. Nothing in this class links a base name to a variant of it, so code
   * that chooses between the two has to name the one it wants. Swapping one for the other compiles
   * without complaint, because both are plain ints of the same type and the compiler cannot tell
   * them apart.
   */
  public static final int abc_btn_check_material_anim = 2131230770;

  /**
   * The _000 and _015 suffixes on this pair are part of the names only. The values are 2131230771
   * and 2131230772, exactly one apart, so the digits in a suffix say nothing about the distance
   * between two constants. The _00001 and _00012 pair a few declarations below behaves the same
   * way: it sits at 2131230779 and 2131230780, again one apart, however large the gap between the
   * suffix digits looks.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230771;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230772;

  public static final int abc_btn_colored_material = 2131230773;

  public static final int abc_btn_default_mtrl_shape = 2131230774;

  public static final int abc_btn_radio_material = 2131230775;

  public static final int abc_btn_radio_material_anim = 2131230776;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230777;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230778;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230779;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230780;

  public static final int abc_cab_background_internal_bg = 2131230781;

  public static final int abc_cab_background_top_material = 2131230782;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230783;

  public static final int abc_control_background_material = 2131230784;

  public static final int abc_dialog_material_background = 2131230785;

  public static final int abc_edit_text_material = 2131230786;

  public static final int abc_ic_ab_back_material = 2131230787;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230788;

  public static final int abc_ic_clear_material = 2131230789;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230790;

  public static final int abc_ic_go_search_api_material = 2131230791;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230792;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230793;

  public static final int abc_ic_menu_overflow_material = 2131230794;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230795;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230796;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230797;

  public static final int abc_ic_search_api_material = 2131230798;

  public static final int abc_ic_voice_search_api_material = 2131230799;

  /**
   * The holo_dark and holo_light names in this stretch alternate dark first, then light, so each
   * light value is its dark partner plus one. Examples are 2131230800 and 2131230801 here, and
   * 2131230812 and 2131230813 for the selector pair further on. That pairing is only a fact of
   * this ordering, not a rule the class keeps, and it holds only where no other name is listed
   * between two partners.
   */
  public static final int abc_item_background_holo_dark = 2131230800;

  public static final int abc_item_background_holo_light = 2131230801;

  public static final int abc_list_divider_material = 2131230802;

  public static final int abc_list_divider_mtrl_alpha = 2131230803;

  public static final int abc_list_focused_holo = 2131230804;

  public static final int abc_list_longpressed_holo = 2131230805;

  public static final int abc_list_pressed_holo_dark = 2131230806;

  public static final int abc_list_pressed_holo_light = 2131230807;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230808;

  public static final int abc_list_selector_background_transition_holo_light = 2131230809;

  public static final int abc_list_selector_disabled_holo_dark = 2131230810;

  public static final int abc_list_selector_disabled_holo_light = 2131230811;

  public static final int abc_list_selector_holo_dark = 2131230812;

  public static final int abc_list_selector_holo_light = 2131230813;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230814;

  public static final int abc_popup_background_mtrl_mult = 2131230815;

  public static final int abc_ratingbar_indicator_material = 2131230816;

  public static final int abc_ratingbar_material = 2131230817;

  public static final int abc_ratingbar_small_material = 2131230818;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230819;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230820;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230821;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230822;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230823;

  public static final int abc_seekbar_thumb_material = 2131230824;

  public static final int abc_seekbar_tick_mark_material = 2131230825;

  public static final int abc_seekbar_track_material = 2131230826;

  public static final int abc_spinner_mtrl_am_alpha = 2131230827;

  public static final int abc_spinner_textfield_background_material = 2131230828;

  public static final int abc_star_black_48dp = 2131230829;

  public static final int abc_star_half_black_48dp = 2131230830;

  public static final int abc_switch_thumb_material = 2131230831;

  public static final int abc_switch_track_mtrl_alpha = 2131230832;

  public static final int abc_tab_indicator_material = 2131230833;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230834;

  public static final int abc_text_cursor_material = 2131230835;

  public static final int abc_text_select_handle_left_mtrl = 2131230836;

  public static final int abc_text_select_handle_middle_mtrl = 2131230837;

  public static final int abc_text_select_handle_right_mtrl = 2131230838;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230839;

  public static final int abc_textfield_default_mtrl_alpha = 2131230840;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230841;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230842;

  public static final int abc_textfield_search_material = 2131230843;

  public static final int abc_vector_test = 2131230844;

  /**
   * The abc_ prefixed run ends just above. It covers 79 constants from 2131230766 to 2131230844,
   * and this one opens the unprefixed names at 2131230845. Java inlines static final int fields
   * initialized with literals, so a class that read any of these values was compiled with the bare
   * number. A changed number here reaches such a class only after that class is compiled again.
   * Until then, code compiled against the old number keeps comparing with it.
   */
  public static final int acne_2d = 2131230845;

  public static final int ad_center_home_banner_bg = 2131230846;

  public static final int ad_gray = 2131230847;

  public static final int ad_new_product_hot_icon_old = 2131230848;

  /**
   * add (2131230849) and add_icon (2131230850) are two different values even though one name
   * extends the other. An equality test against one never matches the other. Nothing in this class
   * says whether both stand for the same picture, and a longer name is never treated as a variant
   * or modifier of a shorter one.
   */
  public static final int add = 2131230849;

  public static final int add_icon = 2131230850;

  public static final int adeventwinner_border_copy = 2131230851;

  public static final int adeventwinner_border_question = 2131230852;

  public static final int adsurvey_completeresubmit = 2131230853;

  public static final int adsurvey_objectivebutton_selector = 2131230854;

  public static final int adsurvey_objectivecontanier = 2131230855;

  public static final int adsurvey_subjectiveanswer = 2131230856;

  public static final int age2_2d = 2131230857;

  public static final int age_2d = 2131230858;

  public static final int aimark = 2131230859;

  /**
   * alarm and alarm_checked sit one apart at 2131230860 and 2131230861. A second pair with the ic_
   * prefix further down holds 2131231534 and 2131231535. The two pairs are unrelated numbers, so a
   * value taken from one pair never equals a value from the other, and code that handles both
   * needs a separate comparison for each name.
   */
  public static final int alarm = 2131230860;

  public static final int alarm_checked = 2131230861;

  public static final int album_btn = 2131230862;

  /**
   * The allergy names show that a state pair need not be adjacent. allergy_active is 2131230863
   * and allergy_inactive is 2131230867, with three other allergy constants between them. Taking
   * the active value plus one gives allergy_content_icon (2131230864), not the inactive state, so
   * the two states can only be reached by their exact names.
   */
  public static final int allergy_active = 2131230863;

  public static final int allergy_content_icon = 2131230864;

  public static final int allergy_icon = 2131230865;

  public static final int allergy_icon_gray = 2131230866;

  public static final int allergy_inactive = 2131230867;

  public static final int antioxidant = 2131230868;

  public static final int apple = 2131230869;

  public static final int array_filter = 2131230870;

  /**
   * Direction names follow no fixed spacing. arrow_down is 2131230871 and arrow_up is 2131230882,
   * eleven apart. arrow_left and arrow_right are five apart, at 2131230875 and 2131230880. The
   * _fill variants sit right after their base, so arrow_down_fill is 2131230872 and arrow_up_fill
   * is 2131230883. Code that turns an arrow by adding an offset would land on unrelated names.
   */
  public static final int arrow_down = 2131230871;

  public static final int arrow_down_fill = 2131230872;

  public static final int arrow_footer_close = 2131230873;

  public static final int arrow_footer_open = 2131230874;

  public static final int arrow_left = 2131230875;

  public static final int arrow_list_products_more = 2131230876;

  public static final int arrow_more = 2131230877;

  public static final int arrow_more_open_gray_2_s = 2131230878;

  public static final int arrow_more_sm = 2131230879;

  public static final int arrow_right = 2131230880;

  public static final int arrow_right_gray3_16_16 = 2131230881;

  public static final int arrow_up = 2131230882;

  public static final int arrow_up_fill = 2131230883;

  public static final int arrow_up_gray = 2131230884;

  public static final int ask_registration = 2131230885;

  public static final int atopy_2d = 2131230886;

  /**
   * avd_hide_password and avd_show_password are consecutive at 2131230887 and 2131230888. The m3_
   * prefixed pair with the same wording, further down, holds 2131231939 and 2131231940. It is a
   * separate pair with its own numbers, and a test against one pair's value does not match the
   * other pair's value.
   */
  public static final int avd_hide_password = 2131230887;

  public static final int avd_show_password = 2131230888;

  /**
   * Many subjects come as a _2d and _3d pair declared back to back, as here at 2131230889 and
   * 2131230890, so the _3d value is one more than the _2d value. That adjacency is only true where
   * both names appear together. Several _2d names stand alone, such as acne_2d at 2131230845, and
   * adding one to acne_2d gives ad_center_home_banner_bg, not another picture of the same subject.
   */
  public static final int baby_2d = 2131230889;

  public static final int baby_3d = 2131230890;

  /**
   * Opens the background_ prefixed run, the largest group in the class. It spans 118 constants
   * from 2131230891 to 2131231008. Hex-like and numeric fragments in these names are only part of
   * the name: the numbers do not encode them, and two names that differ only in such a fragment
   * are still as unrelated as any other pair.
   */
  public static final int background_3cd7d2_fill_corner_8 = 2131230891;

  public static final int background_accent6_fill_corner_4 = 2131230892;

  public static final int background_accent6_fill_corner_8 = 2131230893;

  public static final int background_accent_fill_corner_8 = 2131230894;

  public static final int background_alpha20_primary_fill_corner_100 = 2131230895;

  public static final int background_alpha_10_white_fill_corner_4 = 2131230896;

  public static final int background_alpha_40_black_fill_corner_12 = 2131230897;

  public static final int background_alpha_40_black_fill_corner_14 = 2131230898;

  public static final int background_alpha_40_white_fill_corner_4 = 2131230899;

  public static final int background_alpha_40_white_fill_top_corner_24 = 2131230900;

  public static final int background_alpha_60_accent2_fill_corner_12 = 2131230901;

  public static final int background_alpha_60_black_fill_corner_12 = 2131230902;

  public static final int background_alpha_60_primary2_fill_corner_12 = 2131230903;

  public static final int background_award_detail_header_category = 2131230904;

  /**
   * Seven colour variants of the header main tab follow in the order blue, brown, green, mint,
   * purple, red, yellow, at 2131230905 to 2131230911. The plain main tab set repeats the same
   * colour order at 2131230914 to 2131230920. Matching colours are therefore nine apart: blue is
   * 2131230905 in the header set and 2131230914 in the plain set. That gap comes only from the two
   * names listed between the sets and would change with any name added there.
   */
  public static final int background_award_detail_header_main_tab_blue = 2131230905;

  public static final int background_award_detail_header_main_tab_brown = 2131230906;

  public static final int background_award_detail_header_main_tab_green = 2131230907;

  public static final int background_award_detail_header_main_tab_mint = 2131230908;

  public static final int background_award_detail_header_main_tab_purple = 2131230909;

  public static final int background_award_detail_header_main_tab_red = 2131230910;

  public static final int background_award_detail_header_main_tab_yellow = 2131230911;

  public static final int background_award_detail_item = 2131230912;

  public static final int background_award_light_mode_shortcut = 2131230913;

  public static final int background_award_main_tab_blue = 2131230914;

  public static final int background_award_main_tab_brown = 2131230915;

  public static final int background_award_main_tab_green = 2131230916;

  public static final int background_award_main_tab_mint = 2131230917;

  public static final int background_award_main_tab_purple = 2131230918;

  public static final int background_award_main_tab_red = 2131230919;

  public static final int background_award_main_tab_yellow = 2131230920;

  public static final int background_award_rank_desc = 2131230921;

  public static final int background_award_title = 2131230922;

  public static final int background_black_fill_corner_100 = 2131230923;

  public static final int background_black_fill_corner_2 = 2131230924;

  public static final int background_black_line_corner_8 = 2131230925;

  public static final int background_black_transparent_corner = 2131230926;

  public static final int background_brand_circle = 2131230927;

  public static final int background_d8d8d8_fill_corner_100 = 2131230928;

  public static final int background_d8d8d8_fill_corner_8 = 2131230929;

  public static final int background_edaa12_corner_4 = 2131230930;

  public static final int background_ewg_graph = 2131230931;

  public static final int background_ewg_graph_left = 2131230932;

  public static final int background_f8f8f8_fill_corner_8 = 2131230933;

  public static final int background_fab = 2131230934;

  public static final int background_gradient_black_fill_corner_16 = 2131230935;

  public static final int background_gradient_info_banner = 2131230936;

  public static final int background_gradient_left_white = 2131230937;

  /**
   * The corner numbers in these four names are listed in text order, not numeric order. corner_10
   * (2131230938) comes before corner_16 (2131230939), and corner_2 (2131230940) comes before
   * corner_8 (2131230941). The value order therefore does not follow corner size, and sorting
   * these constants by value gives 10, 16, 2, 8.
   */
  public static final int background_gray10_corner_10 = 2131230938;

  public static final int background_gray10_corner_16 = 2131230939;

  public static final int background_gray10_corner_2 = 2131230940;

  public static final int background_gray10_corner_8 = 2131230941;

  public static final int background_gray10_fill_corner_8 = 2131230942;

  public static final int background_gray11_fill_corner_100 = 2131230943;

  public static final int background_gray13_fill_corner_4 = 2131230944;

  public static final int background_gray14_corner_8 = 2131230945;

  public static final int background_gray14_fill_corner_4 = 2131230946;

  public static final int background_gray14_fill_corner_50 = 2131230947;

  public static final int background_gray14_fill_corner_8 = 2131230948;

  public static final int background_gray14_outline_fill_corner = 2131230949;

  public static final int background_gray1_fill_top_corner_16 = 2131230950;

  public static final int background_gray2_fill_corner_100 = 2131230951;

  public static final int background_gray2_fill_corner_8 = 2131230952;

  public static final int background_gray4_line_corner_8 = 2131230953;

  public static final int background_gray6_line_corner_8 = 2131230954;

  public static final int background_gray8_corner_4 = 2131230955;

  public static final int background_gray8_line_corner_8 = 2131230956;

  public static final int background_gray9_corner_12 = 2131230957;

  public static final int background_gray9_corner_4 = 2131230958;

  public static final int background_gray9_corner_4_no_stroke = 2131230959;

  public static final int background_gray9_corner_60 = 2131230960;

  public static final int background_gray9_corner_69 = 2131230961;

  public static final int background_gray9_corner_8 = 2131230962;

  public static final int background_gray9_fill_corner = 2131230963;

  public static final int background_gray9_line_corner_100 = 2131230964;

  public static final int background_gray9_line_corner_2 = 2131230965;

  public static final int background_gray9_line_corner_8 = 2131230966;

  public static final int background_gray_400_fill_corner_100 = 2131230967;

  public static final int background_gray_line_corner = 2131230968;

  public static final int background_green_500_fill_corner_100 = 2131230969;

  public static final int background_mint100_corners_radius_12 = 2131230970;

  public static final int background_mint_corner_selector = 2131230971;

  public static final int background_mint_fill_selector = 2131230972;

  public static final int background_move_to_product = 2131230973;

  public static final int background_obsolete = 2131230974;

  public static final int background_pigment_percent = 2131230975;

  public static final int background_pink_fill_selector = 2131230976;

  public static final int background_primary2_corner_4 = 2131230977;

  public static final int background_primary2_corner_selector = 2131230978;

  public static final int background_primary2_fill_corner_8 = 2131230979;

  public static final int background_primary3_corner_8 = 2131230980;

  public static final int background_primary3_fill_corner_100 = 2131230981;

  public static final int background_primary3_fill_corner_20 = 2131230982;

  public static final int background_primary3_fill_corner_8 = 2131230983;

  public static final int background_primary3_line_corner_4 = 2131230984;

  public static final int background_primary3_line_corner_8 = 2131230985;

  public static final int background_primary6_borders_primary_1dp_radius_8dp = 2131230986;

  public static final int background_primary6_fill_corner_100 = 2131230987;

  public static final int background_primary6_fill_corner_16 = 2131230988;

  public static final int background_primary6_fill_corner_4 = 2131230989;

  public static final int background_review_topic = 2131230990;

  public static final int background_secondary4_fill_corner_4 = 2131230991;

  public static final int background_shadow_6 = 2131230992;

  public static final int background_tertiary1_fill_corner_4 = 2131230993;

  public static final int background_tertiary5_fill_corner_4 = 2131230994;

  public static final int background_tertiary_alpha_90_corner_8 = 2131230995;

  public static final int background_tertiary_fill_corner_8 = 2131230996;

  public static final int background_white_corners_radius_12 = 2131230997;

  public static final int background_white_corners_radius_12_stroke_gray14 = 2131230998;

  public static final int background_white_corners_radius_16 = 2131230999;

  public static final int background_white_corners_radius_16_stroke_e8e8e8 = 2131231000;

  public static final int background_white_corners_radius_8_stroke_e8e8e8 = 2131231001;

  public static final int background_white_corners_top_16 = 2131231002;

  public static final int background_white_fill_bottom_corner_16 = 2131231003;

  public static final int background_white_fill_corner_10 = 2131231004;

  public static final int background_white_fill_corner_50 = 2131231005;

  public static final int background_white_fill_corner_8 = 2131231006;

  public static final int background_white_fill_line_corner_8 = 2131231007;

  /**
   * Last of the background_ run, at 2131231008, one below the first badge_ name. Because every
   * declaration adds exactly one, each prefix group covers one unbroken block of numbers. A value
   * from this block can be told apart from the blocks on either side by range alone, though
   * nothing in this class exposes such ranges.
   */
  public static final int background_white_line_corner_8 = 2131231008;

  public static final int badge_other_color = 2131231009;

  public static final int badge_similar_color_product = 2131231010;

  public static final int balloon_mynews = 2131231011;

  public static final int banner = 2131231012;

  public static final int banner_point_shopping = 2131231013;

  public static final int base_2d = 2131231014;

  public static final int base_3d = 2131231015;

  public static final int beauty_chat_3d = 2131231016;

  public static final int best_newproduct_2d = 2131231017;

  public static final int best_newproduct_3d = 2131231018;

  public static final int bg_bottom_sheet_dialog = 2131231019;

  public static final int bg_tool_tip = 2131231020;

  public static final int birdview = 2131231021;

  public static final int blind_remark_icon = 2131231022;

  public static final int bloodcirculation = 2131231023;

  public static final int blusher_thumbnail = 2131231024;

  public static final int body_2d = 2131231025;

  public static final int body_3d = 2131231026;

  public static final int bookmark_active = 2131231027;

  public static final int bookmark_inactive = 2131231028;

  /**
   * border alone (2131231029) and the 32 border_ constants after it make 33 values, ending at
   * border_top_gray (2131231061). The borders_ run that follows holds another 20, from 2131231062
   * to 2131231081. The singular and plural prefixes are separate names with separate numbers, so a
   * lookup by name must match the exact spelling to reach the intended value.
   */
  public static final int border = 2131231029;

  public static final int border_black_alpha5_radius_8 = 2131231030;

  public static final int border_bottom_cfd8dd = 2131231031;

  public static final int border_bottom_cool_gray_2 = 2131231032;

  public static final int border_bottom_cool_gray_3 = 2131231033;

  public static final int border_bottom_cool_gray_4 = 2131231034;

  public static final int border_bottom_e1e5e8 = 2131231035;

  public static final int border_bottom_gray = 2131231036;

  public static final int border_bottom_gray_11_1dp = 2131231037;

  public static final int border_bottom_gray_cc = 2131231038;

  public static final int border_bottom_gray_e6_solid_fa = 2131231039;

  public static final int border_bottom_gray_ee = 2131231040;

  public static final int border_bottom_gray_f2_dd = 2131231041;

  public static final int border_bottom_gray_ff_eb = 2131231042;

  public static final int border_bottom_mint = 2131231043;

  public static final int border_bottom_primary_1 = 2131231044;

  public static final int border_circle_mint = 2131231045;

  public static final int border_fill_white_stroke_green_400_2dp = 2131231046;

  public static final int border_gray8_1dp = 2131231047;

  public static final int border_left_e6e6e6 = 2131231048;

  public static final int border_primary5_1dp = 2131231049;

  public static final int border_red_1dp = 2131231050;

  public static final int border_right_ccc = 2131231051;

  public static final int border_right_dark = 2131231052;

  public static final int border_right_eee = 2131231053;

  public static final int border_right_gray = 2131231054;

  public static final int border_shadow_white = 2131231055;

  public static final int border_stroke_e6e6e6 = 2131231056;

  public static final int border_stroke_mint_gradient = 2131231057;

  public static final int border_top_b3b3b3_2dp = 2131231058;

  public static final int border_top_cool_gray_2 = 2131231059;

  public static final int border_top_ddd_1dp = 2131231060;

  public static final int border_top_gray = 2131231061;

  public static final int borders_5edfdf_1dp_radius_8dp_background_eefbfb = 2131231062;

  public static final int borders_black_1dp_radius_8dp = 2131231063;

  public static final int borders_dash_gray5_1dp_radius_4dp = 2131231064;

  public static final int borders_dash_gray8_1dp_radius_4dp = 2131231065;

  public static final int borders_e1e5e8 = 2131231066;

  public static final int borders_e9e9e9 = 2131231067;

  public static final int borders_ebeff2 = 2131231068;

  public static final int borders_gray11_1dp_radius_4dp = 2131231069;

  public static final int borders_gray8_1dp = 2131231070;

  public static final int borders_gray8_1dp_radius_2dp = 2131231071;

  public static final int borders_gray8_1dp_radius_4dp = 2131231072;

  public static final int borders_gray8_1dp_radius_8dp = 2131231073;

  public static final int borders_gray9_1dp = 2131231074;

  public static final int borders_gray9_1dp_radius_14dp = 2131231075;

  public static final int borders_gray9_1dp_radius_16dp = 2131231076;

  public static final int borders_gray9_1dp_radius_2dp = 2131231077;

  public static final int borders_gray9_1dp_radius_4dp = 2131231078;

  public static final int borders_gray9_1dp_radius_8dp = 2131231079;

  public static final int borders_mint600_1dp_radius_4dp = 2131231080;

  public static final int borders_specialpriceitem = 2131231081;

  public static final int bornhealth = 2131231082;

  public static final int bottom_background_img = 2131231083;

  public static final int box_benefit = 2131231084;

  public static final int brand_2d = 2131231085;

  public static final int brand_logo_oval_mask = 2131231086;

  public static final int brand_search_button = 2131231087;

  /**
   * Opens the btn_ prefixed run of 40 constants, from 2131231088 to 2131231127. Inside it, most on
   * and off pairs are adjacent with off first, such as the comment, follow and share pairs. The
   * checkbox and radio names below break that spacing, so no single offset works across the whole
   * run.
   */
  public static final int btn_arrow_16 = 2131231088;

  public static final int btn_arrow_left_b = 2131231089;

  public static final int btn_arrow_right_32 = 2131231090;

  public static final int btn_arrow_up_g = 2131231091;

  public static final int btn_brandstore = 2131231092;

  public static final int btn_call = 2131231093;

  /**
   * btn_checkbox_checked_mtrl (2131231094) and btn_checkbox_unchecked_mtrl (2131231098) are four
   * apart. Each end state is followed directly by the transition that leaves it, and
   * btn_checkbox_off and btn_checkbox_on fall between them. So checked to checked-to-unchecked is
   * +1, while checked to unchecked is +4.
   */
  public static final int btn_checkbox_checked_mtrl = 2131231094;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231095;

  public static final int btn_checkbox_off = 2131231096;

  public static final int btn_checkbox_on = 2131231097;

  public static final int btn_checkbox_unchecked_mtrl = 2131231098;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231099;

  public static final int btn_comment_off = 2131231100;

  public static final int btn_comment_on = 2131231101;

  public static final int btn_compare = 2131231102;

  public static final int btn_comparedelete = 2131231103;

  public static final int btn_folder_24_off = 2131231104;

  public static final int btn_folder_24_on = 2131231105;

  public static final int btn_follow_off = 2131231106;

  public static final int btn_follow_on = 2131231107;

  public static final int btn_indetail = 2131231108;

  public static final int btn_open_ingredient_list = 2131231109;

  public static final int btn_product_award_more_down = 2131231110;

  public static final int btn_product_award_more_up = 2131231111;

  /**
   * Among these eight radio constants, the plain off and on pairs are adjacent with off first:
   * 2131231112 and 2131231113, then 2131231114 and 2131231115. off_mtrl (2131231116) and on_mtrl
   * (2131231118) are two apart, because the off-to-on transition sits between them. The on-to-off
   * transition follows at 2131231119.
   */
  public static final int btn_radio_button_off = 2131231112;

  public static final int btn_radio_button_on = 2131231113;

  public static final int btn_radio_check_off = 2131231114;

  public static final int btn_radio_check_on = 2131231115;

  public static final int btn_radio_off_mtrl = 2131231116;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131231117;

  public static final int btn_radio_on_mtrl = 2131231118;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131231119;

  public static final int btn_random_nick_click = 2131231120;

  public static final int btn_random_nick_default = 2131231121;

  public static final int btn_rantingbar_empty = 2131231122;

  public static final int btn_rantingbar_full = 2131231123;

  public static final int btn_share_def = 2131231124;

  public static final int btn_share_sel = 2131231125;

  public static final int btn_title_backkey_black = 2131231126;

  public static final int btn_top = 2131231127;

  public static final int calendar = 2131231128;

  public static final int camera = 2131231129;

  public static final int camera_btn = 2131231130;

  public static final int camera_btn_review_write = 2131231131;

  public static final int camera_fill = 2131231132;

  public static final int cancel_btn = 2131231133;

  public static final int category = 2131231134;

  public static final int category_active = 2131231135;

  public static final int category_drop_down_icon = 2131231136;

  public static final int caution_active = 2131231137;

  public static final int caution_inactive = 2131231138;

  public static final int caution_line = 2131231139;

  public static final int caution_solid = 2131231140;

  public static final int chat = 2131231141;

  public static final int check_icon_select_popup = 2131231142;

  public static final int check_icon_select_popup_click = 2131231143;

  public static final int check_line = 2131231144;

  public static final int checkbox_enabled_checked_selector = 2131231145;

  public static final int checkbox_event_terms = 2131231146;

  /**
   * The selected and unselected checkbox states each come as plain, _disabled and _hover, in that
   * order. They hold 2131231147 to 2131231149 and 2131231151 to 2131231153. checkbox_sign_up sits
   * between the two sets at 2131231150, so each unselected value is its selected counterpart plus
   * four: selected_hover 2131231149 against unselected_hover 2131231153.
   */
  public static final int checkbox_selected = 2131231147;

  public static final int checkbox_selected_disabled = 2131231148;

  public static final int checkbox_selected_hover = 2131231149;

  public static final int checkbox_sign_up = 2131231150;

  public static final int checkbox_unselected = 2131231151;

  public static final int checkbox_unselected_disabled = 2131231152;

  public static final int checkbox_unselected_hover = 2131231153;

  public static final int checkboxs_checked_24 = 2131231154;

  public static final int checkboxs_unchecked_24 = 2131231155;

  public static final int chip_background_invalid_pink = 2131231156;

  public static final int chip_background_mint = 2131231157;

  public static final int chip_background_selected = 2131231158;

  public static final int chip_ic_contact_picture = 2131231159;

  public static final int chip_list_item_font_primary = 2131231160;

  public static final int chip_list_item_font_secondary = 2131231161;

  public static final int chips_sample_large = 2131231162;

  public static final int chips_shopping_1_1 = 2131231163;

  public static final int chips_shopping_coupon = 2131231164;

  public static final int chips_shopping_free_delivery = 2131231165;

  public static final int chips_shopping_gift = 2131231166;

  public static final int chips_shopping_lowestprice = 2131231167;

  public static final int chips_shopping_only_valrazo = 2131231168;

  public static final int chips_shopping_special_price = 2131231169;

  public static final int chips_sold_out_l = 2131231170;

  /**
   * Fourteen circle_ constants run from 2131231171 to 2131231184. circle_line_gray4 and
   * circle_line_gray4_bg_gray6 are neighbours at 2131231177 and 2131231178. A name that extends
   * another by a suffix is still an independent value, so a switch over these constants needs one
   * case label for each name it accepts.
   */
  public static final int circle_accent = 2131231171;

  public static final int circle_d8 = 2131231172;

  public static final int circle_gray = 2131231173;

  public static final int circle_gray5 = 2131231174;

  public static final int circle_gray9 = 2131231175;

  public static final int circle_line_fill_gray9 = 2131231176;

  public static final int circle_line_gray4 = 2131231177;

  public static final int circle_line_gray4_bg_gray6 = 2131231178;

  public static final int circle_line_gray8 = 2131231179;

  public static final int circle_line_gray9 = 2131231180;

  public static final int circle_line_primary3_7 = 2131231181;

  public static final int circle_mint_fill = 2131231182;

  public static final int circle_primary_text_fill = 2131231183;

  public static final int circle_warm_gray_1 = 2131231184;

  public static final int cleansing_2d = 2131231185;

  public static final int cleansing_3d = 2131231186;

  public static final int clear_text = 2131231187;

  /**
   * clock here (2131231188) and ic_clock further down (2131231603) are unrelated values despite
   * the shared word. Prefixes such as ic_, ico_ and icon_ form no namespace inside this class;
   * they are only leading characters of each field name. ic_clock_black_24dp and ic_clock_ranking
   * follow ic_clock at 2131231604 and 2131231605.
   */
  public static final int clock = 2131231188;

  public static final int close = 2131231189;

  public static final int close_btn_img = 2131231190;

  public static final int close_btn_img_black = 2131231191;

  public static final int close_time_icon_productrequest = 2131231192;

  public static final int com_appboy_card_background = 2131231193;

  public static final int com_appboy_push_large_notification_icon = 2131231194;

  public static final int com_appboy_push_small_notification_icon = 2131231195;

  public static final int com_braze_content_card_background = 2131231196;

  public static final int com_braze_content_card_icon_pinned = 2131231197;

  public static final int com_braze_content_card_icon_read = 2131231198;

  public static final int com_braze_content_card_icon_unread = 2131231199;

  public static final int com_braze_content_card_scrim = 2131231200;

  public static final int com_braze_content_card_scrim_focused = 2131231201;

  public static final int com_braze_content_cards_rounded_corner_background = 2131231202;

  public static final int com_braze_content_cards_unread_bar_background = 2131231203;

  public static final int com_braze_inappmessage_button_background = 2131231204;

  public static final int com_braze_inappmessage_button_close = 2131231205;

  public static final int com_braze_inappmessage_button_close_focused = 2131231206;

  public static final int com_braze_inappmessage_chevron = 2131231207;

  public static final int com_braze_inappmessage_close_button_selector = 2131231208;

  public static final int com_braze_inappmessage_icon_background = 2131231209;

  public static final int com_braze_inappmessage_modal_background = 2131231210;

  public static final int com_braze_inappmessage_slideup_background = 2131231211;

  public static final int com_braze_push_ic_left_arrow = 2131231212;

  public static final int com_braze_push_ic_right_arrow = 2131231213;

  public static final int com_facebook_auth_dialog_background = 2131231214;

  public static final int com_facebook_auth_dialog_cancel_background = 2131231215;

  public static final int com_facebook_auth_dialog_header_background = 2131231216;

  public static final int com_facebook_button_background = 2131231217;

  public static final int com_facebook_button_icon = 2131231218;

  public static final int com_facebook_button_like_background = 2131231219;

  public static final int com_facebook_button_like_icon_selected = 2131231220;

  public static final int com_facebook_button_send_background = 2131231221;

  public static final int com_facebook_button_send_icon_blue = 2131231222;

  public static final int com_facebook_button_send_icon_white = 2131231223;

  public static final int com_facebook_close = 2131231224;

  public static final int com_facebook_favicon_blue = 2131231225;

  public static final int com_facebook_profile_picture_blank_portrait = 2131231226;

  public static final int com_facebook_profile_picture_blank_square = 2131231227;

  public static final int com_facebook_send_button_icon = 2131231228;

  public static final int com_facebook_tooltip_black_background = 2131231229;

  public static final int com_facebook_tooltip_black_bottomnub = 2131231230;

  public static final int com_facebook_tooltip_black_topnub = 2131231231;

  public static final int com_facebook_tooltip_black_xout = 2131231232;

  public static final int com_facebook_tooltip_blue_background = 2131231233;

  public static final int com_facebook_tooltip_blue_bottomnub = 2131231234;

  public static final int com_facebook_tooltip_blue_topnub = 2131231235;

  public static final int com_facebook_tooltip_blue_xout = 2131231236;

  /**
   * comment and comment_filled are consecutive at 2131231237 and 2131231238. btn_comment_off and
   * btn_comment_on, earlier in the class, sit at 2131231100 and 2131231101. Each pair keeps its
   * own numbers, 137 apart, so code that switches a comment picture between states stays inside
   * one pair.
   */
  public static final int comment = 2131231237;

  public static final int comment_filled = 2131231238;

  public static final int common_full_open_on_phone = 2131231239;

  public static final int common_google_signin_btn_icon_dark = 2131231240;

  public static final int common_google_signin_btn_icon_dark_focused = 2131231241;

  public static final int common_google_signin_btn_icon_dark_normal = 2131231242;

  public static final int common_google_signin_btn_icon_dark_normal_background = 2131231243;

  public static final int common_google_signin_btn_icon_disabled = 2131231244;

  public static final int common_google_signin_btn_icon_light = 2131231245;

  public static final int common_google_signin_btn_icon_light_focused = 2131231246;

  public static final int common_google_signin_btn_icon_light_normal = 2131231247;

  public static final int common_google_signin_btn_icon_light_normal_background = 2131231248;

  public static final int common_google_signin_btn_text_dark = 2131231249;

  public static final int common_google_signin_btn_text_dark_focused = 2131231250;

  public static final int common_google_signin_btn_text_dark_normal = 2131231251;

  public static final int common_google_signin_btn_text_dark_normal_background = 2131231252;

  public static final int common_google_signin_btn_text_disabled = 2131231253;

  public static final int common_google_signin_btn_text_light = 2131231254;

  public static final int common_google_signin_btn_text_light_focused = 2131231255;

  public static final int common_google_signin_btn_text_light_normal = 2131231256;

  public static final int common_google_signin_btn_text_light_normal_background = 2131231257;

  public static final int compare = 2131231258;

  public static final int compare_empty = 2131231259;

  public static final int complexity_2d = 2131231260;

  /**
   * Eight component_ constants occupy 2131231261 to 2131231268, ending with component_tab
   * (2131231267) and component_tab_selector (2131231268). The selector is a separate value from
   * the tab it is named after; this class records no link between a selector name and the states
   * it covers.
   */
  public static final int component_bottom_navigation_shadow = 2131231261;

  public static final int component_button_line_round_3_gray = 2131231262;

  public static final int component_button_primary = 2131231263;

  public static final int component_button_solid_round_3_primary = 2131231264;

  public static final int component_button_solid_round_56_primary = 2131231265;

  public static final int component_button_solid_round_8_primary3 = 2131231266;

  public static final int component_tab = 2131231267;

  public static final int component_tab_selector = 2131231268;

  public static final int condition_check_proud_3d = 2131231269;

  public static final int cosmedical_content_icon = 2131231270;

  public static final int coupang = 2131231271;

  public static final int coupon = 2131231272;

  public static final int coupon_fill = 2131231273;

  /**
   * The three crop_image_menu_ names hold 2131231274 for flip, 2131231275 for rotate_left and
   * 2131231276 for rotate_right. Rotate_left plus one reaches rotate_right only because the two
   * are listed next to each other. The delete_ names that follow occupy 2131231278 to 2131231282,
   * five values.
   */
  public static final int crop_image_menu_flip = 2131231274;

  public static final int crop_image_menu_rotate_left = 2131231275;

  public static final int crop_image_menu_rotate_right = 2131231276;

  public static final int daily_specials_banner_bg = 2131231277;

  public static final int delete_all_icon = 2131231278;

  public static final int delete_circle = 2131231279;

  public static final int delete_circle_fill = 2131231280;

  public static final int delete_icon = 2131231281;

  public static final int delete_selected_icon = 2131231282;

  public static final int design_fab_background = 2131231283;

  public static final int design_ic_visibility = 2131231284;

  public static final int design_ic_visibility_off = 2131231285;

  public static final int design_password_eye = 2131231286;

  public static final int design_snackbar_background = 2131231287;

  /**
   * Fourteen dev_tool_ constants run from 2131231288 to 2131231301. The last five, the
   * dev_tool_filter_ names, occupy 2131231297 to 2131231301 with the all filter first. They are
   * plain ints like every other field here, and nothing in this class keeps them out of normal
   * code paths.
   */
  public static final int dev_tool_btn_bin = 2131231288;

  public static final int dev_tool_btn_bottom = 2131231289;

  public static final int dev_tool_btn_collpase = 2131231290;

  public static final int dev_tool_btn_dark = 2131231291;

  public static final int dev_tool_btn_expand = 2131231292;

  public static final int dev_tool_btn_light = 2131231293;

  public static final int dev_tool_btn_pause = 2131231294;

  public static final int dev_tool_btn_restart = 2131231295;

  public static final int dev_tool_btn_size = 2131231296;

  public static final int dev_tool_filter_all = 2131231297;

  public static final int dev_tool_filter_api = 2131231298;

  public static final int dev_tool_filter_braze = 2131231299;

  public static final int dev_tool_filter_firebase = 2131231300;

  public static final int dev_tool_filter_web = 2131231301;

  public static final int discovery_active = 2131231302;

  public static final int discovery_inactive = 2131231303;

  /**
   * Eleven divider_ constants hold 2131231304 to 2131231314. The size fragments in divider_2dp and
   * divider_4dp are name text only, and the two values are one apart. horizontal_divider_10dp and
   * horizontal_divider_2dp later, at 2131231518 and 2131231519, are separate again, with 10dp
   * listed first.
   */
  public static final int divider_2dp = 2131231304;

  public static final int divider_4dp = 2131231305;

  public static final int divider_adeventprize_vertical = 2131231306;

  public static final int divider_award_title = 2131231307;

  public static final int divider_common_vertical = 2131231308;

  public static final int divider_goods_vertical = 2131231309;

  public static final int divider_gray11_1dp = 2131231310;

  public static final int divider_line_padding_ebeff2 = 2131231311;

  public static final int divider_mshop_goods_vertical = 2131231312;

  public static final int divider_padding_ebeff2 = 2131231313;

  public static final int divider_review_images_horizontal = 2131231314;

  /**
   * dot_indicator_normal and dot_indicator_selected are consecutive at 2131231315 and 2131231316.
   * selector_dot_indicator, far below at 2131232281, is a third value. Nothing in this class ties
   * the selector to the two state names it resembles, so code that expects one of the three has to
   * test for that exact number.
   */
  public static final int dot_indicator_normal = 2131231315;

  public static final int dot_indicator_selected = 2131231316;

  public static final int double_arrow_left = 2131231317;

  public static final int double_arrow_right = 2131231318;

  public static final int down = 2131231319;

  public static final int download = 2131231320;

  public static final int dropdown_icon_white_selector = 2131231321;

  public static final int dry_2d = 2131231322;

  /**
   * editor_subscription_off and editor_subscription_on sit at 2131231323 and 2131231324, off
   * first. icon_subscription_02_off and icon_subscription_02_on later hold 2131231856 and
   * 2131231857, also off first. The _02 in the second pair is part of the name and not a distance
   * from the first pair, which is 533 away.
   */
  public static final int editor_subscription_off = 2131231323;

  public static final int editor_subscription_on = 2131231324;

  public static final int editorinformation_completed_editor = 2131231325;

  /**
   * Three edittext_cursor_ names occupy 2131231326 to 2131231328. material_cursor_drawable,
   * further down at 2131231978, is unrelated to them by number. The fragments after
   * edittext_cursor_ are part of each name and are not encoded in any value.
   */
  public static final int edittext_cursor_00a5aa = 2131231326;

  public static final int edittext_cursor_66 = 2131231327;

  public static final int edittext_cursor_request_pigment = 2131231328;

  /**
   * Six effect_ constants occupy 2131231329 to 2131231334, in the order clinical_trial, etc,
   * ingredient, purchase, rank, review. A list of effect kinds that indexes from
   * effect_clinical_trial would reach effect_review at offset five, and an offset of six lands on
   * the first emblem_ name.
   */
  public static final int effect_clinical_trial = 2131231329;

  public static final int effect_etc = 2131231330;

  public static final int effect_ingredient = 2131231331;

  public static final int effect_purchase = 2131231332;

  public static final int effect_rank = 2131231333;

  public static final int effect_review = 2131231334;

  /**
   * The emblem series lists a base name and then _1 to _5, so the suffixed values are the base
   * plus the suffix digit. emblem_drop_aos is 2131231335, and emblem_drop_aos_3 is 2131231335 + 3
   * = 2131231338. That only holds because these six names are declared in this exact order with
   * nothing between them.
   */
  public static final int emblem_drop_aos = 2131231335;

  public static final int emblem_drop_aos_1 = 2131231336;

  public static final int emblem_drop_aos_2 = 2131231337;

  public static final int emblem_drop_aos_3 = 2131231338;

  public static final int emblem_drop_aos_4 = 2131231339;

  public static final int emblem_drop_aos_5 = 2131231340;

  public static final int energy = 2131231341;

  public static final int eng_text = 2131231342;

  public static final int enhance_review_writing = 2131231343;

  public static final int entrance_signininfo = 2131231344;

  public static final int etc_3d = 2131231345;

  public static final int event_price_3d = 2131231346;

  public static final int eventcontentproducts_brandlogo = 2131231347;

  public static final int ewg_content_icon = 2131231348;

  public static final int ewg_content_score_high = 2131231349;

  public static final int ewg_content_score_low = 2131231350;

  public static final int ewg_content_score_mid = 2131231351;

  public static final int ewg_group_score_1 = 2131231352;

  public static final int ewg_group_score_2 = 2131231353;

  public static final int ewg_hazard_background = 2131231354;

  public static final int ewg_hazard_grade_background = 2131231355;

  public static final int ewg_hazard_high_bg = 2131231356;

  public static final int ewg_hazard_low_bg = 2131231357;

  public static final int ewg_hazard_moderate_bg = 2131231358;

  public static final int ewg_hazard_none_bg = 2131231359;

  public static final int exclusion_ingredient_icon = 2131231360;

  /**
   * Opens the exo_ prefixed run of 79 constants, from 2131231361 to 2131231439. It is made of 14
   * exo_controls_, one exo_edit_mode_logo, 17 exo_ic_, 16 exo_icon_, 8 exo_notification_, one
   * exo_rounded_rectangle and 22 exo_styled_controls_ names. Each sub-family repeats many of the
   * same action words with different numbers.
   */
  public static final int exo_controls_fastforward = 2131231361;

  /**
   * Four names end in fullscreen_enter, and each is a different value: exo_controls_ at
   * 2131231362, exo_ic_ at 2131231382, exo_icon_ at 2131231395 and exo_styled_controls_ at
   * 2131231421. Code that checks for a fullscreen-enter identifier has to test the one from the
   * sub-family it actually set, because the other three never compare equal.
   */
  public static final int exo_controls_fullscreen_enter = 2131231362;

  public static final int exo_controls_fullscreen_exit = 2131231363;

  public static final int exo_controls_next = 2131231364;

  /**
   * These fields are compile-time constants, so they can serve as case labels in a switch. Since
   * all values differ, no two labels in such a switch collide, and exo_controls_pause (2131231365)
   * and exo_controls_play (2131231366) can share one switch without a duplicate-label error. The
   * generated switch holds the numbers themselves, not references to the fields.
   */
  public static final int exo_controls_pause = 2131231365;

  public static final int exo_controls_play = 2131231366;

  public static final int exo_controls_previous = 2131231367;

  public static final int exo_controls_repeat_all = 2131231368;

  public static final int exo_controls_repeat_off = 2131231369;

  public static final int exo_controls_repeat_one = 2131231370;

  public static final int exo_controls_rewind = 2131231371;

  public static final int exo_controls_shuffle_off = 2131231372;

  public static final int exo_controls_shuffle_on = 2131231373;

  public static final int exo_controls_vr = 2131231374;

  public static final int exo_edit_mode_logo = 2131231375;

  public static final int exo_ic_audiotrack = 2131231376;

  public static final int exo_ic_check = 2131231377;

  public static final int exo_ic_chevron_left = 2131231378;

  public static final int exo_ic_chevron_right = 2131231379;

  public static final int exo_ic_default_album_image = 2131231380;

  public static final int exo_ic_forward = 2131231381;

  public static final int exo_ic_fullscreen_enter = 2131231382;

  public static final int exo_ic_fullscreen_exit = 2131231383;

  public static final int exo_ic_pause_circle_filled = 2131231384;

  public static final int exo_ic_play_circle_filled = 2131231385;

  public static final int exo_ic_rewind = 2131231386;

  public static final int exo_ic_settings = 2131231387;

  public static final int exo_ic_skip_next = 2131231388;

  public static final int exo_ic_skip_previous = 2131231389;

  public static final int exo_ic_speed = 2131231390;

  public static final int exo_ic_subtitle_off = 2131231391;

  public static final int exo_ic_subtitle_on = 2131231392;

  /**
   * The sixteen exo_icon_ names hold 2131231393 to 2131231408, starting with
   * exo_icon_circular_play. The eight exo_notification_ names that follow hold 2131231409 to
   * 2131231416, and the same action word gets a different number in each family. exo_icon_pause is
   * 2131231398 and exo_notification_pause is 2131231411.
   */
  public static final int exo_icon_circular_play = 2131231393;

  public static final int exo_icon_fastforward = 2131231394;

  public static final int exo_icon_fullscreen_enter = 2131231395;

  public static final int exo_icon_fullscreen_exit = 2131231396;

  public static final int exo_icon_next = 2131231397;

  public static final int exo_icon_pause = 2131231398;

  public static final int exo_icon_play = 2131231399;

  public static final int exo_icon_previous = 2131231400;

  public static final int exo_icon_repeat_all = 2131231401;

  public static final int exo_icon_repeat_off = 2131231402;

  public static final int exo_icon_repeat_one = 2131231403;

  public static final int exo_icon_rewind = 2131231404;

  public static final int exo_icon_shuffle_off = 2131231405;

  public static final int exo_icon_shuffle_on = 2131231406;

  public static final int exo_icon_stop = 2131231407;

  public static final int exo_icon_vr = 2131231408;

  public static final int exo_notification_fastforward = 2131231409;

  public static final int exo_notification_next = 2131231410;

  public static final int exo_notification_pause = 2131231411;

  public static final int exo_notification_play = 2131231412;

  public static final int exo_notification_previous = 2131231413;

  public static final int exo_notification_rewind = 2131231414;

  public static final int exo_notification_small_icon = 2131231415;

  public static final int exo_notification_stop = 2131231416;

  public static final int exo_rounded_rectangle = 2131231417;

  /**
   * Twenty-two exo_styled_controls_ names run from 2131231418 to 2131231439, the end of the exo_
   * run. The overflow pair lists hide before show at 2131231424 and 2131231425. The repeat trio
   * lists all, off, one at 2131231429 to 2131231431, so the order follows the name text and not
   * any cycle of repeat modes.
   */
  public static final int exo_styled_controls_audiotrack = 2131231418;

  public static final int exo_styled_controls_check = 2131231419;

  public static final int exo_styled_controls_fastforward = 2131231420;

  public static final int exo_styled_controls_fullscreen_enter = 2131231421;

  public static final int exo_styled_controls_fullscreen_exit = 2131231422;

  public static final int exo_styled_controls_next = 2131231423;

  public static final int exo_styled_controls_overflow_hide = 2131231424;

  public static final int exo_styled_controls_overflow_show = 2131231425;

  public static final int exo_styled_controls_pause = 2131231426;

  public static final int exo_styled_controls_play = 2131231427;

  public static final int exo_styled_controls_previous = 2131231428;

  public static final int exo_styled_controls_repeat_all = 2131231429;

  public static final int exo_styled_controls_repeat_off = 2131231430;

  public static final int exo_styled_controls_repeat_one = 2131231431;

  public static final int exo_styled_controls_rewind = 2131231432;

  public static final int exo_styled_controls_settings = 2131231433;

  public static final int exo_styled_controls_shuffle_off = 2131231434;

  public static final int exo_styled_controls_shuffle_on = 2131231435;

  public static final int exo_styled_controls_speed = 2131231436;

  public static final int exo_styled_controls_subtitle_off = 2131231437;

  public static final int exo_styled_controls_subtitle_on = 2131231438;

  public static final int exo_styled_controls_vr = 2131231439;

  /**
   * The eye_ names occupy 2131231440 to 2131231444: eye_2d, eye_3d, eye_lined, eye_off and eye_on.
   * Here off comes before on and the two are adjacent. The design_ic_visibility pair earlier, at
   * 2131231284 and 2131231285, lists the plain name first and _off second, the reverse state
   * order.
   */
  public static final int eye_2d = 2131231440;

  public static final int eye_3d = 2131231441;

  public static final int eye_lined = 2131231442;

  public static final int eye_off = 2131231443;

  public static final int eye_on = 2131231444;

  public static final int eyehealth = 2131231445;

  public static final int fab = 2131231446;

  public static final int facebook = 2131231447;

  public static final int facebook_start = 2131231448;

  public static final int failed_product_request_history = 2131231449;

  public static final int failed_product_request_mynews = 2131231450;

  public static final int favorite = 2131231451;

  public static final int favorite_brand_no_list = 2131231452;

  public static final int favorite_prod_add_folder_icon = 2131231453;

  public static final int favorite_prod_folder_icon = 2131231454;

  public static final int favorite_prod_inside_folder_icon = 2131231455;

  public static final int first_purchase = 2131231456;

  public static final int first_purchase_3d = 2131231457;

  public static final int folder = 2131231458;

  public static final int folder_icon_favorite_product_folder = 2131231459;

  public static final int folder_icon_new_favorite_product_folder = 2131231460;

  public static final int followee_review_icon_mynews = 2131231461;

  /**
   * Eight form_ constants hold 2131231462 to 2131231469, in the order bar, capsule, film, jelly,
   * liquid, pill, powder, tablet. A form picked by index from form_bar stays inside this block for
   * offsets zero to seven. Offset eight reaches free_event_3d instead.
   */
  public static final int form_bar = 2131231462;

  public static final int form_capsule = 2131231463;

  public static final int form_film = 2131231464;

  public static final int form_jelly = 2131231465;

  public static final int form_liquid = 2131231466;

  public static final int form_pill = 2131231467;

  public static final int form_powder = 2131231468;

  public static final int form_tablet = 2131231469;

  public static final int free_event_3d = 2131231470;

  /**
   * frowning_empty and frowning_fill sit at 2131231471 and 2131231472. smile_empty and smile_fill,
   * far below, sit at 2131232335 and 2131232336. Both pairs list empty before fill, so fill is
   * empty plus one in each, but the two pairs are 864 apart, and that gap has no meaning of its
   * own.
   */
  public static final int frowning_empty = 2131231471;

  public static final int frowning_fill = 2131231472;

  public static final int functional_cosmetic_2d = 2131231473;

  public static final int functional_cosmetic_3d = 2131231474;

  public static final int functional_material_more_button = 2131231475;

  /**
   * functional_none, sun, white and wrinkle hold 2131231476 to 2131231479.
   * icon_cosmedical_off_big, sun_big, white_big and wrinkle_big hold 2131231797 to 2131231800 in
   * the matching order. So the k-th entry of one list plus 321 gives the k-th entry of the other,
   * for example 2131231477 + 321 = 2131231798. That holds only as long as both lists keep this
   * order with nothing inserted.
   */
  public static final int functional_none = 2131231476;

  public static final int functional_sun = 2131231477;

  public static final int functional_white = 2131231478;

  public static final int functional_wrinkle = 2131231479;

  public static final int generalhealth = 2131231480;

  public static final int ggom_popup_img = 2131231481;

  public static final int ggom_review_recommend_btn_bg = 2131231482;

  public static final int ggom_review_recommend_btn_text = 2131231483;

  public static final int ggom_review_write_img = 2131231484;

  public static final int gift = 2131231485;

  public static final int goods_qna_response_icon_mynews = 2131231486;

  public static final int goods_review_icon_mynews = 2131231487;

  public static final int google = 2131231488;

  public static final int google_start = 2131231489;

  public static final int googleg_disabled_color_18 = 2131231490;

  public static final int googleg_standard_color_18 = 2131231491;

  public static final int gradient_actionbar_background = 2131231492;

  public static final int gradient_bottom_up_white = 2131231493;

  public static final int gradient_down_top_gray = 2131231494;

  public static final int gradient_goods_image = 2131231495;

  public static final int gradient_valrazo_coupon = 2131231496;

  public static final int gradient_pigment = 2131231497;

  public static final int gradient_point_reserve_estimate = 2131231498;

  public static final int gradient_reviewtab_shadow = 2131231499;

  public static final int gradient_scroll_shadow = 2131231500;

  /**
   * The five gradient_top_down_ names hold 2131231501 to 2131231505 for black, blue, gray, pink
   * and red, closing the gradient_ run of 14 values that began at 2131231492. Colours are listed
   * by name, so any colour order used elsewhere has to map names one by one and cannot add an
   * index to gradient_top_down_black.
   */
  public static final int gradient_top_down_black = 2131231501;

  public static final int gradient_top_down_blue = 2131231502;

  public static final int gradient_top_down_gray = 2131231503;

  public static final int gradient_top_down_pink = 2131231504;

  public static final int gradient_top_down_red = 2131231505;

  public static final int grid_active = 2131231506;

  public static final int grid_inactive = 2131231507;

  public static final int hair_2d = 2131231508;

  public static final int hair_3d = 2131231509;

  public static final int hairhealth = 2131231510;

  public static final int hand_ingredient_a = 2131231511;

  public static final int handle_bar = 2131231512;

  public static final int hh_shipping = 2131231513;

  public static final int hh_shipping_fill = 2131231514;

  public static final int hits_raise_active_2d = 2131231515;

  /**
   * home_active and home_inactive sit at 2131231516 and 2131231517, and ic_home_active and
   * ic_home_inactive at 2131231631 and 2131231632. The spacing differs in other pairs:
   * ic_my_active and ic_my_inactive are three apart, at 2131231689 and 2131231692, and my_active
   * and my_inactive are two apart, with my_event between them.
   */
  public static final int home_active = 2131231516;

  public static final int home_inactive = 2131231517;

  public static final int horizontal_divider_10dp = 2131231518;

  public static final int horizontal_divider_2dp = 2131231519;

  public static final int valrazo_award_3d = 2131231520;

  public static final int valrazo_award_logo = 2131231521;

  public static final int valrazo_delivery_3d = 2131231522;

  public static final int valrazo_logo_bottom = 2131231523;

  public static final int valrazo_logo_mint = 2131231524;

  public static final int valrazo_ranking_3d = 2131231525;

  public static final int valrazo_ranking_description_banner = 2131231526;

  public static final int lorlezo_collectionspinner = 2131231527;

  public static final int lorlezo_item_list_horizontal_space = 2131231528;

  public static final int lorlezo_preview = 2131231529;

  public static final int hwahaepluscollectionpopup_radio_selector = 2131231530;

  public static final int hwahaepluscollectionpopup_text_selector = 2131231531;

  /**
   * Opens the ic_ prefixed run of 225 constants, from 2131231532 to 2131231756. The ico_ run after
   * it is a different prefix with its own 33 values, and so is the icon_ run after that. A prefix
   * test on the field name must include the underscore to keep these three apart.
   */
  public static final int ic_100tb = 2131231532;

  public static final int ic_after_register = 2131231533;

  public static final int ic_alarm = 2131231534;

  public static final int ic_alarm_checked = 2131231535;

  public static final int ic_array_filter = 2131231536;

  public static final int ic_arrow_back_black_24 = 2131231537;

  public static final int ic_arrow_bs_bottom = 2131231538;

  public static final int ic_arrow_bs_right = 2131231539;

  public static final int ic_arrow_bs_top = 2131231540;

  /**
   * Five ic_arrow_down names hold 2131231541 to 2131231545: plain, 2, _14, _20 and _gray_32. The
   * size-like digits are only name text. ic_arrow_down_14 is 2131231543 and ic_arrow_down_20 is
   * 2131231544, one apart like every other neighbouring pair.
   */
  public static final int ic_arrow_down = 2131231541;

  public static final int ic_arrow_down2 = 2131231542;

  public static final int ic_arrow_down_14 = 2131231543;

  public static final int ic_arrow_down_20 = 2131231544;

  public static final int ic_arrow_down_gray_32 = 2131231545;

  public static final int ic_arrow_grey_24 = 2131231546;

  public static final int ic_arrow_left_gray_32 = 2131231547;

  public static final int ic_arrow_left_lightgrey_32 = 2131231548;

  public static final int ic_arrow_left_white_32 = 2131231549;

  public static final int ic_arrow_primary_16 = 2131231550;

  public static final int ic_arrow_right = 2131231551;

  public static final int ic_arrow_right2 = 2131231552;

  public static final int ic_arrow_right_fit_4x8 = 2131231553;

  public static final int ic_arrow_right_small = 2131231554;

  public static final int ic_arrow_selection = 2131231555;

  public static final int ic_arrow_up = 2131231556;

  public static final int ic_arrow_up_20 = 2131231557;

  public static final int ic_award_info_fil = 2131231558;

  public static final int ic_back = 2131231559;

  public static final int ic_base = 2131231560;

  public static final int ic_base_corner_8 = 2131231561;

  public static final int ic_before_register = 2131231562;

  public static final int ic_benefit_active = 2131231563;

  public static final int ic_benefit_inactive = 2131231564;

  public static final int ic_bookmark = 2131231565;

  public static final int ic_bookmark_active_24 = 2131231566;

  public static final int ic_bookmark_default_24 = 2131231567;

  public static final int ic_btn_radio_off = 2131231568;

  public static final int ic_btn_radio_on = 2131231569;

  /**
   * The six ic_call_ names list each variant right before its _low form. answer is 2131231570 and
   * answer_low 2131231571, answer_video is 2131231572 and answer_video_low 2131231573, then
   * decline is 2131231574 and decline_low 2131231575. So the _low form is the plain form plus one
   * for all three.
   */
  public static final int ic_call_answer = 2131231570;

  public static final int ic_call_answer_low = 2131231571;

  public static final int ic_call_answer_video = 2131231572;

  public static final int ic_call_answer_video_low = 2131231573;

  public static final int ic_call_decline = 2131231574;

  public static final int ic_call_decline_low = 2131231575;

  public static final int ic_camera = 2131231576;

  public static final int ic_cancel = 2131231577;

  public static final int ic_categor_body = 2131231578;

  /**
   * Fifteen ic_category_ names hold 2131231579 to 2131231593, from basemakeup to suncare in name
   * order. The name declared just above them, at 2131231578, does not start with ic_category_. A
   * filter on that exact prefix therefore finds these fifteen values and not that one.
   */
  public static final int ic_category_basemakeup = 2131231579;

  public static final int ic_category_cleansing = 2131231580;

  public static final int ic_category_etcetera = 2131231581;

  public static final int ic_category_eyemakeup = 2131231582;

  public static final int ic_category_findingredients = 2131231583;

  public static final int ic_category_hair = 2131231584;

  public static final int ic_category_hhshipping = 2131231585;

  public static final int ic_category_hhweek = 2131231586;

  public static final int ic_category_innerbeauty = 2131231587;

  public static final int ic_category_lipmakeup = 2131231588;

  public static final int ic_category_maskpack = 2131231589;

  public static final int ic_category_nail = 2131231590;

  public static final int ic_category_perfume = 2131231591;

  public static final int ic_category_skincare = 2131231592;

  public static final int ic_category_suncare = 2131231593;

  public static final int ic_check = 2131231594;

  public static final int ic_check_mint = 2131231595;

  public static final int ic_check_type_14 = 2131231596;

  public static final int ic_checkbox_sample_only = 2131231597;

  public static final int ic_checkbox_selected = 2131231598;

  public static final int ic_checkbox_unselected = 2131231599;

  public static final int ic_circle_arrow_showall = 2131231600;

  public static final int ic_circle_right_arrow = 2131231601;

  public static final int ic_clear_black_24 = 2131231602;

  public static final int ic_clock = 2131231603;

  public static final int ic_clock_black_24dp = 2131231604;

  public static final int ic_clock_ranking = 2131231605;

  public static final int ic_close_gray_24 = 2131231606;

  public static final int ic_compare_24 = 2131231607;

  public static final int ic_confetti = 2131231608;

  public static final int ic_corp_11 = 2131231609;

  public static final int ic_coupon_20 = 2131231610;

  public static final int ic_delete = 2131231611;

  public static final int ic_down_white_24 = 2131231612;

  public static final int ic_dropdown_b = 2131231613;

  public static final int ic_dropdown_b_up = 2131231614;

  public static final int ic_dropdown_gray_24 = 2131231615;

  public static final int ic_dropdown_white = 2131231616;

  public static final int ic_duplicate = 2131231617;

  public static final int ic_edu_48 = 2131231618;

  public static final int ic_email_66 = 2131231619;

  public static final int ic_eyeshadow = 2131231620;

  public static final int ic_favorite_24 = 2131231621;

  public static final int ic_favorite_active_36 = 2131231622;

  public static final int ic_favorite_default_36 = 2131231623;

  public static final int ic_female_grey_36 = 2131231624;

  public static final int ic_female_white_36 = 2131231625;

  public static final int ic_filter_20 = 2131231626;

  public static final int ic_good_24 = 2131231627;

  public static final int ic_goods_select_32 = 2131231628;

  public static final int ic_gray_delete_alpha_20 = 2131231629;

  public static final int ic_health_mark = 2131231630;

  public static final int ic_home_active = 2131231631;

  public static final int ic_home_inactive = 2131231632;

  public static final int ic_valrazo = 2131231633;

  public static final int ic_icon_mission_check_black = 2131231634;

  public static final int ic_img_empty = 2131231635;

  /**
   * Nine ic_info names run from 2131231636 to 2131231644. info_fill and info_line, without the ic_
   * prefix, are separate values at 2131231912 and 2131231913. ic_info_fill (2131231639) never
   * equals info_fill, even though the rest of the two names is the same.
   */
  public static final int ic_info = 2131231636;

  public static final int ic_info_18 = 2131231637;

  public static final int ic_info_black_40 = 2131231638;

  public static final int ic_info_fill = 2131231639;

  public static final int ic_info_fill_16 = 2131231640;

  public static final int ic_info_fill_23 = 2131231641;

  public static final int ic_info_line = 2131231642;

  public static final int ic_info_warn = 2131231643;

  public static final int ic_info_white_40 = 2131231644;

  public static final int ic_ingredient = 2131231645;

  public static final int ic_inner_capsule = 2131231646;

  public static final int ic_keyboard_black_24dp = 2131231647;

  public static final int ic_label_beta = 2131231648;

  public static final int ic_launcher = 2131231649;

  public static final int ic_like_24 = 2131231650;

  public static final int ic_like_active_20 = 2131231651;

  public static final int ic_like_default_20 = 2131231652;

  public static final int ic_lip = 2131231653;

  public static final int ic_lip_corner_8 = 2131231654;

  public static final int ic_login_facebook = 2131231655;

  public static final int ic_login_facebook_full = 2131231656;

  public static final int ic_login_facebook_small = 2131231657;

  public static final int ic_login_facebook_white = 2131231658;

  public static final int ic_login_google = 2131231659;

  public static final int ic_login_google_full = 2131231660;

  public static final int ic_login_google_small = 2131231661;

  public static final int ic_login_kakao = 2131231662;

  public static final int ic_login_kakao_full = 2131231663;

  public static final int ic_login_kakao_small = 2131231664;

  public static final int ic_login_naver = 2131231665;

  public static final int ic_login_naver_full = 2131231666;

  public static final int ic_login_naver_small = 2131231667;

  public static final int ic_login_naver_white = 2131231668;

  public static final int ic_logo_60 = 2131231669;

  public static final int ic_m3_chip_check = 2131231670;

  public static final int ic_m3_chip_checked_circle = 2131231671;

  public static final int ic_m3_chip_close = 2131231672;

  public static final int ic_male_grey_36 = 2131231673;

  public static final int ic_male_white_36 = 2131231674;

  /**
   * ic_medal_number_1 to ic_medal_number_3 hold 2131231675 to 2131231677, so number n is
   * 2131231674 + n. n = 0 would give 2131231674, which is ic_male_white_36, and n = 4 would give
   * ic_medal_recommand at 2131231678. Only 1 to 3 reach a numbered medal here.
   */
  public static final int ic_medal_number_1 = 2131231675;

  public static final int ic_medal_number_2 = 2131231676;

  public static final int ic_medal_number_3 = 2131231677;

  public static final int ic_medal_recommand = 2131231678;

  public static final int ic_mint_check = 2131231679;

  public static final int ic_minus_16 = 2131231680;

  public static final int ic_more_24 = 2131231681;

  public static final int ic_more_bluegrey_24 = 2131231682;

  public static final int ic_more_pigment_image_popup = 2131231683;

  public static final int ic_morebtn_grey_30 = 2131231684;

  public static final int ic_mtrl_checked_circle = 2131231685;

  public static final int ic_mtrl_chip_checked_black = 2131231686;

  public static final int ic_mtrl_chip_checked_circle = 2131231687;

  public static final int ic_mtrl_chip_close_circle = 2131231688;

  public static final int ic_my_active = 2131231689;

  public static final int ic_my_default_black_40 = 2131231690;

  public static final int ic_my_default_white_40 = 2131231691;

  public static final int ic_my_inactive = 2131231692;

  public static final int ic_noti_4 = 2131231693;

  public static final int ic_notice = 2131231694;

  public static final int ic_password_check = 2131231695;

  public static final int ic_password_check_mint = 2131231696;

  public static final int ic_password_check_selector = 2131231697;

  public static final int ic_photo_24 = 2131231698;

  public static final int ic_placeholder_home_shortcut = 2131231699;

  public static final int ic_placeholder_shoppinghome_shortcut = 2131231700;

  public static final int ic_plus_16 = 2131231701;

  public static final int ic_plus_24_gray4 = 2131231702;

  public static final int ic_plus_24_white = 2131231703;

  /**
   * Rank direction sets each keep their own numbers. ic_rank_down and ic_rank_up are 2131231704
   * and 2131231705. icon_etc_ranking_down, same and up are 2131231802 to 2131231804, and
   * product_rank_down, not_change and up are 2131232123 to 2131232125. Within a set, down to up is
   * +1 for the first and +2 for the other two.
   */
  public static final int ic_rank_down = 2131231704;

  public static final int ic_rank_up = 2131231705;

  /**
   * ic_ranking_01 to ic_ranking_03 hold 2131231706 to 2131231708, and ic_ranking_unspecified
   * follows at 2131231709. The leading zero in each suffix is name text. Ranking 02 is 2131231705
   * + 2 = 2131231707, and 2131231705 itself is ic_rank_up.
   */
  public static final int ic_ranking_01 = 2131231706;

  public static final int ic_ranking_02 = 2131231707;

  public static final int ic_ranking_03 = 2131231708;

  public static final int ic_ranking_unspecified = 2131231709;

  public static final int ic_rating_empty_90 = 2131231710;

  public static final int ic_rating_fill_90 = 2131231711;

  public static final int ic_received_point = 2131231712;

  public static final int ic_recommend = 2131231713;

  public static final int ic_reply_24 = 2131231714;

  public static final int ic_review_default = 2131231715;

  public static final int ic_review_ggom = 2131231716;

  public static final int ic_review_title_24 = 2131231717;

  public static final int ic_sample_chip = 2131231718;

  public static final int ic_score = 2131231719;

  public static final int ic_score_16 = 2131231720;

  public static final int ic_score_bg_point = 2131231721;

  /**
   * Six ic_search names hold 2131231722 to 2131231727: plain, _20, _24, _black_24, _black_40 and
   * _grey_24. search, without a prefix, is 2131232267, and icon_global_search is 2131231818. These
   * are three unrelated values for the same word.
   */
  public static final int ic_search = 2131231722;

  public static final int ic_search_20 = 2131231723;

  public static final int ic_search_24 = 2131231724;

  public static final int ic_search_black_24 = 2131231725;

  public static final int ic_search_black_40 = 2131231726;

  public static final int ic_search_grey_24 = 2131231727;

  public static final int ic_select_24 = 2131231728;

  public static final int ic_share_24 = 2131231729;

  public static final int ic_share_grey_36 = 2131231730;

  public static final int ic_shopping_active = 2131231731;

  public static final int ic_shopping_inactive = 2131231732;

  public static final int ic_sns_facebook = 2131231733;

  public static final int ic_sns_instagram = 2131231734;

  public static final int ic_sns_kakao = 2131231735;

  public static final int ic_sns_link = 2131231736;

  public static final int ic_sns_linkedin = 2131231737;

  public static final int ic_sns_naver = 2131231738;

  public static final int ic_sns_x = 2131231739;

  public static final int ic_sns_youtube = 2131231740;

  public static final int ic_sorting_a_20 = 2131231741;

  public static final int ic_sorting_b_20 = 2131231742;

  public static final int ic_star_10 = 2131231743;

  public static final int ic_third_party_facebook = 2131231744;

  public static final int ic_third_party_google = 2131231745;

  public static final int ic_third_party_kakao = 2131231746;

  public static final int ic_third_party_naver = 2131231747;

  public static final int ic_thumbsdown = 2131231748;

  public static final int ic_thumbsup = 2131231749;

  public static final int ic_tip_15 = 2131231750;

  public static final int ic_tip_24 = 2131231751;

  public static final int ic_top_grey_24 = 2131231752;

  public static final int ic_up_white_24 = 2131231753;

  public static final int ic_vote_delete = 2131231754;

  public static final int ic_write = 2131231755;

  public static final int ic_write_20 = 2131231756;

  /**
   * Opens the ico_ run of 33 constants, from 2131231757 to 2131231789. The on and off pairs here
   * list off first: ico_favorite_off and ico_favorite_on are 2131231767 and 2131231768, and
   * ico_scrap_off and ico_scrap_on are 2131231781 and 2131231782.
   */
  public static final int ico_award_beauty = 2131231757;

  public static final int ico_award_best = 2131231758;

  public static final int ico_bad_32 = 2131231759;

  public static final int ico_beautytip_32 = 2131231760;

  public static final int ico_camera_48 = 2131231761;

  public static final int ico_close = 2131231762;

  public static final int ico_close_w = 2131231763;

  public static final int ico_event_complete = 2131231764;

  public static final int ico_faq = 2131231765;

  public static final int ico_faq_content = 2131231766;

  public static final int ico_favorite_off = 2131231767;

  public static final int ico_favorite_on = 2131231768;

  public static final int ico_female_selector = 2131231769;

  public static final int ico_good_32 = 2131231770;

  public static final int ico_infoedit_16 = 2131231771;

  public static final int ico_likecount = 2131231772;

  public static final int ico_male_selector = 2131231773;

  public static final int ico_more = 2131231774;

  public static final int ico_mypage_point = 2131231775;

  public static final int ico_nocontent_event = 2131231776;

  public static final int ico_nocontent_review = 2131231777;

  public static final int ico_nocontent_scrap = 2131231778;

  public static final int ico_productadd = 2131231779;

  public static final int ico_reviewcount = 2131231780;

  public static final int ico_scrap_off = 2131231781;

  public static final int ico_scrap_on = 2131231782;

  public static final int ico_search_dictionary = 2131231783;

  public static final int ico_search_favorite_brand = 2131231784;

  public static final int ico_star_g = 2131231785;

  public static final int ico_star_y = 2131231786;

  public static final int ico_tag_black = 2131231787;

  public static final int ico_tag_gradient = 2131231788;

  public static final int ico_viewcount = 2131231789;

  /**
   * icon itself is 2131231790, and the 75 icon_ names after it run from 2131231791 to 2131231865.
   * The bare name and the prefixed run are adjacent only because icon sorts right before them, and
   * no field links them.
   */
  public static final int icon = 2131231790;

  public static final int icon_arrow_down_gray = 2131231791;

  public static final int icon_arrow_right = 2131231792;

  public static final int icon_arrow_right_gray = 2131231793;

  public static final int icon_arrow_up_gray = 2131231794;

  public static final int icon_brand_notification_talk = 2131231795;

  public static final int icon_close = 2131231796;

  public static final int icon_cosmedical_off_big = 2131231797;

  public static final int icon_cosmedical_sun_big = 2131231798;

  public static final int icon_cosmedical_white_big = 2131231799;

  public static final int icon_cosmedical_wrinkle_big = 2131231800;

  public static final int icon_etc_new = 2131231801;

  public static final int icon_etc_ranking_down = 2131231802;

  public static final int icon_etc_ranking_same = 2131231803;

  public static final int icon_etc_ranking_up = 2131231804;

  public static final int icon_etc_score_point = 2131231805;

  public static final int icon_etc_scorepoint = 2131231806;

  public static final int icon_ewg_hazard_low = 2131231807;

  public static final int icon_face_proud_3d = 2131231808;

  /**
   * The fourteen icon_global_ names hold 2131231809 to 2131231822. Most base names are followed by
   * a _white form at base plus one, such as back 2131231811 and back_white 2131231812. search is
   * followed by _gray and then _white, so search_white is 2131231818 + 2 = 2131231820. more has no
   * variant after it.
   */
  public static final int icon_global_alarm = 2131231809;

  public static final int icon_global_alarm_white = 2131231810;

  public static final int icon_global_back = 2131231811;

  public static final int icon_global_back_white = 2131231812;

  public static final int icon_global_close = 2131231813;

  public static final int icon_global_close_white = 2131231814;

  public static final int icon_global_info = 2131231815;

  public static final int icon_global_info_white = 2131231816;

  public static final int icon_global_more = 2131231817;

  public static final int icon_global_search = 2131231818;

  public static final int icon_global_search_gray = 2131231819;

  public static final int icon_global_search_white = 2131231820;

  public static final int icon_global_share = 2131231821;

  public static final int icon_global_share_white = 2131231822;

  public static final int icon_graph_c_3d = 2131231823;

  public static final int icon_hand_point_b_3d = 2131231824;

  public static final int icon_home_valrazo_week = 2131231825;

  public static final int icon_valrazo_week = 2131231826;

  public static final int icon_letter_heart_a_3d = 2131231827;

  public static final int icon_link = 2131231828;

  public static final int icon_lip = 2131231829;

  public static final int icon_logo = 2131231830;

  public static final int icon_mailbox_a_3d = 2131231831;

  public static final int icon_makup_filter = 2131231832;

  public static final int icon_more_10 = 2131231833;

  public static final int icon_more_mint = 2131231834;

  public static final int icon_new = 2131231835;

  /**
   * icon_pause_white (2131231836) and pause_white (2131232085) are distinct values despite the
   * matching ending. icon_play_white is 2131231837, next to the pause icon. icon_replay_white sits
   * at 2131231841, with unrelated icon_ names between it and play.
   */
  public static final int icon_pause_white = 2131231836;

  public static final int icon_play_white = 2131231837;

  public static final int icon_point_a_3d = 2131231838;

  public static final int icon_rating_up = 2131231839;

  public static final int icon_recommend = 2131231840;

  public static final int icon_replay_white = 2131231841;

  public static final int icon_review = 2131231842;

  public static final int icon_review_bad = 2131231843;

  public static final int icon_review_good = 2131231844;

  public static final int icon_review_write_a_2_3d = 2131231845;

  public static final int icon_review_write_a_3d = 2131231846;

  /**
   * In the icon_safety_ names the on state comes first and _off follows. icon_safety_allergy is
   * 2131231847 and icon_safety_allergy_off 2131231848, then twenty and twenty_off at 2131231849
   * and 2131231850. Elsewhere off is listed first, so the direction of the plus-one step depends
   * on the pair.
   */
  public static final int icon_safety_allergy = 2131231847;

  public static final int icon_safety_allergy_off = 2131231848;

  public static final int icon_safety_twenty = 2131231849;

  public static final int icon_safety_twenty_off = 2131231850;

  public static final int icon_shortcut_placeholder = 2131231851;

  /**
   * icon_skintype_bad, both, good and none hold 2131231852 to 2131231855. The unprefixed
   * skintype_bad, badgood, content_icon, good and inactive hold 2131232330 to 2131232334. Bad to
   * good is +2 in the first set and +3 in the second, because content_icon sits between bad and
   * good there.
   */
  public static final int icon_skintype_bad = 2131231852;

  public static final int icon_skintype_both = 2131231853;

  public static final int icon_skintype_good = 2131231854;

  public static final int icon_skintype_none = 2131231855;

  public static final int icon_subscription_02_off = 2131231856;

  public static final int icon_subscription_02_on = 2131231857;

  public static final int icon_time_gray = 2131231858;

  public static final int icon_user_new_a_3d = 2131231859;

  public static final int icon_view_white = 2131231860;

  public static final int icon_volume_off_white = 2131231861;

  public static final int icon_volume_on_white = 2131231862;

  public static final int icon_vs_mint = 2131231863;

  public static final int icon_zoom_out_white = 2131231864;

  public static final int icon_zoom_white = 2131231865;

  /**
   * The thirteen image_filter_ names hold 2131231866 to 2131231878, mostly as off and on pairs
   * with off first. image_filter_close_black at 2131231868 shifts the pattern. before_after_off is
   * even (2131231866), while color_off (2131231869) and every later off is odd, so a parity test
   * cannot tell off from on.
   */
  public static final int image_filter_before_after_off = 2131231866;

  public static final int image_filter_before_after_on = 2131231867;

  public static final int image_filter_close_black = 2131231868;

  public static final int image_filter_color_off = 2131231869;

  public static final int image_filter_color_on = 2131231870;

  public static final int image_filter_etc_off = 2131231871;

  public static final int image_filter_etc_on = 2131231872;

  public static final int image_filter_formulation_off = 2131231873;

  public static final int image_filter_formulation_on = 2131231874;

  public static final int image_filter_package_off = 2131231875;

  public static final int image_filter_package_on = 2131231876;

  public static final int image_filter_spread_off = 2131231877;

  public static final int image_filter_spread_on = 2131231878;

  /**
   * img_1_st_v_1 to img_4_th_v_1 hold 2131231879 to 2131231882, so ordinal n is 2131231878 + n.
   * 2131231878 itself is image_filter_spread_on, which means n = 0 reaches an unrelated name.
   * These four open the img_ run of 29 values, which ends at 2131231907.
   */
  public static final int img_1_st_v_1 = 2131231879;

  public static final int img_2_nd_v_1 = 2131231880;

  public static final int img_3_rd_v_1 = 2131231881;

  public static final int img_4_th_v_1 = 2131231882;

  public static final int img_blur = 2131231883;

  public static final int img_comment_line = 2131231884;

  public static final int img_countback = 2131231885;

  public static final int img_coupon_section_bg_01 = 2131231886;

  public static final int img_dot = 2131231887;

  public static final int img_follow_ex = 2131231888;

  public static final int img_input_12 = 2131231889;

  public static final int img_my_usage_item = 2131231890;

  public static final int img_newbadge_back = 2131231891;

  public static final int img_newbage_text = 2131231892;

  public static final int img_option_active_74 = 2131231893;

  public static final int img_placeholder = 2131231894;

  public static final int img_point_text = 2131231895;

  public static final int img_popup_event_lose = 2131231896;

  public static final int img_popup_event_win = 2131231897;

  public static final int img_reviewguide_arrow = 2131231898;

  public static final int img_salebadge = 2131231899;

  public static final int img_sample_goods = 2131231900;

  public static final int img_sample_intro = 2131231901;

  public static final int img_shadow_202 = 2131231902;

  public static final int img_shopping_white_20 = 2131231903;

  public static final int img_title_16 = 2131231904;

  public static final int img_title_a_16 = 2131231905;

  public static final int img_tutorial_compare = 2131231906;

  public static final int img_tutorial_product_tag = 2131231907;

  public static final int in_my_pouch_tooltip = 2131231908;

  public static final int include_exclude_3d = 2131231909;

  public static final int inclusion_ingredient_icon = 2131231910;

  public static final int indeterminate_static = 2131231911;

  public static final int info_fill = 2131231912;

  public static final int info_line = 2131231913;

  public static final int ingredient_notice_background = 2131231914;

  public static final int ingredient_notice_divider = 2131231915;

  public static final int ingredient_request_correct_background = 2131231916;

  public static final int ingredient_similar_3d = 2131231917;

  public static final int innerbeauty_2d = 2131231918;

  public static final int innerbeauty_3d = 2131231919;

  public static final int itemproductcommon_diver = 2131231920;

  public static final int kakao = 2131231921;

  public static final int kakao_start = 2131231922;

  public static final int launch_screen = 2131231923;

  public static final int left = 2131231924;

  /**
   * like_active and like_inactive are 2131231925 and 2131231926. ic_like_active_20 and
   * ic_like_default_20 are 2131231651 and 2131231652, and that pair uses default where this one
   * uses inactive. State words differ between otherwise similar pairs, so code cannot build a name
   * from a state word and get a value.
   */
  public static final int like_active = 2131231925;

  public static final int like_inactive = 2131231926;

  public static final int line_ad = 2131231927;

  public static final int line_coolgray2_1dp = 2131231928;

  public static final int link = 2131231929;

  public static final int lip_2d = 2131231930;

  public static final int lip_3d = 2131231931;

  public static final int lipstick_thumbnail = 2131231932;

  public static final int list_click_mint = 2131231933;

  public static final int location = 2131231934;

  public static final int location_fill = 2131231935;

  public static final int login_btn_img = 2131231936;

  public static final int logo_signature_gray = 2131231937;

  public static final int lwprc_icon = 2131231938;

  /**
   * Eleven m3_ constants hold 2131231939 to 2131231949. m3_bottom_sheet_drag_handle is 2131231941,
   * while the mtrl_ run later lists mtrl_bottomsheet_drag_handle at 2131232007. The two spellings
   * are separate fields with unrelated numbers.
   */
  public static final int m3_avd_hide_password = 2131231939;

  public static final int m3_avd_show_password = 2131231940;

  public static final int m3_bottom_sheet_drag_handle = 2131231941;

  public static final int m3_password_eye = 2131231942;

  public static final int m3_popupmenu_background_overlay = 2131231943;

  public static final int m3_radiobutton_ripple = 2131231944;

  public static final int m3_selection_control_ripple = 2131231945;

  public static final int m3_tabs_background = 2131231946;

  public static final int m3_tabs_line_indicator = 2131231947;

  public static final int m3_tabs_rounded_line_indicator = 2131231948;

  public static final int m3_tabs_transparent_background = 2131231949;

  public static final int main_ingredient_divider = 2131231950;

  public static final int main_ingredient_info_background = 2131231951;

  /**
   * The eighteen main_loading frames are listed in text order, not frame order. main_loading1 is
   * 2131231952 and main_loading10 comes next at 2131231953. So main_loadingN is 2131231943 + N for
   * N from 10 to 18 and 2131231960 + N for N from 2 to 9. Adding one to main_loading1 gives frame
   * 10, and stepping through by value visits 1, 10 to 18, then 2 to 9.
   */
  public static final int main_loading1 = 2131231952;

  public static final int main_loading10 = 2131231953;

  public static final int main_loading11 = 2131231954;

  public static final int main_loading12 = 2131231955;

  public static final int main_loading13 = 2131231956;

  public static final int main_loading14 = 2131231957;

  public static final int main_loading15 = 2131231958;

  public static final int main_loading16 = 2131231959;

  public static final int main_loading17 = 2131231960;

  public static final int main_loading18 = 2131231961;

  public static final int main_loading2 = 2131231962;

  public static final int main_loading3 = 2131231963;

  public static final int main_loading4 = 2131231964;

  public static final int main_loading5 = 2131231965;

  public static final int main_loading6 = 2131231966;

  public static final int main_loading7 = 2131231967;

  public static final int main_loading8 = 2131231968;

  public static final int main_loading9 = 2131231969;

  public static final int mainactionbar_search = 2131231970;

  public static final int makeup_2d = 2131231971;

  public static final int man_2d = 2131231972;

  public static final int man_3d = 2131231973;

  public static final int maskpack_2d = 2131231974;

  public static final int maskpack_3d = 2131231975;

  public static final int matched_ingredient_background = 2131231976;

  public static final int material_content_container_divider = 2131231977;

  public static final int material_cursor_drawable = 2131231978;

  public static final int material_functionalities_background = 2131231979;

  /**
   * Nine material_ic_ names hold 2131231980 to 2131231988. The left, next, previous and right
   * keyboard arrows sit at 2131231983 to 2131231986, in name order. Next and previous are
   * therefore neighbours, but left and right are three apart.
   */
  public static final int material_ic_calendar_black_24dp = 2131231980;

  public static final int material_ic_clear_black_24dp = 2131231981;

  public static final int material_ic_edit_black_24dp = 2131231982;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231983;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231984;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231985;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231986;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131231987;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131231988;

  public static final int mdpickkeyword_background = 2131231989;

  public static final int menu = 2131231990;

  public static final int messenger_bubble_large_blue = 2131231991;

  public static final int messenger_bubble_large_white = 2131231992;

  public static final int messenger_bubble_small_blue = 2131231993;

  public static final int messenger_bubble_small_white = 2131231994;

  public static final int messenger_button_blue_bg_round = 2131231995;

  public static final int messenger_button_blue_bg_selector = 2131231996;

  public static final int messenger_button_send_round_shadow = 2131231997;

  public static final int messenger_button_white_bg_round = 2131231998;

  public static final int messenger_button_white_bg_selector = 2131231999;

  public static final int minus = 2131232000;

  public static final int modify_btn_review_detail = 2131232001;

  public static final int modifyuser_round_corners_filled_pink = 2131232002;

  public static final int modifyuser_round_corners_gray = 2131232003;

  public static final int modifyuser_round_corners_mint = 2131232004;

  public static final int moisture_deficit_oilly_2d = 2131232005;

  public static final int more = 2131232006;

  /**
   * Opens the mtrl_ run of 37 constants, from 2131232007 to 2131232043. It holds the checkbox and
   * switch-thumb families below, and related names in it are always separate values, never flags
   * or bit fields combined from parts.
   */
  public static final int mtrl_bottomsheet_drag_handle = 2131232007;

  public static final int mtrl_checkbox_button = 2131232008;

  /**
   * The ten mtrl_checkbox_button names hold 2131232008 to 2131232017. Reverse transitions are far
   * apart: button_checked_unchecked is 2131232009 and button_unchecked_checked is 2131232017,
   * eight apart, because the eight icon_ names and the icon base sit between them in text order.
   */
  public static final int mtrl_checkbox_button_checked_unchecked = 2131232009;

  public static final int mtrl_checkbox_button_icon = 2131232010;

  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131232011;

  public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131232012;

  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131232013;

  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131232014;

  public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131232015;

  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131232016;

  public static final int mtrl_checkbox_button_unchecked_checked = 2131232017;

  public static final int mtrl_dialog_background = 2131232018;

  public static final int mtrl_dropdown_arrow = 2131232019;

  public static final int mtrl_ic_arrow_drop_down = 2131232020;

  public static final int mtrl_ic_arrow_drop_up = 2131232021;

  public static final int mtrl_ic_cancel = 2131232022;

  public static final int mtrl_ic_check_mark = 2131232023;

  public static final int mtrl_ic_checkbox_checked = 2131232024;

  public static final int mtrl_ic_checkbox_unchecked = 2131232025;

  public static final int mtrl_ic_error = 2131232026;

  public static final int mtrl_ic_indeterminate = 2131232027;

  public static final int mtrl_navigation_bar_item_background = 2131232028;

  public static final int mtrl_popupmenu_background = 2131232029;

  public static final int mtrl_popupmenu_background_overlay = 2131232030;

  /**
   * Ten mtrl_switch_thumb names hold 2131232031 to 2131232040. Names made of the same words in a
   * different order are separate values: checked_pressed is 2131232033 and pressed_checked is
   * 2131232036. A state lookup has to match word order exactly.
   */
  public static final int mtrl_switch_thumb = 2131232031;

  public static final int mtrl_switch_thumb_checked = 2131232032;

  public static final int mtrl_switch_thumb_checked_pressed = 2131232033;

  public static final int mtrl_switch_thumb_checked_unchecked = 2131232034;

  public static final int mtrl_switch_thumb_pressed = 2131232035;

  public static final int mtrl_switch_thumb_pressed_checked = 2131232036;

  public static final int mtrl_switch_thumb_pressed_unchecked = 2131232037;

  public static final int mtrl_switch_thumb_unchecked = 2131232038;

  public static final int mtrl_switch_thumb_unchecked_checked = 2131232039;

  public static final int mtrl_switch_thumb_unchecked_pressed = 2131232040;

  public static final int mtrl_switch_track = 2131232041;

  public static final int mtrl_switch_track_decoration = 2131232042;

  public static final int mtrl_tabs_default_indicator = 2131232043;

  public static final int my_active = 2131232044;

  public static final int my_event = 2131232045;

  public static final int my_inactive = 2131232046;

  public static final int my_news_review_blind_ng = 2131232047;

  public static final int my_news_review_blind_ok = 2131232048;

  public static final int nail_2d = 2131232049;

  public static final int nail_3d = 2131232050;

  public static final int naver = 2131232051;

  public static final int naver_icon = 2131232052;

  public static final int naver_start = 2131232053;

  public static final int naverpay_active = 2131232054;

  public static final int naverpay_default = 2131232055;

  public static final int navigation_empty_icon = 2131232056;

  public static final int neutral_2d = 2131232057;

  public static final int nid_progress_dialog_shape = 2131232058;

  public static final int no_sale_label = 2131232059;

  public static final int none_blur = 2131232060;

  public static final int notice_fill = 2131232061;

  public static final int notice_icon_mynews = 2131232062;

  public static final int notification_action_background = 2131232063;

  /**
   * The notification_bg names hold 2131232064 to 2131232069 in the order plain, low, low_normal,
   * low_pressed, normal, normal_pressed. The twelve notification_ names as a whole cover
   * 2131232063 to 2131232074, and notify_panel_notification_icon_bg right after them at 2131232075
   * has a different prefix.
   */
  public static final int notification_bg = 2131232064;

  public static final int notification_bg_low = 2131232065;

  public static final int notification_bg_low_normal = 2131232066;

  public static final int notification_bg_low_pressed = 2131232067;

  public static final int notification_bg_normal = 2131232068;

  public static final int notification_bg_normal_pressed = 2131232069;

  public static final int notification_icon_background = 2131232070;

  public static final int notification_oversize_large_icon_bg = 2131232071;

  public static final int notification_template_icon_bg = 2131232072;

  public static final int notification_template_icon_low_bg = 2131232073;

  public static final int notification_tile_bg = 2131232074;

  public static final int notify_panel_notification_icon_bg = 2131232075;

  public static final int oily_2d = 2131232076;

  public static final int only_valrazo_3d_mint = 2131232077;

  public static final int open_time_icon_productrequest = 2131232078;

  public static final int order_complete = 2131232079;

  public static final int order_delivery = 2131232080;

  public static final int order_delivery_fill = 2131232081;

  public static final int outward = 2131232082;

  public static final int pagenation_left_light_gray = 2131232083;

  public static final int pagenation_right_light_gray = 2131232084;

  public static final int pause_white = 2131232085;

  public static final int percent_daily_value_background = 2131232086;

  public static final int perfume_2d = 2131232087;

  public static final int perfume_3d = 2131232088;

  public static final int personal_color_2d = 2131232089;

  public static final int photo = 2131232090;

  public static final int photo_delete_icon_review_write = 2131232091;

  public static final int photo_slide_close = 2131232092;

  public static final int photo_slide_gesture = 2131232093;

  public static final int photo_slide_left_arrow = 2131232094;

  public static final int photo_slide_list = 2131232095;

  public static final int photo_slide_review = 2131232096;

  public static final int photo_slide_review_arrow_right = 2131232097;

  public static final int photo_slide_right_arrow = 2131232098;

  public static final int picture = 2131232099;

  public static final int picture_fill = 2131232100;

  /**
   * pigment_image_rule1 to pigment_image_rule3 hold 2131232101 to 2131232103, so rule n is
   * 2131232100 + n. 2131232100 is picture_fill and 2131232104 is
   * pigment_review_bottom_filter_dialog_bg, so only n from 1 to 3 reaches a rule name.
   */
  public static final int pigment_image_rule1 = 2131232101;

  public static final int pigment_image_rule2 = 2131232102;

  public static final int pigment_image_rule3 = 2131232103;

  public static final int pigment_review_bottom_filter_dialog_bg = 2131232104;

  public static final int pigment_review_complete = 2131232105;

  public static final int pinned = 2131232106;

  public static final int pinned_fill = 2131232107;

  public static final int placeholder_1080_390 = 2131232108;

  public static final int planninggoodsimage_border = 2131232109;

  public static final int planningsummarylist_verticaldivider_now = 2131232110;

  public static final int plus = 2131232111;

  public static final int point = 2131232112;

  public static final int point_b_2_3d = 2131232113;

  public static final int point_fill = 2131232114;

  public static final int pointing_hand = 2131232115;

  public static final int popup_close_b = 2131232116;

  public static final int post_new = 2131232117;

  /**
   * The three product_card_rating_five_stars_ names are empty, filled and none, at 2131232118 to
   * 2131232120. Their order follows the name text, so none, the third state, is the largest value
   * and is not a zero or default.
   */
  public static final int product_card_rating_five_stars_empty = 2131232118;

  public static final int product_card_rating_five_stars_filled = 2131232119;

  public static final int product_card_rating_five_stars_none = 2131232120;

  public static final int product_item_rating_stars_layerlist = 2131232121;

  public static final int product_line = 2131232122;

  public static final int product_rank_down = 2131232123;

  public static final int product_rank_not_change = 2131232124;

  public static final int product_rank_up = 2131232125;

  public static final int product_replacement_button_bg = 2131232126;

  public static final int product_review_ratings = 2131232127;

  public static final int product_topic_filter_item_divider = 2131232128;

  public static final int productinformation_producttag = 2131232129;

  public static final int profile = 2131232130;

  public static final int progress_material_content_graph = 2131232131;

  public static final int progress_pigment_percent = 2131232132;

  public static final int progress_purpose_group = 2131232133;

  public static final int progress_purpose_group_full = 2131232134;

  public static final int progress_review_rating = 2131232135;

  public static final int protien_musle = 2131232136;

  public static final int purchasebutton_badge = 2131232137;

  public static final int purchasebutton_shadow = 2131232138;

  public static final int question_mark_fill = 2131232139;

  public static final int question_mark_line = 2131232140;

  /**
   * Five radiobutton_ names hold 2131232141 to 2131232145: selected, selected_disabled,
   * unselected, unselected_disabled and unselected_hover. Selected to unselected is +2 here, while
   * the checkbox_ states earlier differ by +4.
   */
  public static final int radiobutton_selected = 2131232141;

  public static final int radiobutton_selected_disabled = 2131232142;

  public static final int radiobutton_unselected = 2131232143;

  public static final int radiobutton_unselected_disabled = 2131232144;

  public static final int radiobutton_unselected_hover = 2131232145;

  public static final int random_nickname = 2131232146;

  /**
   * rank_crown and its numbered forms follow the same base-plus-digit layout as the emblem series.
   * rank_crown is 2131232147, so rank_crown_2 is 2131232147 + 2 = 2131232149. rank_recommend_item
   * follows at 2131232151, one past rank_crown_3.
   */
  public static final int rank_crown = 2131232147;

  public static final int rank_crown_1 = 2131232148;

  public static final int rank_crown_2 = 2131232149;

  public static final int rank_crown_3 = 2131232150;

  public static final int rank_recommend_item = 2131232151;

  public static final int ranking_banner = 2131232152;

  /**
   * ranking_medal_1 to ranking_medal_4 hold 2131232153 to 2131232156, so medal n is 2131232152 +
   * n. 2131232152 is ranking_banner, which means n = 0 gives the banner and not a medal.
   * ranking_medal_recommend follows at 2131232157.
   */
  public static final int ranking_medal_1 = 2131232153;

  public static final int ranking_medal_2 = 2131232154;

  public static final int ranking_medal_3 = 2131232155;

  public static final int ranking_medal_4 = 2131232156;

  public static final int ranking_medal_recommend = 2131232157;

  public static final int rating_filter_progress_style = 2131232158;

  public static final int rating_progress_corner_10 = 2131232159;

  /**
   * The ten ratingbar_product names list four plain sizes, then three _empty sizes, then three
   * _filled sizes. For size index i (0 for 56, 1 for 64, 2 for 72), plain is 2131232160 + i, empty
   * is 2131232164 + i and filled is 2131232167 + i. So empty_64 is 2131232165, four above plain 64
   * and three below filled_64.
   */
  public static final int ratingbar_product_56 = 2131232160;

  public static final int ratingbar_product_64 = 2131232161;

  public static final int ratingbar_product_72 = 2131232162;

  public static final int ratingbar_product_90 = 2131232163;

  public static final int ratingbar_product_empty_56 = 2131232164;

  public static final int ratingbar_product_empty_64 = 2131232165;

  public static final int ratingbar_product_empty_72 = 2131232166;

  public static final int ratingbar_product_filled_56 = 2131232167;

  public static final int ratingbar_product_filled_64 = 2131232168;

  public static final int ratingbar_product_filled_72 = 2131232169;

  public static final int recent_view = 2131232170;

  public static final int recommended_daily_intake_pin_background = 2131232171;

  public static final int recomment_icon_mynews = 2131232172;

  public static final int refresh_btn_self_analysis = 2131232173;

  public static final int reg_complete_ribbon = 2131232174;

  public static final int registered_product_request_mynews = 2131232175;

  public static final int rego_product_review_topic_card_divider = 2131232176;

  public static final int rego_product_review_topic_list_divider = 2131232177;

  public static final int reset = 2131232178;

  public static final int review = 2131232179;

  public static final int review_checking_popup_img = 2131232180;

  public static final int review_comment_icon_mynews = 2131232181;

  public static final int review_fill = 2131232182;

  public static final int review_icon = 2131232183;

  public static final int review_like_button = 2131232184;

  public static final int review_recommendation_btn_text = 2131232185;

  public static final int review_topic_info_bottom_filter_dialog_bg = 2131232186;

  public static final int review_topic_list_divider = 2131232187;

  public static final int review_write_bg = 2131232188;

  public static final int right = 2131232189;

  public static final int right_arrow_gray = 2131232190;

  /**
   * Opens the round_ run of 66 constants, from 2131232191 to 2131232256.
   * roundcornerfillblackopacity_20, right after it at 2131232257, has no underscore after round
   * and so falls outside a round_ prefix test.
   */
  public static final int round_btn_gray_be = 2131232191;

  public static final int round_btn_mint = 2131232192;

  public static final int round_btn_review_blind_continue = 2131232193;

  public static final int round_btn_review_lock_popup_continue = 2131232194;

  public static final int round_coners_4dp_border_e8e8e8_1dp = 2131232195;

  public static final int round_coners_8dp_border_111111_1dp = 2131232196;

  public static final int round_coners_8dp_border_e8e8e8_1dp = 2131232197;

  public static final int round_coners_8dp_border_ff5555_1dp = 2131232198;

  public static final int round_corner_4dp_f0f0fb = 2131232199;

  public static final int round_corner_4dp_gray12 = 2131232200;

  public static final int round_corner_bottom_mint_2dp = 2131232201;

  public static final int round_corner_gray_22 = 2131232202;

  public static final int round_corner_gray_2dp = 2131232203;

  public static final int round_corner_mint_2dp = 2131232204;

  public static final int round_corner_primary = 2131232205;

  public static final int round_corner_stroke_gray_2dp = 2131232206;

  public static final int round_corner_warm_gray_1 = 2131232207;

  public static final int round_corners_10dp_33_opacity_30 = 2131232208;

  public static final int round_corners_10dp_72e6e3_opacity_80 = 2131232209;

  public static final int round_corners_12dp_ebeff2 = 2131232210;

  public static final int round_corners_12dp_f9f9f9 = 2131232211;

  public static final int round_corners_20dp_f8f8fa = 2131232212;

  public static final int round_corners_20dp_gray12 = 2131232213;

  public static final int round_corners_26dp_e9e9e9 = 2131232214;

  public static final int round_corners_33 = 2131232215;

  public static final int round_corners_4dp_ebeff2 = 2131232216;

  public static final int round_corners_4dp_f8f8fa = 2131232217;

  public static final int round_corners_8dp_accent = 2131232218;

  public static final int round_corners_8dp_f7f7f7 = 2131232219;

  public static final int round_corners_8dp_gray3 = 2131232220;

  public static final int round_corners_be_filled_white = 2131232221;

  public static final int round_corners_black_100 = 2131232222;

  public static final int round_corners_f5f5f5 = 2131232223;

  public static final int round_corners_gary9_8dp = 2131232224;

  public static final int round_corners_gray = 2131232225;

  public static final int round_corners_gray14_8dp = 2131232226;

  public static final int round_corners_gray14_border_gray9_radius_12 = 2131232227;

  public static final int round_corners_gray9_100 = 2131232228;

  public static final int round_corners_gray_4dp = 2131232229;

  public static final int round_corners_gray_ea = 2131232230;

  public static final int round_corners_gray_ea_padding_8 = 2131232231;

  public static final int round_corners_left_4_5edfdf = 2131232232;

  public static final int round_corners_left_4_white = 2131232233;

  public static final int round_corners_mint = 2131232234;

  public static final int round_corners_mint_padding_10 = 2131232235;

  public static final int round_corners_primary3_8dp = 2131232236;

  public static final int round_corners_radius_8 = 2131232237;

  public static final int round_corners_radius_99_alpha_60_white = 2131232238;

  public static final int round_corners_right_4_5edfdf = 2131232239;

  public static final int round_corners_right_4_white = 2131232240;

  public static final int round_corners_transparent_gray_80 = 2131232241;

  public static final int round_corners_white = 2131232242;

  public static final int round_corners_white_2dp = 2131232243;

  public static final int round_corners_white_4dp = 2131232244;

  public static final int round_corners_white_8dp = 2131232245;

  public static final int round_corners_white_b3 = 2131232246;

  public static final int round_corners_white_border_gray9_radius_12 = 2131232247;

  public static final int round_corners_white_gray = 2131232248;

  public static final int round_corners_white_gray_2dp = 2131232249;

  public static final int round_goods_image_more = 2131232250;

  public static final int round_gray9_corner_4 = 2131232251;

  public static final int round_review_more = 2131232252;

  public static final int round_selected_review_product = 2131232253;

  public static final int round_sellersimage = 2131232254;

  public static final int round_sellersview = 2131232255;

  public static final int round_text_notice = 2131232256;

  public static final int roundcornerfillblackopacity_20 = 2131232257;

  /**
   * sample, sample_fill and sample_igd_request hold 2131232258 to 2131232260. The shorter name's
   * value is one below the longer name that extends it in each case, but only because these three
   * are listed together.
   */
  public static final int sample = 2131232258;

  public static final int sample_fill = 2131232259;

  public static final int sample_igd_request = 2131232260;

  public static final int saving_pig = 2131232261;

  public static final int score = 2131232262;

  public static final int score_empty = 2131232263;

  /**
   * scroll_to_top, scroll_to_top_small and scroll_top_fading_edge hold 2131232264 to 2131232266.
   * btn_top (2131231127) and ic_top_grey_24 (2131231752) are other values with top in the name, so
   * none of the three pairs up with them by number.
   */
  public static final int scroll_to_top = 2131232264;

  public static final int scroll_to_top_small = 2131232265;

  public static final int scroll_top_fading_edge = 2131232266;

  /**
   * search and the eleven search_ names after it hold 2131232267 to 2131232278. The nine selector_
   * names that follow a little later hold 2131232281 to 2131232289. Between them sit
   * select_in_my_pouch_product and select_popup_check_icon at 2131232279 and 2131232280.
   */
  public static final int search = 2131232267;

  public static final int search_brand_list_all_icon = 2131232268;

  public static final int search_category_popup_close_icon = 2131232269;

  public static final int search_filter_chip_background = 2131232270;

  public static final int search_navigation_category = 2131232271;

  public static final int search_navigation_interesting_prod = 2131232272;

  public static final int search_navigation_logo = 2131232273;

  public static final int search_navigation_request = 2131232274;

  public static final int search_recent_keyword_delete_icon = 2131232275;

  public static final int search_result_brandcard_arrow = 2131232276;

  public static final int search_result_category_divider = 2131232277;

  public static final int search_slider_thumb_line = 2131232278;

  public static final int select_in_my_pouch_product = 2131232279;

  public static final int select_popup_check_icon = 2131232280;

  public static final int selector_dot_indicator = 2131232281;

  public static final int selector_input_validation = 2131232282;

  public static final int selector_more_button = 2131232283;

  public static final int selector_primary_pressed = 2131232284;

  public static final int selector_related_goods_bg = 2131232285;

  public static final int selector_sample_goods_review_write_satisfaction = 2131232286;

  public static final int selector_sample_goods_review_write_satisfaction_not = 2131232287;

  public static final int selector_shopping_keyword_filter = 2131232288;

  public static final int selector_sign_up_next_button = 2131232289;

  public static final int seller_arrow_down = 2131232290;

  public static final int seller_arrow_up = 2131232291;

  public static final int sensitive_2d = 2131232292;

  public static final int setting = 2131232293;

  public static final int setting_empty = 2131232294;

  /**
   * Six settings_ icons hold 2131232295 to 2131232300, in name order from alarm to version. A
   * settings screen that indexes icons from settings_alarm_icon stays within them for offsets zero
   * to five. Offset six reaches shadow_thumbnail instead.
   */
  public static final int settings_alarm_icon = 2131232295;

  public static final int settings_byebye_icon = 2131232296;

  public static final int settings_logout_icon = 2131232297;

  public static final int settings_partner_icon = 2131232298;

  public static final int settings_terms_icon = 2131232299;

  public static final int settings_version_icon = 2131232300;

  public static final int shadow_thumbnail = 2131232301;

  public static final int shape_brand_hall_link = 2131232302;

  public static final int shape_brand_hall_link_mint = 2131232303;

  public static final int shape_goods_keyword_divider = 2131232304;

  public static final int shape_home_shortcut_badge = 2131232305;

  public static final int shape_list_divider_line = 2131232306;

  public static final int shape_oval_gray8 = 2131232307;

  public static final int shape_product_compare_purchase_button = 2131232308;

  public static final int shape_rectangle_corners_gray = 2131232309;

  public static final int shape_rectangle_corners_red = 2131232310;

  public static final int shape_simple_purchase = 2131232311;

  public static final int share = 2131232312;

  public static final int shopping_active = 2131232313;

  public static final int shopping_inactive = 2131232314;

  public static final int shopping_mint = 2131232315;

  public static final int shopping_order = 2131232316;

  public static final int shopping_raise_2d = 2131232317;

  public static final int shopping_raise_3d = 2131232318;

  public static final int shoppingbag = 2131232319;

  public static final int shoppingrecommend_image_border = 2131232320;

  public static final int similar_ingredient_hint_product_analysis_background = 2131232321;

  public static final int similar_ingredient_product_selection_background = 2131232322;

  public static final int similar_ingredient_products_info_background = 2131232323;

  public static final int similar_ingredient_products_shadow = 2131232324;

  public static final int skin_2d = 2131232325;

  public static final int skin_care_2d = 2131232326;

  public static final int skin_care_3d = 2131232327;

  public static final int skin_type_graph_background = 2131232328;

  public static final int skinhealth = 2131232329;

  /**
   * The unprefixed skintype_ names hold 2131232330 to 2131232334. skintype_badgood at 2131232331
   * is one name, not a combination of skintype_bad and skintype_good, and its number has no
   * arithmetic link to either.
   */
  public static final int skintype_bad = 2131232330;

  public static final int skintype_badgood = 2131232331;

  public static final int skintype_content_icon = 2131232332;

  public static final int skintype_good = 2131232333;

  public static final int skintype_inactive = 2131232334;

  public static final int smile_empty = 2131232335;

  public static final int smile_fill = 2131232336;

  public static final int spare_3d = 2131232337;

  public static final int spinner = 2131232338;

  public static final int spinner_icon_mint = 2131232339;

  public static final int star_icon_review_list_off = 2131232340;

  public static final int star_icon_review_list_on = 2131232341;

  public static final int starter_mission_notification_3d = 2131232342;

  public static final int starter_mission_point_clap = 2131232343;

  public static final int stomachhealth = 2131232344;

  public static final int strike_through_1a = 2131232345;

  public static final int strike_through_330a0a0a = 2131232346;

  public static final int strikethroughgray_6 = 2131232347;

  public static final int sub_product_name_background = 2131232348;

  public static final int sub_product_name_icon = 2131232349;

  public static final int subtract = 2131232350;

  public static final int subtract_add = 2131232351;

  public static final int subtract_disable = 2131232352;

  public static final int success_line = 2131232353;

  public static final int success_solid = 2131232354;

  public static final int sun_care_2d = 2131232355;

  public static final int sun_care_3d = 2131232356;

  /**
   * switch_off and switch_on are 2131232357 and 2131232358, off first, so on is off plus one.
   * tooltip_frame_dark and tooltip_frame_light later hold 2131232371 and 2131232372. They are
   * another adjacent pair whose order comes from the name text.
   */
  public static final int switch_off = 2131232357;

  public static final int switch_on = 2131232358;

  public static final int symbol_3d = 2131232359;

  public static final int symbol_3d_eng_text = 2131232360;

  public static final int symbol_flat = 2131232361;

  public static final int tag_noshopping_g = 2131232362;

  public static final int test_level_drawable = 2131232363;

  public static final int text_gray_white_selector = 2131232364;

  public static final int text_mint_gary_selector = 2131232365;

  public static final int thumbsdown = 2131232366;

  public static final int thumbsup = 2131232367;

  public static final int tint_thumbnail = 2131232368;

  public static final int today_productrequest = 2131232369;

  public static final int toolbar_background = 2131232370;

  public static final int tooltip_frame_dark = 2131232371;

  public static final int tooltip_frame_light = 2131232372;

  public static final int tooltip_recommand_2 = 2131232373;

  public static final int top_icon_product = 2131232374;

  public static final int toss_active = 2131232375;

  public static final int toss_default = 2131232376;

  public static final int total_goods_3d = 2131232377;

  public static final int twenty_content_icon = 2131232378;

  public static final int twenty_icon = 2131232379;

  public static final int twenty_icon_gray = 2131232380;

  public static final int up = 2131232381;

  public static final int user_property_selector = 2131232382;

  public static final int vector = 2131232383;

  public static final int vertical_divider_10dp = 2131232384;

  public static final int vibration = 2131232385;

  public static final int waiting_product_request_history = 2131232386;

  public static final int weigth = 2131232387;

  public static final int write_active = 2131232388;

  public static final int write_bottom_sheet_top_radius_16_bg = 2131232389;

  public static final int write_inactive = 2131232390;

  /**
   * The nine write_loading_frame names hold 2131232391 to 2131232399, so frame n is 2131232390 + n
   * for n from 1 to 9. Single-digit suffixes keep text order and frame order the same, unlike the
   * main_loading series. 2131232390, the n = 0 value, is write_inactive.
   */
  public static final int write_loading_frame1 = 2131232391;

  public static final int write_loading_frame2 = 2131232392;

  public static final int write_loading_frame3 = 2131232393;

  public static final int write_loading_frame4 = 2131232394;

  public static final int write_loading_frame5 = 2131232395;

  public static final int write_loading_frame6 = 2131232396;

  public static final int write_loading_frame7 = 2131232397;

  public static final int write_loading_frame8 = 2131232398;

  /**
   * Largest value in the table, 2131232399. It leaves 2147483647 - 2131232399 = 16251248 below
   * Integer.MAX_VALUE. Adding any offset of that size or less to a constant here therefore stays a
   * positive int. No field holds zero or a negative number, so those values never match any name
   * in this class.
   */
  public static final int write_loading_frame9 = 2131232399;
}
