/*
 * Callback interface that reports a click with the parent view group, the clicked view and its
 * integer position.
 */
package app.res;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemClickListener {

    void onItemClick(ViewGroup parent, View view, int position);
}
