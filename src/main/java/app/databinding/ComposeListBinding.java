/*
 * Gives typed access to a layout that holds a ComposeView and a RecyclerView, plus an items list
 * whose setter is abstract, so the concrete subclass decides how a new list reaches the views.
 */
package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ComposeListBinding extends ViewDataBinding {
    public final ComposeView composeView;
    public List mItems;
    public final RecyclerView recyclerView;

    public abstract void setItems(List list);

    public ComposeListBinding(Object obj, View view, int i, ComposeView composeView, RecyclerView recyclerView) {
        super(obj, view, i);
        this.composeView = composeView;
        this.recyclerView = recyclerView;
    }
}
