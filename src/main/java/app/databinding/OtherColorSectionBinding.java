/*
 * Declares the title, description and list views of the other-colour section and inflates
 * layout_other_color. There are no variables, so text and the list adapter go straight onto the
 * fields. The shorter inflate passes the default binding component to the longer one, which calls
 * inflateInternal with the layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.res.LayoutIds;

/**
 * Abstract binding for layout_other_color. Products of the same line in other colours: title, description and list.
 */
public abstract class OtherColorSectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final RecyclerView rvOtherColorProducts;

  /**
   * The parameters are stored in the order title, description, list; the two TextViews could be
   * swapped without a compile error.
   */
  public OtherColorSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle, TextView tvDescription, RecyclerView rvOtherColorProducts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.rvOtherColorProducts = rvOtherColorProducts;
  }

  @NonNull
  public static OtherColorSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root, if given, only supplies layout parameters for the inflated
   * view.
   */
  @NonNull
  public static OtherColorSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OtherColorSectionBinding>inflateInternal(inflater, LayoutIds.layout_other_color, root, attachToRoot, component);
  }
}
