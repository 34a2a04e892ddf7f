/*
 * Declares eight int resource-id constants, numbered consecutively from 2130903040 to 2130903047
 * but listed out of numeric order, with buy_time the lowest.
 */
package app.res;

/**
 * Resource IDs.
 */
public abstract class ResourceIds {

    public static final int exo_playback_speeds = 2130903043;

    public static final int exo_speed_multiplied_by_100 = 2130903044;

    public static final int ingredient_notices = 2130903045;

    public static final int review_write_guide_bottom_sheet_rules = 2130903046;

    public static final int stater_mission_guide_descriptions = 2130903047;

    public static final int buy_time = 2130903040;

    public static final int correct_cate = 2130903041;

    public static final int email_address = 2130903042;
}
