/*
 * Gives typed access to the four views of the layout_search_product_selected_ingredient layout: an
 * image, a frame, and title and subtitle texts. Unlike the screen bindings, its inflate takes a
 * parent and an attachToRoot flag, so it can be built for a child placed inside a ViewGroup.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SearchProductSelectedIngredientBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.ImageView image;
  @NonNull
  public final android.widget.FrameLayout frame;
  @NonNull
  public final android.widget.TextView title;
  @NonNull
  public final android.widget.TextView subtitle;

  /**
   * The four views are stored in the order given. title and subtitle share a type, so swapping
   * them still compiles.
   */
  public SearchProductSelectedIngredientBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.ImageView image, android.widget.FrameLayout frame,
      android.widget.TextView title, android.widget.TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.frame = frame;
    this.title = title;
    this.subtitle = subtitle;
  }

  @NonNull
    public static SearchProductSelectedIngredientBinding inflate(
    @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
  
    DataBindingComponent bindingComponent = DataBindingUtil.getDefaultComponent();
    // Delegates with the default component, which is null unless one was registered through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, bindingComponent);
  }

  @NonNull
    public static SearchProductSelectedIngredientBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
  
    // With attachToRoot false, the parent only supplies layout parameters and the view comes back
    // unattached, as a RecyclerView adapter requires. With true, the view is added to root
    // immediately.
    return ViewDataBinding.<SearchProductSelectedIngredientBinding>inflateInternal(inflater, app.res.LayoutIds.layout_search_product_selected_ingredient, root, attachToRoot, component);
  }
}
