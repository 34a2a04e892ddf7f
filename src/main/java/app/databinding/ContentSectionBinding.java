package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ingredient3.IngredientsSummary;

/**
 * Holds the views of a section layout plus the last expanded flag and view model. Subclasses
 * implement the two setters and do the actual binding.
 */
public abstract class ContentSectionBinding extends ViewDataBinding {
  public final LinearLayout bannerLayout;

  public final LinearLayout contentLayout;

  public final LinearLayout detailLayout;

  public final LinearLayout footerLayout;

  public final LinearLayout headerLayout;

  public final ImageView iconEnd;

  public final ImageView iconStart;

  public final TextView labelFive;

  public final TextView labelFour;

  public final TextView labelOne;

  public final TextView labelThree;

  public final TextView labelTwo;

  public final ConstraintLayout rootLayout;

  public final TextView subtitleText;

  /**
   * This is the binding of an included layout, not a plain view, so its own views are reached
   * through it.
   */
  public final ToolbarBinding toolbar;

  public final TextView titleText;

  public final ComposeView composeView;

  public boolean mExpanded;

  public IngredientsSummary mViewModel;

  /**
   * Parameters come in a different order from the fields. Views must be matched to parameters by
   * position. Swapping two LinearLayout or TextView arguments still compiles but binds the wrong
   * view.
   */
  public ContentSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bannerLayout, LinearLayout contentLayout, LinearLayout footerLayout,
      ComposeView composeView, ToolbarBinding toolbar, LinearLayout headerLayout,
      ImageView iconEnd, ImageView iconStart, TextView subtitleText, TextView labelFive,
      LinearLayout detailLayout, ConstraintLayout rootLayout, TextView labelOne, TextView labelTwo,
      TextView labelThree, TextView labelFour, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerLayout = bannerLayout;
    this.headerLayout = headerLayout;
    this.iconEnd = iconEnd;
    this.iconStart = iconStart;
    this.subtitleText = subtitleText;
    this.labelFive = labelFive;
    this.detailLayout = detailLayout;
    this.rootLayout = rootLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.composeView = composeView;
    this.toolbar = toolbar;
  }

  public abstract void setExpanded(boolean expanded);

  public abstract void setViewModel(IngredientsSummary viewModel);
}
