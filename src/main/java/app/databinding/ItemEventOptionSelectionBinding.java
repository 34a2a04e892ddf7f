/*
 * Binds an existing event option selection view to an EventOption and a primitive selected flag,
 * with no view references exposed. bind without a component forwards the default one to the
 * two-argument bind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.event.content.EventOption;
import app.res.LayoutIds;

public abstract class ItemEventOptionSelectionBinding extends androidx.databinding.ViewDataBinding {
  /**
   * A primitive boolean, so it defaults to false and cannot be null, unlike the boxed flags in
   * other bindings.
   */
  public boolean mSelected;

  public EventOption mOption;

  public ItemEventOptionSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOption(EventOption option);

  public abstract void setSelected(boolean selected);

  public static ItemEventOptionSelectionBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ItemEventOptionSelectionBinding bind(View view, Object component) {
    // The view passed must be the root inflated from item_event_option_selection.
    return (ItemEventOptionSelectionBinding)ViewDataBinding.bind(component, view, LayoutIds.item_event_option_selection);
  }
}
