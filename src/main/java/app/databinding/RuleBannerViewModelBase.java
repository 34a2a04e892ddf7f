package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Abstract binding of layout_review_checking_guide_banner (the review-checking guide at the top of
 * the user's own review list; its button opens the review write guide). The concrete class is
 * databinding.ReviewCheckingGuideBannerBinding, as the mapper names it. hasHeader shows the
 * banner's title line.
 */
public abstract class RuleBannerViewModelBase extends ViewDataBinding {
    @NonNull
    public final TextView button;
    @NonNull
    public final TextView guideTextView;
    @NonNull
    public final TextView titleTextView;

    protected boolean hasHeader;

    public RuleBannerViewModelBase(Object _bindingComponent, View _root, int _localFieldCount,
            TextView button, TextView guideTextView, TextView titleTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.guideTextView = guideTextView;
        this.titleTextView = titleTextView;
    }

    public boolean getHasHeader() {
        return hasHeader;
    }

    public abstract void setHasHeader(boolean hasHeader);

    @NonNull
    public static RuleBannerViewModelBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RuleBannerViewModelBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (RuleBannerViewModelBase) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_review_checking_guide_banner, root, attachToRoot, component);
    }
}
