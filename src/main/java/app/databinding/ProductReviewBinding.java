/*
 * Base binding for a product review screen built around a DrawerLayout with a navigation view, a
 * list with a header, a floating write button, a ComposeView and five included layout bindings. It
 * carries a ProductReviewActivity variable plus public flag, index, count, padding and
 * click-listener fields. Only isFlagR and getActivity read state here. Every setter is abstract,
 * so the concrete subclass decides how values reach the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import kr.co.dralero.valrazo.presentation.common.custom.RecyclerViewHeader;
import kr.co.dralero.valrazo.presentation.search.ProductReviewActivity;

public abstract class ProductReviewBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final FloatingActionButton writeButton;
    public final ComposeView composeView;
    public final DrawerLayout drawerLayout;
    public final ImageView menuButton;
    public final View divider;
    /**
     * emptyState, headerBar, footerBar, bottomBar and searchBar are bindings of included layouts,
     * so their views are reached through them.
     */
    public final EmptyStateBinding emptyState;
    public final NavigationView navigationView;
    public final HeaderBarBinding headerBar;
    public final FooterBarBinding footerBar;
    public final RecyclerView recyclerView;
    public final RecyclerViewHeader recyclerViewHeader;
    public final BottomBarBinding bottomBar;
    public final ReviewToolbarBindingBase searchBar;
    /**
     * Primitive booleans default to false, so a flag that was never assigned reads false rather
     * than null.
     */
    public boolean mFlagQ;
    public boolean mFlagR;
    public boolean mFlagU;
    public boolean mFlagZ;
    /**
     * Primitive ints default to 0 until assigned.
     */
    public int mIndex;
    public int mCount;
    public int mPaddingTop;
    /**
     * Protected with a public getter; null until assigned.
     */
    protected ProductReviewActivity activity;
    /**
     * Public listener fields, null by default; the matching abstract setters are
     * setClickListenerW, setClickListenerX and setClickListenerY.
     */
    public View.OnClickListener mClickListenerW;
    public View.OnClickListener mClickListenerX;
    public View.OnClickListener mClickListenerY;

    /**
     * Fourteen view arguments follow paramInt and are assigned in exactly this order.
     * paramImageView1 is the back button and paramImageView2 the menu button, while paramView is
     * the root and paramView2 the divider.
     */
    public ProductReviewBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView1, FloatingActionButton paramFloatingActionButton, ComposeView paramComposeView, DrawerLayout paramDrawerLayout, ImageView paramImageView2, View paramView2, EmptyStateBinding paramEmptyStateBinding, NavigationView paramNavigationView, HeaderBarBinding paramHeaderBarBinding, FooterBarBinding paramFooterBarBinding, RecyclerView paramRecyclerView, RecyclerViewHeader paramRecyclerViewHeader, BottomBarBinding paramBottomBarBinding, ReviewToolbarBindingBase paramReviewToolbarBindingBase) {
        super(paramObject, paramView, paramInt);
        this.backButton = paramImageView1;
        this.writeButton = paramFloatingActionButton;
        this.composeView = paramComposeView;
        this.drawerLayout = paramDrawerLayout;
        this.menuButton = paramImageView2;
        this.divider = paramView2;
        this.emptyState = paramEmptyStateBinding;
        this.navigationView = paramNavigationView;
        this.headerBar = paramHeaderBarBinding;
        this.footerBar = paramFooterBarBinding;
        this.recyclerView = paramRecyclerView;
        this.recyclerViewHeader = paramRecyclerViewHeader;
        this.bottomBar = paramBottomBarBinding;
        this.searchBar = paramReviewToolbarBindingBase;
    }

    public boolean isFlagR() {
        // Reads the field directly, so it returns false until mFlagR is assigned.
        return this.mFlagR;
    }

    public ProductReviewActivity getActivity() {
        return activity;
    }

    public abstract void setActivity(ProductReviewActivity paramProductReviewActivity);

    public abstract void setClickListenerW(View.OnClickListener paramOnClickListener);

    public abstract void setCount(int paramInt);

    public abstract void setClickListenerX(View.OnClickListener paramOnClickListener);

    public abstract void setClickListenerY(View.OnClickListener paramOnClickListener);

    public abstract void setFlagQ(boolean paramBoolean);

    public abstract void setIndex(int paramInt);

    public abstract void setFlagR(boolean paramBoolean);

    public abstract void setFlagU(boolean paramBoolean);

    public abstract void setFlagT(boolean paramBoolean);

    public abstract void setPaddingTop(int paramInt);
}
