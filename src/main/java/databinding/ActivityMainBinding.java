/*
 * Binding for activity_main that holds the three views named in its class comment and inflates the
 * layout without a parent. Only the plain inflate forms exist, one with DataBindingUtil's default
 * component and one with a given component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import kr.co.valrazo.designsystem.component.tooltip.HDSTooltipFrameLayout;

/**
 * activity_main: the tab fragments go into mainFragmentContainer, the Compose bottom bar into
 * bottomNavigation, and tooltips over the bar into tooltipBox.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    public final FrameLayout mainFragmentContainer;
    public final ComposeView bottomNavigation;
    public final HDSTooltipFrameLayout tooltipBox;

    /**
     * The views arrive already resolved from the inflated layout; the first three arguments belong
     * to ViewDataBinding.
     */
    public ActivityMainBinding(Object paramObject, View paramView, int paramInt, FrameLayout paramMainFragmentContainer, ComposeView paramBottomNavigation, HDSTooltipFrameLayout paramTooltipBox) {
        super(paramObject, paramView, paramInt);
        this.mainFragmentContainer = paramMainFragmentContainer;
        this.bottomNavigation = paramBottomNavigation;
        this.tooltipBox = paramTooltipBox;
    }

    public static ActivityMainBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        // The returned root is detached, so the caller must attach it, e.g. with setContentView.
        return (ActivityMainBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.activity_main, null, false, paramObject);
    }
}
