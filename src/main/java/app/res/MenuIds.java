/*
 * Two menu identifiers; the second is set in the static block, not inlined.
 */
package app.res;

public abstract class MenuIds {
    public static final int crop_image_menu = 0x7f0f0000;

    public static final int other_user_drop_down_menu;

    static {
        other_user_drop_down_menu = 0x7f0f0001;
    }
}
