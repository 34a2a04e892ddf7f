package app.fragment;

/**
 * Values must match the packaged resource IDs. A mismatch makes lookups hit the wrong view or
 * none.
 */
public abstract class FragmentViewIds {
    public static final int fragment_container_view_tag;
    public static final int special_effects_controller_view_tag;
    public static final int visible_removing_fragment_view_tag;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        fragment_container_view_tag = 0x7f0a036d;
        special_effects_controller_view_tag = 0x7f0a079e;
        visible_removing_fragment_view_tag = 0x7f0a095b;
    }
}
