/*
 * Holds drawable resource identifiers as int fields of an abstract class. The 41 fields cover
 * every value from 0x7f120000 through 0x7f120028 once, in declaration order. 23 of them are blank
 * finals whose values are set in the static initializer, so they are read at run time rather than
 * inlined as constants into other classes.
 */
package app.res;

public abstract class DrawableIds {
    public static final int ad_center_home_banner_icon = 0x7f120000;
    public static final int alarm = 0x7f120001;

    /**
     * Declared without a value; its 0x7f120002 comes from the static block. The numbering still
     * follows declaration order even though initialized and blank fields alternate.
     */
    public static final int check_confetti;

    public static final int closed_red_350 = 0x7f120003;

    public static final int coin_short;

    public static final int count_loading48 = 0x7f120005;

    public static final int cursor;

    public static final int event_complete_point = 0x7f120007;
    public static final int event_point = 0x7f120008;
    public static final int firebase_common_keep = 0x7f120009;
    public static final int firebase_crashlytics_keep = 0x7f12000a;

    public static final int valrazo_loading;

    public static final int valrazo_week_home = 0x7f12000c;

    public static final int icon_alart_y;

    public static final int icon_card_result_celebration = 0x7f12000e;

    public static final int icon_giftbox_a_3d;

    public static final int icon_giftbox_cosmetic_a_3d;

    public static final int icon_giftbox_empty_a_3d;

    public static final int in_my_pouch_info = 0x7f120012;
    public static final int loading_count32 = 0x7f120013;
    public static final int loading_count48 = 0x7f120014;
    public static final int logo_symbol_movement = 0x7f120015;

    public static final int motion_icon_face_magnifier;

    public static final int motion_icon_face_scan1;

    public static final int motion_icon_face_scan2;

    public static final int motion_icon_user_new_a_3d;

    public static final int my_item_pick;

    public static final int new_questions_blink;

    public static final int open_red_350 = 0x7f12001c;

    public static final int party_popper;

    /**
     * review_star (0x7f12001e) is blank while the next two fields, 0x7f12001f and 0x7f120020, are
     * initialized inline; both kinds share one numbering.
     */
    public static final int review_star;
    public static final int square_emoticon_solo_bad = 0x7f12001f;
    public static final int square_emoticon_solo_good = 0x7f120020;

    public static final int startermission_brand;

    public static final int startermission_free_trial;

    public static final int startermission_ranking;

    public static final int startermission_review;

    public static final int startermission_search;

    public static final int startermission_shopping;

    public static final int treasure_reward_fixed_tooltip;

    public static final int treasure_reward_random_tooltip = 0x7f120028;

    static {
        // Assigns each blank final exactly once at class initialization, in declaration order.
        // Every value here fills the slot between its inline-initialized neighbours; for example,
        // cursor's 0x7f120006 sits between 0x7f120005 and 0x7f120007.
        check_confetti = 0x7f120002;
        coin_short = 0x7f120004;
        cursor = 0x7f120006;
        valrazo_loading = 0x7f12000b;
        icon_alart_y = 0x7f12000d;
        icon_giftbox_a_3d = 0x7f12000f;
        icon_giftbox_cosmetic_a_3d = 0x7f120010;
        icon_giftbox_empty_a_3d = 0x7f120011;
        motion_icon_face_magnifier = 0x7f120016;
        motion_icon_face_scan1 = 0x7f120017;
        motion_icon_face_scan2 = 0x7f120018;
        motion_icon_user_new_a_3d = 0x7f120019;
        my_item_pick = 0x7f12001a;
        new_questions_blink = 0x7f12001b;
        party_popper = 0x7f12001d;
        review_star = 0x7f12001e;
        startermission_brand = 0x7f120021;
        startermission_free_trial = 0x7f120022;
        startermission_ranking = 0x7f120023;
        startermission_review = 0x7f120024;
        startermission_search = 0x7f120025;
        startermission_shopping = 0x7f120026;
        treasure_reward_fixed_tooltip = 0x7f120027;
    }
}
