/*
 * Abstract binding for fragment_award_before_2023: a scroll view that holds a tab strip above a
 * ViewPager2 of year pages. Callers obtain an instance in one of two ways: by inflating the
 * layout, with or without a parent, or by binding a view that was already inflated. Every overload
 * without a component argument passes DataBindingUtil's default component. The award category view
 * model is kept in mViewModel, which the concrete subclass's setViewModel writes.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import kr.co.dralero.valrazo.presentation.award.viewmodel.AwardCategoryViewModel;

/**
 * Abstract binding for fragment_award_before_2023. Awards before 2023: one tab per year above the year page.
 */
public abstract class AwardBefore2023FragmentBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Public and nullable. It stays null until setViewModel has stored a value, and getViewModel
   * simply returns it.
   */
  @Nullable
  public AwardCategoryViewModel mViewModel;

  public AwardBefore2023FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, NestedScrollView scrollView, TabLayout tabLayout, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  public abstract void setViewModel(@Nullable AwardCategoryViewModel viewModel);

  @Nullable
  public AwardCategoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AwardBefore2023FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AwardBefore2023FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AwardBefore2023FragmentBinding>inflateInternal(inflater, LayoutIds.fragment_award_before_2023, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element's layout params are not resolved against any
   * container.
   */
  @NonNull
  public static AwardBefore2023FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AwardBefore2023FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AwardBefore2023FragmentBinding>inflateInternal(inflater, LayoutIds.fragment_award_before_2023, null, false, component);
  }

  /**
   * Expects the root view of an inflated fragment_award_before_2023 layout, and uses the default
   * binding component.
   */
  @NonNull
  public static AwardBefore2023FragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AwardBefore2023FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper chooses the binding class by this layout id. The cast then assumes that class
    // extends this type.
    return (AwardBefore2023FragmentBinding) ViewDataBinding.bind(component, view, LayoutIds.fragment_award_before_2023);
  }
}
