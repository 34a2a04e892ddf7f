/*
 * Five compile-time int constants grouped in an abstract class; callers get the values inlined, so
 * changing one needs those callers recompiled.
 */
package app.ui.res;

public abstract class LoadingResIds {


    public static final int valrazo_loading = 2131886091;

    public static final int icon_giftbox_a_3d = 2131886095;

    public static final int icon_giftbox_cosmetic_a_3d = 2131886096;

    public static final int icon_giftbox_empty_a_3d = 2131886097;

    public static final int loading_count48 = 2131886100;
}
