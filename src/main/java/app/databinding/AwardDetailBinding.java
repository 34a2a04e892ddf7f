/*
 * Holds the award detail screen's app bar, toolbar, tab layout and ViewPager2, together with a
 * view model and a gradient drawable that the layout binds against. Each of those two values has a
 * getter that reads the public m-field and an abstract setter for a subclass, so they stay null
 * until set. Instances come from inflate, which builds the views with an optional parent, or from
 * bind, which wraps an existing tree. Every overload without a component uses DataBindingUtil's
 * default.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import app.res.LayoutIds;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import kr.co.dralero.valrazo.presentation.award.viewmodel.AwardDetailViewModel;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

/**
 * Abstract binding for activity_award_detail. Award detail screen: toolbar, award tabs and their pages.
 */
public abstract class AwardDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CustomToolbarWrapper toolbarWrapper;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @Nullable
  public AwardDetailViewModel mViewModel;

  /**
   * Nullable, so null means no gradient has been supplied yet.
   */
  @Nullable
  public Drawable mGradationDrawable;

  public AwardDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, CustomToolbarWrapper toolbarWrapper, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.toolbarWrapper = toolbarWrapper;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable AwardDetailViewModel viewModel);

  @Nullable
  public AwardDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The getter below returns the stored drawable reference directly, whatever the subclass setter
   * last put there.
   */
  public abstract void setGradationDrawable(@Nullable Drawable gradationDrawable);

  @Nullable
  public Drawable getGradationDrawable() {
    return mGradationDrawable;
  }

  @NonNull
  public static AwardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AwardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AwardDetailBinding>inflateInternal(inflater, LayoutIds.activity_award_detail, root, attachToRoot, component);
  }

  @NonNull
  public static AwardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AwardDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same layout as the three- and four-argument forms, but with a null root and no attachment,
    // so the caller must add getRoot() to a parent itself.
    return ViewDataBinding.<AwardDetailBinding>inflateInternal(inflater, LayoutIds.activity_award_detail, null, false, component);
  }

  @NonNull
  public static AwardDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AwardDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must come from this layout, since the layout id given here is the one the
    // cast relies on.
    return (AwardDetailBinding) ViewDataBinding.bind(component, view, LayoutIds.activity_award_detail);
  }
}
