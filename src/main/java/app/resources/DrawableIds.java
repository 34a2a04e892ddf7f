/*
 * Holds drawable resource ids as public static final ints. Most have constant initializers, so
 * javac copies their numbers into any class that reads them. Two, close_btn_img_black and
 * naver_icon, are blank finals set in the static block, so reading either one triggers this
 * class's initialization. Every value shares the 0x7f08 high half, and the declarations run in
 * strictly ascending numeric order from the first field to the last.
 */
package app.resources;

/**
 * Abstract and holding only static fields, so it is never instantiated and serves purely as a
 * container of int constants.
 */
public abstract class DrawableIds {
    /**
     * The abc_ entries take consecutive values from 0x7f08002e through 0x7f08007c, one per field
     * in declaration order, so this run of 79 fields has no gaps.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08002e;
    public static final int abc_action_bar_item_background_material = 0x7f08002f;
    public static final int abc_btn_borderless_material = 0x7f080030;
    public static final int abc_btn_check_material = 0x7f080031;
    public static final int abc_btn_check_material_anim = 0x7f080032;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080033;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080034;
    public static final int abc_btn_colored_material = 0x7f080035;
    public static final int abc_btn_default_mtrl_shape = 0x7f080036;
    public static final int abc_btn_radio_material = 0x7f080037;
    public static final int abc_btn_radio_material_anim = 0x7f080038;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080039;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08003a;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08003b;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08003c;
    public static final int abc_cab_background_internal_bg = 0x7f08003d;
    public static final int abc_cab_background_top_material = 0x7f08003e;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08003f;
    public static final int abc_control_background_material = 0x7f080040;
    public static final int abc_dialog_material_background = 0x7f080041;
    public static final int abc_edit_text_material = 0x7f080042;
    public static final int abc_ic_ab_back_material = 0x7f080043;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080044;
    public static final int abc_ic_clear_material = 0x7f080045;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080046;
    public static final int abc_ic_go_search_api_material = 0x7f080047;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080048;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080049;
    public static final int abc_ic_menu_overflow_material = 0x7f08004a;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08004b;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08004c;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08004d;
    public static final int abc_ic_search_api_material = 0x7f08004e;
    public static final int abc_ic_voice_search_api_material = 0x7f08004f;
    public static final int abc_item_background_holo_dark = 0x7f080050;
    public static final int abc_item_background_holo_light = 0x7f080051;
    public static final int abc_list_divider_material = 0x7f080052;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080053;
    public static final int abc_list_focused_holo = 0x7f080054;
    public static final int abc_list_longpressed_holo = 0x7f080055;
    public static final int abc_list_pressed_holo_dark = 0x7f080056;
    public static final int abc_list_pressed_holo_light = 0x7f080057;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080058;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080059;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f08005a;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08005b;
    public static final int abc_list_selector_holo_dark = 0x7f08005c;
    public static final int abc_list_selector_holo_light = 0x7f08005d;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08005e;
    public static final int abc_popup_background_mtrl_mult = 0x7f08005f;
    public static final int abc_ratingbar_indicator_material = 0x7f080060;
    public static final int abc_ratingbar_material = 0x7f080061;
    public static final int abc_ratingbar_small_material = 0x7f080062;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080063;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080064;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080065;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080066;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080067;
    public static final int abc_seekbar_thumb_material = 0x7f080068;
    public static final int abc_seekbar_tick_mark_material = 0x7f080069;
    public static final int abc_seekbar_track_material = 0x7f08006a;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08006b;
    public static final int abc_spinner_textfield_background_material = 0x7f08006c;
    public static final int abc_star_black_48dp = 0x7f08006d;
    public static final int abc_star_half_black_48dp = 0x7f08006e;
    public static final int abc_switch_thumb_material = 0x7f08006f;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080070;
    public static final int abc_tab_indicator_material = 0x7f080071;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080072;
    public static final int abc_text_cursor_material = 0x7f080073;
    public static final int abc_text_select_handle_left_mtrl = 0x7f080074;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f080075;
    public static final int abc_text_select_handle_right_mtrl = 0x7f080076;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080077;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080078;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080079;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08007a;
    public static final int abc_textfield_search_material = 0x7f08007b;
    public static final int abc_vector_test = 0x7f08007c;
    /**
     * After the abc_ run the values jump. From here on they still rise in declaration order, but
     * with gaps, so neighbouring fields need not differ by one.
     */
    public static final int bottom_background_img = 0x7f08016b;
    /**
     * The checkbox ids come in two adjacent pairs, 0x7f080176–0x7f080177 and
     * 0x7f08017a–0x7f08017b; 0x7f080178 and 0x7f080179 are not used here.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f080176;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080177;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f08017a;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08017b;
    /**
     * The four radio ids are consecutive, 0x7f08018c through 0x7f08018f.
     */
    public static final int btn_radio_off_mtrl = 0x7f08018c;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08018d;
    public static final int btn_radio_on_mtrl = 0x7f08018e;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08018f;
    public static final int close_btn_img = 0x7f0801d6;
    /**
     * A blank final whose only assignment is in the static block below. Java requires exactly one
     * assignment there before initialization finishes. Its value, 0x7f0801d7, directly follows
     * close_btn_img.
     */
    public static final int close_btn_img_black;
    public static final int login_btn_img = 0x7f0804c0;
    /**
     * A blank final like close_btn_img_black. Its static-block value, 0x7f080534, falls between
     * login_btn_img and nid_progress_dialog_shape, which keeps the ascending order intact.
     */
    public static final int naver_icon;
    public static final int nid_progress_dialog_shape = 0x7f08053a;
    /**
     * Eight consecutive values, 0x7f08053f through 0x7f080546. The next field skips 0x7f080547 and
     * resumes at 0x7f080548.
     */
    public static final int notification_action_background = 0x7f08053f;
    public static final int notification_bg = 0x7f080540;
    public static final int notification_bg_low = 0x7f080541;
    public static final int notification_bg_low_normal = 0x7f080542;
    public static final int notification_bg_low_pressed = 0x7f080543;
    public static final int notification_bg_normal = 0x7f080544;
    public static final int notification_bg_normal_pressed = 0x7f080545;
    public static final int notification_icon_background = 0x7f080546;
    public static final int notification_template_icon_bg = 0x7f080548;
    public static final int notification_template_icon_low_bg = 0x7f080549;
    public static final int notification_tile_bg = 0x7f08054a;
    public static final int notify_panel_notification_icon_bg = 0x7f08054b;
    /**
     * The two tooltip frames close the list with the highest values, 0x7f080673 and 0x7f080674.
     */
    public static final int tooltip_frame_dark = 0x7f080673;
    public static final int tooltip_frame_light = 0x7f080674;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // These two are not constant expressions, so they cannot be used as switch case labels.
        // Other classes read them from this class at run time instead of inlining the numbers, as
        // javac does for the fields initialized above.
        close_btn_img_black = 0x7f0801d7;
        naver_icon = 0x7f080534;
    }
}
