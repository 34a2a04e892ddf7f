/*
 * Abstract data-binding class for the item_adsurvey_subjective_answer layout that exposes a single
 * EditText field and leaves the binding logic to a concrete subclass. The inflate overloads end in
 * ViewDataBinding.inflateInternal with that layout id, and bind wraps a view that is already
 * inflated. Each uses DataBindingUtil's default component when the caller gives none.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;

/**
 * Abstract binding for item_adsurvey_subjective_answer, whose root is the answer EditText; EditTextBinding is the
 * concrete class.
 */
public abstract class EditTextBindingBase extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  /**
   * _localFieldCount passes through to ViewDataBinding, which sizes its table of observed fields
   * from it; editText is the view the subclass found in the layout.
   */
  public EditTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount, EditText editText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
  }

  @NonNull
  public static EditTextBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditTextBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (EditTextBindingBase) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_adsurvey_subjective_answer, root, attachToRoot, component);
  }

  @NonNull
  public static EditTextBindingBase inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the returned root is detached, so the caller must add
    // it to a hierarchy itself.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditTextBindingBase bind(@NonNull View view) {
    return (EditTextBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.item_adsurvey_subjective_answer);
  }
}
