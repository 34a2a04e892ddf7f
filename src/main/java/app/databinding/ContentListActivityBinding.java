/*
 * Holds the views of a content list screen: a pull-to-refresh RecyclerView, a Compose host, a
 * floating button, a help text and image, an empty-state group with its image and text, and a
 * toolbar. It offers no inflate method, so instances come only through the constructor, which
 * stores the views it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

public abstract class ContentListActivityBinding extends ViewDataBinding {

    @NonNull
    public final ComposeView composeView;
    /**
     * Setting the visibility of this ConstraintLayout Group applies it to every view the Group
     * references in the layout.
     */
    @NonNull
    public final Group emptyGoup;
    @NonNull
    public final ImageView emptyImageView;
    @NonNull
    public final TextView emptyTextView;
    @NonNull
    public final FloatingActionButton floatingButton;
    @NonNull
    public final ImageView helpImageView;
    @NonNull
    public final TextView helpTextView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final CustomToolbarWrapper toolbar;

    /**
     * The parameter order differs from the field order: floatingButton follows refreshLayout and
     * helpTextView comes last. Callers must pass views in this parameter order, because each is
     * paired with its field only by position.
     */
    public ContentListActivityBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ComposeView composeView, Group emptyGoup, ImageView emptyImageView,
        TextView emptyTextView, ImageView helpImageView, RecyclerView recyclerView,
        SwipeRefreshLayout refreshLayout, FloatingActionButton floatingButton,
        CustomToolbarWrapper toolbar, TextView helpTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
        this.emptyGoup = emptyGoup;
        this.emptyImageView = emptyImageView;
        this.emptyTextView = emptyTextView;
        this.helpImageView = helpImageView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.floatingButton = floatingButton;
        this.toolbar = toolbar;
        this.helpTextView = helpTextView;
    }
}
