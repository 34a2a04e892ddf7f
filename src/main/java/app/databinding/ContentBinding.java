/*
 * Abstract data-binding base that exposes a list view and two text views, which subclass
 * constructors pass in already found in the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContentBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * The title view comes before the subtitle view here, unlike the field order, so positional
     * arguments must follow this order.
     */
    public ContentBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
