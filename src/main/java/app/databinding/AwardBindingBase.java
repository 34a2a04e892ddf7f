/*
 * Holds the aggregate-period popup's two text views and close button, plus three nullable strings
 * that are fed through abstract setters a subclass implements. Instances come only from bind,
 * which wraps a view tree already inflated from that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;

/**
 * Abstract binding for view_award_detail_header_aggregate (the aggregate-period popup of an award
 * header). AwardPeriodBinding implements the setters.
 */
public abstract class AwardBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView periodTextView;

  @NonNull
  public final TextView aggregateTextView;

  @NonNull
  public final ImageView closeButton;

  @Nullable
  protected String titleText;

  /**
   * Public and without a getter, unlike titleText and amountText. Its value is whatever
   * setPeriodText in the subclass or a direct write last stored.
   */
  @Nullable
  public String periodText_;

  @Nullable
  protected String amountText;

  public AwardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView periodTextView, TextView aggregateTextView, ImageView closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.periodTextView = periodTextView;
    this.aggregateTextView = aggregateTextView;
    this.closeButton = closeButton;
  }

  /**
   * Both getters return the protected field as is, so they give null until the matching setter has
   * run.
   */
  public String getTitleText() {
      return titleText;
  }

  public String getAmountText() {
      return amountText;
  }

  public abstract void setTitleText(@Nullable String titleText);

  public abstract void setPeriodText(@Nullable String periodText);

  public abstract void setAmountText(@Nullable String amountText);

  @NonNull
  public static AwardBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AwardBindingBase bind(@NonNull View view, @Nullable Object component) {
    return (AwardBindingBase) ViewDataBinding.bind(component, view, LayoutIds.view_award_detail_header_aggregate);
  }
}
