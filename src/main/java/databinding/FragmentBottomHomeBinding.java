/*
 * Abstract binding for the bottom-tab home layout: an app bar holding a Compose toolbar, and a
 * FragmentContainerView for the home content. The constructor stores the three views, and the two
 * inflate overloads return the mapper's subclass for fragment_bottom_home. isVisible is a nullable
 * Boolean that the getter reads and the subclass setter updates.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.res.LayoutIds;

import com.google.android.material.appbar.AppBarLayout;

/**
 * fragment_bottom_home: the home top bar (composeToolbar) in an app bar above the container that
 * holds the home fragment; isVisible tells whether the ValraZo week bar shows.
 */
public abstract class FragmentBottomHomeBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final ComposeView composeToolbar;
    public final FragmentContainerView fragmentContainer;
    /**
     * Null until setIsVisible runs, so callers of getIsVisible must handle null before unboxing.
     */
    protected Boolean isVisible;

    public FragmentBottomHomeBinding(Object paramObject, View paramView, int paramInt, AppBarLayout paramAppBar, ComposeView paramComposeToolbar, FragmentContainerView paramFragmentContainer) {
        super(paramObject, paramView, paramInt);
        this.appBar = paramAppBar;
        this.composeToolbar = paramComposeToolbar;
        this.fragmentContainer = paramFragmentContainer;
    }

    public static FragmentBottomHomeBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBottomHomeBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The cast relies on the mapper producing a subclass of this type for
        // fragment_bottom_home.
        return (FragmentBottomHomeBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.fragment_bottom_home, paramViewGroup, paramBoolean, paramObject);
    }

    public Boolean getIsVisible() {
        return isVisible;
    }

    /**
     * The concrete binding decides how the flag reaches the views, for example through a rebind.
     */
    public abstract void setIsVisible(Boolean paramIsVisible);
}
