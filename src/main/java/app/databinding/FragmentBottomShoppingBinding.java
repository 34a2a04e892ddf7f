/*
 * Declares the binding type for the shopping screen layout. Public final fields hold the app bar,
 * Compose toolbar, tooltip frame, tab strip and pager that the inflated layout supplies, and two
 * int variables sit beside them. Callers get an instance through inflate, which hands the layout
 * id to the library's internal inflater, and the concrete subclass it returns decides what
 * setPosition does.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.res.LayoutIds;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import kr.co.valrazo.designsystem.component.tooltip.HDSTooltipFrameLayout;

/**
 * fragment_bottom_shopping: the shopping top bar in an app bar, the shopping tabs and their pager,
 * and the frame the top bar's tooltips are drawn in. position is the selected tab.
 */
public abstract class FragmentBottomShoppingBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final ComposeView composeToolbar;
    public final HDSTooltipFrameLayout tooltipAnchor;
    public final TabLayout tabShopping;
    public final ViewPager2 viewpagerShopping;
    /**
     * Read back through getPosition and written only by the subclass's setPosition, which is
     * abstract here.
     */
    protected int position;
    /**
     * Starts at 0 and changes only through setStatusBarHeight.
     */
    protected int statusBarHeight;

    public FragmentBottomShoppingBinding(Object paramObject, View paramView, int paramInt, AppBarLayout paramAppBar, ComposeView paramComposeToolbar, HDSTooltipFrameLayout paramTooltipAnchor, TabLayout paramTabShopping, ViewPager2 paramViewpagerShopping) {
        super(paramObject, paramView, paramInt);
        this.appBar = paramAppBar;
        this.composeToolbar = paramComposeToolbar;
        this.tooltipAnchor = paramTooltipAnchor;
        this.tabShopping = paramTabShopping;
        this.viewpagerShopping = paramViewpagerShopping;
    }

    /**
     * Uses the default component set on DataBindingUtil, which is null when none was installed.
     */
    public static FragmentBottomShoppingBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBottomShoppingBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The cast holds only if the binding the library creates for fragment_bottom_shopping is a
        // subclass of this type; otherwise it throws ClassCastException here.
        return (FragmentBottomShoppingBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.fragment_bottom_shopping, paramViewGroup, paramBoolean, paramObject);
    }

    public int getPosition() {
        return position;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public abstract void setPosition(int paramPosition);

    /**
     * The layout's use of this value did not survive; it is kept for the code that sets it.
     */
    public void setStatusBarHeight(int paramStatusBarHeight) {
        // The value is only stored: there is no dirty flag, notifyPropertyChanged or
        // requestRebind, so no binding pass follows a change.
        this.statusBarHeight = paramStatusBarHeight;
    }
}
