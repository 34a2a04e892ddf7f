/*
 * Holds the single text view of the category filter item layout and inflates that layout under a
 * caller-chosen parent. inflate supplies the default binding component to inflateWith.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class ItemCategoryFilterBinding extends androidx.databinding.ViewDataBinding {
  public final TextView textView;

  public ItemCategoryFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  /**
   * A RecyclerView adapter must pass its parent with attachToRoot false: the root still gets
   * correct layout params, and the list attaches item views itself.
   */
  public static ItemCategoryFilterBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflateWith(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static ItemCategoryFilterBinding inflateWith(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object obj) {
    return (ItemCategoryFilterBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.item_category_filter, root, attachToRoot, obj);
  }
}
