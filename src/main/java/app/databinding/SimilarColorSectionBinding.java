/*
 * Abstract binding for the similar-colour section that holds the RecyclerView listing the
 * products. It offers two inflate entry points; the shorter one delegates to the longer with the
 * library's default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.res.LayoutIds;

/**
 * Abstract binding for layout_similar_color. Products of other lines in a similar colour.
 */
public abstract class SimilarColorSectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSimilarColorProducts;

  public SimilarColorSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvSimilarColorProducts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSimilarColorProducts = rvSimilarColorProducts;
  }

  @NonNull
  public static SimilarColorSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SimilarColorSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_similar_color into root, attaching it only when attachToRoot
    // is true, and returns the binding the library creates for that layout, typed as this class.
    return ViewDataBinding.<SimilarColorSectionBinding>inflateInternal(inflater, LayoutIds.layout_similar_color, root, attachToRoot, component);
  }
}
