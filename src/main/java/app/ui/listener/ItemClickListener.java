/*
 * Single-method listener given the clicked view, its position and its MDPick item.
 */
package app.ui.listener;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface ItemClickListener {

    void onItemClick(@NotNull View view, int position, @NotNull MDPick item);
}
