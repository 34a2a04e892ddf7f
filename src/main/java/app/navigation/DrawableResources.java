/*
 * Holds drawable identifiers as public static final int fields on an abstract class, so the class
 * cannot be instantiated directly and is read only through its constants. Most fields are set from
 * int literals, which javac treats as compile-time constants and copies into every class that
 * reads them, so a changed literal reaches those classes only when they are recompiled. The twelve
 * image_filter_ fields ending in _off or _on instead take their values from the field of the same
 * name in kr.co.dralero.valrazo.R.drawable. Fields appear in name order, and the literal values
 * rise from each literal field to the next down the file.
 */
package app.navigation;

public abstract class DrawableResources {

    /**
     * The abc_ fields form one unbroken run of literals that rise by exactly one per field, from
     * this field through abc_vector_test.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230766;

    public static final int abc_action_bar_item_background_material = 2131230767;

    public static final int abc_btn_borderless_material = 2131230768;

    public static final int abc_btn_check_material = 2131230769;

    public static final int abc_btn_check_material_anim = 2131230770;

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
     * The avd_ pair and the m3_avd_ pair further down share their name endings but hold different
     * literals, so swapping one name for the other changes the value a caller gets.
     */
    public static final int avd_hide_password = 2131230887;

    public static final int avd_show_password = 2131230888;

    /**
     * The btn_ literals skip values after the checked pair and again before the radio group, so a
     * value here cannot be derived from a neighbouring field by adding one.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231094;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231095;

    public static final int btn_checkbox_unchecked_mtrl = 2131231098;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231099;

    public static final int btn_radio_off_mtrl = 2131231116;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131231117;

    public static final int btn_radio_on_mtrl = 2131231118;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131231119;

    /**
     * The five design_ fields take consecutive literals from design_fab_background to
     * design_snackbar_background.
     */
    public static final int design_fab_background = 2131231283;

    public static final int design_ic_visibility = 2131231284;

    public static final int design_ic_visibility_off = 2131231285;

    public static final int design_password_eye = 2131231286;

    public static final int design_snackbar_background = 2131231287;

    /**
     * The ic_ literals keep rising but with irregular steps, for instance between
     * ic_call_decline_low and ic_clear_black_24, so each value has to be read from its own field.
     */
    public static final int ic_arrow_back_black_24 = 2131231537;

    public static final int ic_call_answer = 2131231570;

    public static final int ic_call_answer_low = 2131231571;

    public static final int ic_call_answer_video = 2131231572;

    public static final int ic_call_answer_video_low = 2131231573;

    public static final int ic_call_decline = 2131231574;

    public static final int ic_call_decline_low = 2131231575;

    public static final int ic_clear_black_24 = 2131231602;

    public static final int ic_clock_black_24dp = 2131231604;

    public static final int ic_keyboard_black_24dp = 2131231647;

    public static final int ic_m3_chip_check = 2131231670;

    public static final int ic_m3_chip_checked_circle = 2131231671;

    public static final int ic_m3_chip_close = 2131231672;

    public static final int ic_mtrl_checked_circle = 2131231685;

    public static final int ic_mtrl_chip_checked_black = 2131231686;

    public static final int ic_mtrl_chip_checked_circle = 2131231687;

    public static final int ic_mtrl_chip_close_circle = 2131231688;

    public static final int ic_search_black_24 = 2131231725;

    /**
     * This field and the other eleven image_filter_ fields ending in _off or _on hold no literal
     * here: each copies the same-named field of kr.co.dralero.valrazo.R.drawable, so its value
     * follows that class.
     */
    public static final int image_filter_before_after_off = kr.co.dralero.valrazo.R.drawable.image_filter_before_after_off;

    public static final int image_filter_before_after_on = kr.co.dralero.valrazo.R.drawable.image_filter_before_after_on;

    /**
     * Unlike the image_filter_ fields around it, this one holds a literal and does not follow
     * kr.co.dralero.valrazo.R.drawable.
     */
    public static final int image_filter_close_black = 2131231868;

    public static final int image_filter_color_off = kr.co.dralero.valrazo.R.drawable.image_filter_color_off;

    public static final int image_filter_color_on = kr.co.dralero.valrazo.R.drawable.image_filter_color_on;

    public static final int image_filter_etc_off = kr.co.dralero.valrazo.R.drawable.image_filter_etc_off;

    public static final int image_filter_etc_on = kr.co.dralero.valrazo.R.drawable.image_filter_etc_on;

    public static final int image_filter_formulation_off = kr.co.dralero.valrazo.R.drawable.image_filter_formulation_off;

    public static final int image_filter_formulation_on = kr.co.dralero.valrazo.R.drawable.image_filter_formulation_on;

    public static final int image_filter_package_off = kr.co.dralero.valrazo.R.drawable.image_filter_package_off;

    public static final int image_filter_package_on = kr.co.dralero.valrazo.R.drawable.image_filter_package_on;

    public static final int image_filter_spread_off = kr.co.dralero.valrazo.R.drawable.image_filter_spread_off;

    public static final int image_filter_spread_on = kr.co.dralero.valrazo.R.drawable.image_filter_spread_on;

    /**
     * A single literal that sits between image_filter_close_black and the m3_ run and keeps the
     * rising order.
     */
    public static final int indeterminate_static = 2131231911;

    /**
     * The m3_ fields form an unbroken run of literals that rise by one per field through
     * m3_tabs_transparent_background.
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

    /**
     * The material_ run skips one value after material_cursor_drawable and then rises by one per
     * field to material_ic_menu_arrow_up_black_24dp.
     */
    public static final int material_cursor_drawable = 2131231978;

    public static final int material_ic_calendar_black_24dp = 2131231980;

    public static final int material_ic_clear_black_24dp = 2131231981;

    public static final int material_ic_edit_black_24dp = 2131231982;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231983;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231984;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231985;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231986;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131231987;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131231988;

    /**
     * The mtrl_ run covers thirty-seven fields whose literals rise by one each, ending at
     * mtrl_tabs_default_indicator; each checkbox and switch state name is its own constant.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131232007;

    public static final int mtrl_checkbox_button = 2131232008;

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

    /**
     * A lone literal between the end of the mtrl_ run and the start of the notification_ run.
     */
    public static final int navigation_empty_icon = 2131232056;

    /**
     * From here to notify_panel_notification_icon_bg the thirteen literals rise by one per field,
     * with the notify_ field continuing the notification_ run.
     */
    public static final int notification_action_background = 2131232063;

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

    /**
     * The last three literals lie well above the notification_ run and still rise, ending at
     * tooltip_frame_light.
     */
    public static final int test_level_drawable = 2131232363;

    public static final int tooltip_frame_dark = 2131232371;

    public static final int tooltip_frame_light = 2131232372;
}
