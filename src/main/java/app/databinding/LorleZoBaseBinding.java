/*
 * Declares the abstract binding of the LorleZo content list screen. It exposes fifteen views: the
 * header, titles, top button, banner pager with its nested host and indicator, the content
 * RecyclerView, a header view, a spanner, and four ComposeViews for the toolbar and the empty
 * states. It also holds a title text and a LorleZoViewModel that the concrete subclass applies
 * through setTitleText and setViewModel. It has no inflate or bind methods, so the subclass is
 * built elsewhere.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.dralero.valrazo.presentation.common.custom.RecyclerViewHeader;
import kr.co.dralero.valrazo.presentation.lorlezo.viewmodel.LorleZoViewModel;
import kr.co.dralero.valrazo.presentation.view.MeasureHeightAutoRollingViewPager;
import kr.co.dralero.valrazo.presentation.view.NestedScrollableHost;
import kr.co.dralero.valrazo.presentation.view.ScrollableImageView;
import kr.co.dralero.valrazo.presentation.view.ValraZoIndicator;

/**
 * The abstract binding of activity_lorlezo (the LorleZo content list), as LorleZoBinding calls it:
 * the views in the order of its constructor and the variables titleText and viewModel.
 */
public abstract class LorleZoBaseBinding extends ViewDataBinding {
  /**
   * Final references, set once by the constructor.
   */
  public final ConstraintLayout headerContainer;
  public final TextView titleView;
  public final TextView subtitleView;
  public final ScrollableImageView topButton;
  /**
   * The four ComposeViews hold Compose UI inside the view layout: the collect, content and total
   * empty states and the toolbar.
   */
  public final ComposeView collectEmptyState;
  public final ComposeView contentEmptyState;
  public final ComposeView composeToolbar;
  public final ComposeView totalEmptyState;
  /**
   * The banner pager sits inside bannerNested, and indicator shows its position.
   */
  public final MeasureHeightAutoRollingViewPager banner;
  public final NestedScrollableHost bannerNested;
  public final RecyclerViewHeader header;
  public final RecyclerView contentList;
  public final TextView headerTitleView;
  public final LinearLayout spanner;
  public final ValraZoIndicator indicator;

  /**
   * Protected with no getters; only the subclass reads these after its setters store them.
   */
  protected CharSequence mTitleText;
  protected LorleZoViewModel mViewModel;

  /**
   * The arguments must keep this exact order; several share a type (TextView, ComposeView), so a
   * swap compiles but binds the wrong view.
   */
  protected LorleZoBaseBinding(Object bindingComponent, View root, int localFieldCount,
      ConstraintLayout headerContainer, TextView titleView, TextView subtitleView,
      ScrollableImageView topButton, ComposeView collectEmptyState, ComposeView contentEmptyState,
      ComposeView composeToolbar, ComposeView totalEmptyState, MeasureHeightAutoRollingViewPager banner,
      NestedScrollableHost bannerNested, RecyclerViewHeader header, RecyclerView contentList,
      TextView headerTitleView, LinearLayout spanner, ValraZoIndicator indicator) {
    super(bindingComponent, root, localFieldCount);
    this.headerContainer = headerContainer;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.topButton = topButton;
    this.collectEmptyState = collectEmptyState;
    this.contentEmptyState = contentEmptyState;
    this.composeToolbar = composeToolbar;
    this.totalEmptyState = totalEmptyState;
    this.banner = banner;
    this.bannerNested = bannerNested;
    this.header = header;
    this.contentList = contentList;
    this.headerTitleView = headerTitleView;
    this.spanner = spanner;
    this.indicator = indicator;
  }

  /**
   * Implemented by the subclass, which stores the value in mTitleText and schedules a bind.
   */
  public abstract void setTitleText(CharSequence titleText);

  /**
   * Implemented by the subclass, which stores the model in mViewModel.
   */
  public abstract void setViewModel(LorleZoViewModel viewModel);
}
