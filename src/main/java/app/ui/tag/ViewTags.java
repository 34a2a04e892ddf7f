/*
 * Two compile-time int constants, inlined into every class that reads them.
 */
package app.ui.tag;

public abstract class ViewTags {
    public static final int is_pooling_container_tag = 2131362894;

    public static final int pooling_container_listener_holder_tag = 2131363420;
}
