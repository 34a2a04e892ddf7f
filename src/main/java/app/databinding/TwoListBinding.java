/*
 * Holds one ImageView and two RecyclerViews of a layout: the first RecyclerView argument becomes
 * firstList and the second secondList. No variables or inflate helper are declared.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TwoListBinding extends ViewDataBinding {
    public final RecyclerView firstList;
    public final ImageView image;
    public final RecyclerView secondList;

    public TwoListBinding(Object obj, View view, int i, ImageView imageView, RecyclerView recyclerView, RecyclerView recyclerView2) {
        super(obj, view, i);
        this.image = imageView;
        this.firstList = recyclerView;
        this.secondList = recyclerView2;
    }

}
