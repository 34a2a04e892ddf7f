/*
 * Holds the views of a layout with a root LinearLayout, an app bar, an image, a ComposeView, a
 * frame and a RecyclerView, plus a SummaryViewState kept in the final viewModel field. Because
 * viewModel is final and set only in the constructor, it stays fixed for the binding's lifetime;
 * no inflate helper is declared.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final ComposeView composeView;
    public final FrameLayout frame;
    public final ImageView image;
    public final RecyclerView recyclerView;
    public final LinearLayout rootLayout;
    public final SummaryViewState viewModel;

    public ToolbarLayoutBinding(Object obj, View view, int i, LinearLayout linearLayout, AppBarLayout appBarLayout, ImageView imageView, ComposeView composeView, FrameLayout frameLayout, SummaryViewState summaryViewState, RecyclerView recyclerView) {
        super(obj, view, i);
        this.rootLayout = linearLayout;
        this.appBar = appBarLayout;
        this.image = imageView;
        this.composeView = composeView;
        this.frame = frameLayout;
        this.viewModel = summaryViewState;
        this.recyclerView = recyclerView;
    }
}
