/*
 * Gives typed access to the views of the sample-goods list screen and declares three Boolean
 * layout variables for its loading and mode states. inflate(LayoutInflater) takes the default
 * binding component and delegates to the two-argument form, which inflates the
 * activity_sample_goods_list layout with no parent and casts the result. The setters are abstract,
 * so a concrete subclass decides how each value is stored and when the views are rebound.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;

public abstract class ActivitySampleGoodsRequestBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final ImageView btnScrollToTop;
    public final ComposeView composeEmptyState;
    public final ComposeView composeSampleGroup;
    public final ComposeView composeToolbar;
    public final Group grEmptyView;
    public final Guideline guidelineEnd;
    /**
     * These two fields are bindings of included loading layouts rather than views, so their own
     * views are reached through them, as in layoutLoading.getRoot().
     */
    public final SampleGoodsGroupActivityLoadingBinding layoutGridLoading;
    public final SampleGoodsActivityLoadingBinding layoutLoading;
    public final RecyclerView rvBanner;
    public final RecyclerView rvSampleGoods;
    public final TabLayout tabSampleGoods;
    /**
     * The variables are Boolean, not boolean, so each may be null, which is their value before any
     * setter is called.
     */
    public Boolean mIsExtraType;
    public Boolean mIsGridLoading;
    public Boolean mIsLoading;

    public ActivitySampleGoodsRequestBinding(Object paramObject, View paramView, int paramInt, AppBarLayout paramAppBarLayout, ImageView paramImageView, ComposeView paramComposeView, ComposeView paramComposeView2, ComposeView paramComposeView3, Group paramGroup, Guideline paramGuideline, SampleGoodsGroupActivityLoadingBinding paramSampleGoodsGroupActivityLoadingBinding, SampleGoodsActivityLoadingBinding paramSampleGoodsActivityLoadingBinding, RecyclerView paramRecyclerView, RecyclerView paramRecyclerView2, TabLayout paramTabLayout) {
        super(paramObject, paramView, paramInt);
        this.appBar = paramAppBarLayout;
        this.btnScrollToTop = paramImageView;
        this.composeEmptyState = paramComposeView;
        this.composeSampleGroup = paramComposeView2;
        this.composeToolbar = paramComposeView3;
        this.grEmptyView = paramGroup;
        this.guidelineEnd = paramGuideline;
        this.layoutGridLoading = paramSampleGoodsGroupActivityLoadingBinding;
        this.layoutLoading = paramSampleGoodsActivityLoadingBinding;
        this.rvBanner = paramRecyclerView;
        this.rvSampleGoods = paramRecyclerView2;
        this.tabSampleGoods = paramTabLayout;
    }

    public static ActivitySampleGoodsRequestBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySampleGoodsRequestBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        // Passes null as the parent and false for attaching, so the root gets no parent layout
        // params and the caller adds it itself. The cast narrows the generic result to this type.
        return (ActivitySampleGoodsRequestBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.activity_sample_goods_list, null, false, paramObject);
    }

    public abstract void setIsExtraType(Boolean paramBoolean);

    public abstract void setIsGridLoading(Boolean paramBoolean);

    public abstract void setIsLoading(Boolean paramBoolean);
}
