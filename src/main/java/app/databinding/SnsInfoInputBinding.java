/*
 * Abstract binding for a titled text field whose input can be switched on or off. It keeps the
 * edit field, its container and the title, plus the text and editable flag that a subclass sets
 * through the abstract setters. Callers inflate it, attached or not, or bind an existing view of
 * layout_sns_info_input. Every path uses the default binding component unless one is passed to the
 * four-argument inflate.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;

/**
 * Abstract binding for layout_sns_info_input (a titled text input that can be locked); CommentEditBinding implements the
 * setters, EventOptionFormBinding includes it.
 */
public abstract class SnsInfoInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until a subclass's setText stores a value.
   */
  @Nullable
  protected String text;

  /**
   * False until setEditable stores a value, since a boolean field starts false.
   */
  protected boolean editable;

  public SnsInfoInputBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editText, ConstraintLayout container, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.container = container;
    this.tvTitle = tvTitle;
  }

  public String getText() {
      return text;
  }

  public boolean getEditable() {
      return editable;
  }

  public abstract void setText(@Nullable String text);

  public abstract void setEditable(boolean editable);

  @NonNull
  public static SnsInfoInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SnsInfoInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast throws ClassCastException if the library returns another binding class for this
    // layout.
    return (SnsInfoInputBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_sns_info_input, root, attachToRoot, component);
  }

  @NonNull
  public static SnsInfoInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached, so the caller places the returned root view.
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SnsInfoInputBinding bind(@NonNull View view) {
    // Only the default binding component is available here; no bind overload takes another
    // component.
    return (SnsInfoInputBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.layout_sns_info_input);
  }
}
