/*
 * Abstract binding base for the colour-check pigment result layout. It exposes the views that a
 * concrete subclass passes in as public final fields: the graph list, the title and result texts,
 * and the move-to-product button with its label. Its inflate methods create that subclass through
 * inflateInternal using the layout id. It declares no variables.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.res.LayoutIds;

/**
 * Abstract binding for layout_check_color_cosmetic_result. Pigment result of the colour check: title, pigment count, the skin-tone graph and the move-to-product button.
 */
public abstract class CheckColorCosmeticResultBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvPigmentGraph;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvPigmentResult;

  /**
   * Typed as a plain View, so callers can attach clicks or change visibility but cannot set text;
   * the label is tvMoveToProduct.
   */
  @NonNull
  public final View btnMoveToProduct;

  @NonNull
  public final TextView tvMoveToProduct;

  /**
   * The local field count goes straight to the library, which sizes its table of observed fields
   * from it.
   */
  public CheckColorCosmeticResultBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvPigmentGraph, TextView tvTitle, TextView tvPigmentResult, View btnMoveToProduct, TextView tvMoveToProduct) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPigmentGraph = rvPigmentGraph;
    this.tvTitle = tvTitle;
    this.tvPigmentResult = tvPigmentResult;
    this.btnMoveToProduct = btnMoveToProduct;
    this.tvMoveToProduct = tvMoveToProduct;
  }

  @NonNull
  public static CheckColorCosmeticResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both overloads share one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CheckColorCosmeticResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CheckColorCosmeticResultBinding>inflateInternal(inflater, LayoutIds.layout_check_color_cosmetic_result, root, attachToRoot, component);
  }
}
