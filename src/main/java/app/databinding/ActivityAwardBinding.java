/*
 * Abstract data-binding class for the award home layout. It holds the layout's views, including
 * nested bindings for the banner and the loading placeholder, and one bindable AwardViewModel. A
 * concrete subclass implements setViewModel and passes the views to the constructor in its
 * parameter order. Both inflate overloads call inflateInternal with LayoutIds.activity_award; the
 * one-argument form inflates with no parent and no attach.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.award.viewmodel.AwardViewModel;
import kr.co.dralero.valrazo.presentation.view.ScrollableImageView;

/**
 * Abstract binding of activity_award (the award home); the mapper's concrete class is
 * app.databinding.AwardHomeBinding.
 */
public abstract class ActivityAwardBinding
        extends ViewDataBinding {
    public final NestedScrollView scrollView;
    public final RecyclerView recyclerView;
    public final ScrollableImageView scrollToTopButton;
    public final ComposeView composeToolbar;
    public final ImageView thumbnailImage;
    public final FrameLayout container;
    public final ConstraintLayout rootLayout;
    public final BannerBinding bannerBinding;
    public final AwardHomeLoadingBinding loadingBinding;
    public final TextView titleText;
    public final ImageView badgeImage;
    /**
     * Protected so the concrete setViewModel can store the model here; getViewModel only reads it
     * back, and the field stays null until a model is set.
     */
    protected AwardViewModel viewModel;

    /**
     * Argument order is fixed. The two ImageViews arrive as paramImageView1 (thumbnailImage) and
     * paramImageView2 (badgeImage), so swapping them in a subclass call would still compile but
     * bind the wrong images.
     */
    public ActivityAwardBinding(Object paramObject, View paramView, int paramInt, NestedScrollView paramNestedScrollView, RecyclerView paramRecyclerView, ScrollableImageView paramScrollableImageView, ComposeView paramComposeView, ImageView paramImageView1, FrameLayout paramFrameLayout, ConstraintLayout paramConstraintLayout, BannerBinding paramBannerBinding, AwardHomeLoadingBinding paramLoadingBinding, TextView paramTextView, ImageView paramImageView2) {
        super(paramObject, paramView, paramInt);
        this.scrollView = paramNestedScrollView;
        this.recyclerView = paramRecyclerView;
        this.scrollToTopButton = paramScrollableImageView;
        this.composeToolbar = paramComposeView;
        this.thumbnailImage = paramImageView1;
        this.container = paramFrameLayout;
        this.rootLayout = paramConstraintLayout;
        this.bannerBinding = paramBannerBinding;
        this.loadingBinding = paramLoadingBinding;
        this.titleText = paramTextView;
        this.badgeImage = paramImageView2;
    }

    /**
     * Inflates without a parent and without attaching, so the caller places the returned root view
     * itself.
     */
    public static ActivityAwardBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAwardBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        return (ActivityAwardBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.activity_award, paramViewGroup, paramBoolean, paramObject);
    }

    public AwardViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Abstract: the concrete subclass decides how the model reaches the layout, and getViewModel
     * returns whatever it stored in viewModel.
     */
    public abstract void setViewModel(AwardViewModel param);
}
