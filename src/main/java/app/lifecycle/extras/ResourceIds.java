/*
 * Holds a single int resource id constant for lookups by id.
 */
package app.lifecycle.extras;

public abstract class ResourceIds {
	public static final int view_tree_view_model_store_owner = 2131364183;
}
