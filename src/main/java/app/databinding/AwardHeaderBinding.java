/*
 * Exposes the award header layout's views along with two bound variables, an AwardHeader model and
 * an icon Drawable. Values enter through the abstract setters, and the concrete subclass decides
 * how they reach the views. The getters only read back the m-fields.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.dralero.valrazo.presentation.award.model.AwardHeader;

public abstract class AwardHeaderBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Public and mutable, so writing it directly skips setHeader and whatever the subclass does
   * there.
   */
  public AwardHeader mHeader;

  public Drawable mIcon;

  public final AwardBindingBase titleBar;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  public final ImageView imageView;

  public final LinearLayout layoutBadge;

  public final TextView textBadge;

  public AwardHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AwardBindingBase titleBar, TextView textOne, TextView textTwo, TextView textThree,
      ImageView imageView, LinearLayout layoutBadge, TextView textBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.imageView = imageView;
    this.layoutBadge = layoutBadge;
    this.textBadge = textBadge;
  }

  public abstract void setHeader(AwardHeader header);

  public abstract void setIcon(Drawable icon);

  /**
   * Returns null until a value has been stored, since nothing here initializes the field.
   */
  public AwardHeader getHeader() {
    return mHeader;
  }

  public Drawable getIcon() {
    return mIcon;
  }
}
