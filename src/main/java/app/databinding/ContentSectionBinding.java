/*
 * Declares the abstract binding for a content section: a banner, detail, footer and hazard-grade
 * area, allergy and "twenty" counters, a nested score layout and a ComposeView. The generated
 * subclass supplies the views through the constructor and implements the setters for the two
 * variables, expanded and viewModel. The getters here only read the protected fields, so they
 * reflect what those setters store.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ingredient3.IngredientsSummary;

public abstract class ContentSectionBinding extends ViewDataBinding {
  public final LinearLayout bannerLayout;

  public final LinearLayout contentLayout;

  public final LinearLayout detailLayout;

  public final LinearLayout footerLayout;

  public final LinearLayout hazardGradeLayout;

  public final ImageView allergyIcon;

  public final ImageView twentyIcon;

  public final TextView twentyTitle;

  public final TextView labelFour;

  public final TextView allergyCountText;

  public final TextView twentyCountText;

  public final TextView totalTitle;

  public final ConstraintLayout rootLayout;

  public final TextView allergyTitle;

  /**
   * Binding of an included layout rather than a plain view. Its own views are reached through this
   * object.
   */
  public final LayoutEwgScoreBinding ewgScoreLayout;

  public final TextView tvUserFavoriteGuide;

  public final ComposeView composeView;

  /**
   * Backing field for the expanded variable. It is false until the subclass setter stores a value.
   */
  protected boolean expanded;

  /**
   * Backing field for the view model. It stays null until setViewModel runs, and getViewModel
   * returns it unchanged.
   */
  protected IngredientsSummary viewModel;

  /**
   * The parameter order differs from the field order: the footer comes before composeView, and
   * rootLayout sits between detailLayout and allergyCountText. Callers must pass views in this
   * parameter order, because every view parameter has the same type as many of its neighbours and
   * the compiler cannot catch a swap.
   */
  public ContentSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bannerLayout, LinearLayout contentLayout, LinearLayout footerLayout,
      ComposeView composeView, LayoutEwgScoreBinding ewgScoreLayout, LinearLayout hazardGradeLayout,
      ImageView allergyIcon, ImageView twentyIcon, TextView allergyTitle, TextView twentyTitle,
      LinearLayout detailLayout, ConstraintLayout rootLayout, TextView allergyCountText, TextView totalTitle,
      TextView twentyCountText, TextView labelFour, TextView tvUserFavoriteGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerLayout = bannerLayout;
    this.hazardGradeLayout = hazardGradeLayout;
    this.allergyIcon = allergyIcon;
    this.twentyIcon = twentyIcon;
    this.allergyTitle = allergyTitle;
    this.twentyTitle = twentyTitle;
    this.detailLayout = detailLayout;
    this.rootLayout = rootLayout;
    this.allergyCountText = allergyCountText;
    this.totalTitle = totalTitle;
    this.twentyCountText = twentyCountText;
    this.labelFour = labelFour;
    this.tvUserFavoriteGuide = tvUserFavoriteGuide;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.composeView = composeView;
    this.ewgScoreLayout = ewgScoreLayout;
  }

  public boolean getExpanded() {
      return expanded;
  }

  public IngredientsSummary getViewModel() {
      return viewModel;
  }

  /**
   * Subclasses must store the value in expanded as well as schedule a rebind, or getExpanded would
   * return stale data.
   */
  public abstract void setExpanded(boolean expanded);

  public abstract void setViewModel(IngredientsSummary viewModel);
}
