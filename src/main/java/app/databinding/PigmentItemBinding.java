/*
 * Gives typed access to the pigment graph item. bind wraps an already inflated item_pigment_graph
 * view and exposes its progress bar and its percent and name texts. The generated subclass
 * implements setSkinTone.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;
import color.ResultSkinTone;

/**
 * Abstract binding for item_pigment_graph. A subclass implements setSkinTone.
 */
public abstract class PigmentItemBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView nameText;

  /**
   * Public, unannotated and without a getter. This class never reads or writes it.
   */
  public ResultSkinTone mSkinTone;

  public PigmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar, TextView percentText, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.percentText = percentText;
    this.nameText = nameText;
  }

  public abstract void setSkinTone(@Nullable ResultSkinTone skinTone);

  @NonNull
  public static PigmentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PigmentItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes this layout id resolves to a PigmentItemBinding subclass. Because there is
    // no inflate overload, the view must be inflated somewhere else first.
    return (PigmentItemBinding) ViewDataBinding.bind(component, view, LayoutIds.item_pigment_graph);
  }
}
