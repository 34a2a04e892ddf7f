/*
 * Binds an already inflated item_adevent_info view to two string variables, a title and a
 * description, alongside title and value text views. The one-argument bind passes the default
 * component to the two-argument bind, which hands the view and layout id to ViewDataBinding.bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class ItemAdeventInfoBinding extends androidx.databinding.ViewDataBinding {
  public String mTitle;

  public String mDescription;

  public final TextView titleView;

  public final TextView valueView;

  public ItemAdeventInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.valueView = valueView;
  }

  public abstract void setTitle(String title);

  public abstract void setDescription(String description);

  public static ItemAdeventInfoBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ItemAdeventInfoBinding bind(View view, Object component) {
    // The view must be the root of this layout; otherwise the lookup does not yield this binding
    // type and the bind or the cast fails.
    return (ItemAdeventInfoBinding)ViewDataBinding.bind(component, view, LayoutIds.item_adevent_info);
  }
}
