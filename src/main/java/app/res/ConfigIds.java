/*
 * Holds integer resource identifiers as static fields of an abstract class, which cannot be
 * instantiated directly. The 76 fields take every value from 0x7f0b0000 through 0x7f0b004b exactly
 * once, in the order the fields are declared. Most are compile-time constants. Only
 * chips_max_lines is assigned in the static initializer, so callers read its value from this class
 * at run time instead of having it copied in.
 */
package app.res;

public abstract class ConfigIds {
    /**
     * Values start at 0x7f0b0000 and each following field adds one, so a field's value follows
     * from its position: the sixth field, chips_max_lines, is 0x7f0b0005.
     */
    public static final int abc_config_activityDefaultDur = 0x7f0b0000;
    public static final int abc_config_activityShortDur = 0x7f0b0001;
    public static final int app_bar_elevation_anim_duration = 0x7f0b0002;
    public static final int bottom_sheet_slide_duration = 0x7f0b0003;
    public static final int cancel_button_image_alpha = 0x7f0b0004;

    /**
     * A blank final with no initializer, so it is not a constant variable: uses in other classes
     * are not inlined at compile time, and it cannot serve as a switch case label.
     */
    public static final int chips_max_lines;

    /**
     * Numbering resumes at 0x7f0b0006 because 0x7f0b0005 belongs to chips_max_lines above; a field
     * inserted here would shift every later value to keep the run free of gaps and duplicates.
     */
    public static final int com_braze_trigger_action_minimum_time_interval_seconds = 0x7f0b0006;
    public static final int config_navAnimTime = 0x7f0b0007;
    public static final int config_tooltipAnimTime = 0x7f0b0008;
    public static final int design_snackbar_text_max_lines = 0x7f0b0009;
    public static final int design_tab_indicator_anim_duration_ms = 0x7f0b000a;
    public static final int exo_media_button_opacity_percentage_disabled = 0x7f0b000b;
    public static final int exo_media_button_opacity_percentage_enabled = 0x7f0b000c;
    public static final int ga_sessionTimeout = 0x7f0b000d;
    public static final int google_play_services_version = 0x7f0b000e;
    public static final int hide_password_duration = 0x7f0b000f;
    public static final int m3_badge_max_number = 0x7f0b0010;
    public static final int m3_btn_anim_delay_ms = 0x7f0b0011;
    public static final int m3_btn_anim_duration_ms = 0x7f0b0012;
    public static final int m3_card_anim_delay_ms = 0x7f0b0013;
    public static final int m3_card_anim_duration_ms = 0x7f0b0014;
    public static final int m3_chip_anim_duration = 0x7f0b0015;
    /**
     * The sixteen m3_sys_motion_duration fields occupy 0x7f0b0016 through 0x7f0b0025, in groups of
     * four from extra_long down to short.
     */
    public static final int m3_sys_motion_duration_extra_long1 = 0x7f0b0016;
    public static final int m3_sys_motion_duration_extra_long2 = 0x7f0b0017;
    public static final int m3_sys_motion_duration_extra_long3 = 0x7f0b0018;
    public static final int m3_sys_motion_duration_extra_long4 = 0x7f0b0019;
    public static final int m3_sys_motion_duration_long1 = 0x7f0b001a;
    public static final int m3_sys_motion_duration_long2 = 0x7f0b001b;
    public static final int m3_sys_motion_duration_long3 = 0x7f0b001c;
    public static final int m3_sys_motion_duration_long4 = 0x7f0b001d;
    public static final int m3_sys_motion_duration_medium1 = 0x7f0b001e;
    public static final int m3_sys_motion_duration_medium2 = 0x7f0b001f;
    public static final int m3_sys_motion_duration_medium3 = 0x7f0b0020;
    public static final int m3_sys_motion_duration_medium4 = 0x7f0b0021;
    public static final int m3_sys_motion_duration_short1 = 0x7f0b0022;
    public static final int m3_sys_motion_duration_short2 = 0x7f0b0023;
    public static final int m3_sys_motion_duration_short3 = 0x7f0b0024;
    public static final int m3_sys_motion_duration_short4 = 0x7f0b0025;
    public static final int m3_sys_motion_path = 0x7f0b0026;
    public static final int m3_sys_shape_corner_extra_large_corner_family = 0x7f0b0027;
    public static final int m3_sys_shape_corner_extra_small_corner_family = 0x7f0b0028;
    public static final int m3_sys_shape_corner_full_corner_family = 0x7f0b0029;
    public static final int m3_sys_shape_corner_large_corner_family = 0x7f0b002a;
    public static final int m3_sys_shape_corner_medium_corner_family = 0x7f0b002b;
    public static final int m3_sys_shape_corner_small_corner_family = 0x7f0b002c;
    public static final int m3c_window_layout_in_display_cutout_mode = 0x7f0b002d;
    public static final int material_motion_duration_long_1 = 0x7f0b002e;
    public static final int material_motion_duration_long_2 = 0x7f0b002f;
    public static final int material_motion_duration_medium_1 = 0x7f0b0030;
    public static final int material_motion_duration_medium_2 = 0x7f0b0031;
    public static final int material_motion_duration_short_1 = 0x7f0b0032;
    public static final int material_motion_duration_short_2 = 0x7f0b0033;
    public static final int material_motion_path = 0x7f0b0034;
    public static final int mtrl_badge_max_character_count = 0x7f0b0035;
    public static final int mtrl_btn_anim_delay_ms = 0x7f0b0036;
    public static final int mtrl_btn_anim_duration_ms = 0x7f0b0037;
    public static final int mtrl_calendar_header_orientation = 0x7f0b0038;
    public static final int mtrl_calendar_selection_text_lines = 0x7f0b0039;
    public static final int mtrl_calendar_year_selector_span = 0x7f0b003a;
    public static final int mtrl_card_anim_delay_ms = 0x7f0b003b;
    public static final int mtrl_card_anim_duration_ms = 0x7f0b003c;
    public static final int mtrl_chip_anim_duration = 0x7f0b003d;
    public static final int mtrl_switch_thumb_motion_duration = 0x7f0b003e;
    public static final int mtrl_switch_thumb_post_morphing_duration = 0x7f0b003f;
    public static final int mtrl_switch_thumb_pre_morphing_duration = 0x7f0b0040;
    public static final int mtrl_switch_thumb_pressed_duration = 0x7f0b0041;
    public static final int mtrl_switch_thumb_viewport_center_coordinate = 0x7f0b0042;
    public static final int mtrl_switch_thumb_viewport_size = 0x7f0b0043;
    public static final int mtrl_switch_track_viewport_height = 0x7f0b0044;
    public static final int mtrl_switch_track_viewport_width = 0x7f0b0045;
    public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f0b0046;
    public static final int mtrl_view_gone = 0x7f0b0047;
    public static final int mtrl_view_invisible = 0x7f0b0048;
    public static final int mtrl_view_visible = 0x7f0b0049;
    public static final int show_password_duration = 0x7f0b004a;
    /**
     * Last field, 0x7f0b004b; a field appended after it would take 0x7f0b004c to continue the
     * sequence.
     */
    public static final int status_bar_notification_info_maxnum = 0x7f0b004b;

    static {
        // Runs once when the class is initialized, before any read of chips_max_lines. The
        // compiler requires exactly this one assignment for the blank final, and 0x7f0b0005 fills
        // the slot between cancel_button_image_alpha and the field after it.
        chips_max_lines = 0x7f0b0005;
    }
}
