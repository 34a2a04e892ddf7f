/*
 * Abstract data binding for one review text field. It holds the edit box, counter and divider
 * passed in by a concrete subclass, plus the bindable text and placeholder that the subclass's
 * setters store. The inflate and bind methods resolve layout_review_edit_text through
 * ViewDataBinding and cast the generated binding back to this type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * One review text field of the pigment review text step (layout_review_edit_text, included twice by
 * fragment_pigment_text_review): the edit box, its character counter and the divider above it.
 * ReviewEditTextBinding is the concrete class.
 */
public abstract class IncludeReviewEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final View divider;

  /**
   * Written only by the subclass's setText and read by getText; it stays null until set.
   */
  @Bindable
  protected String text;

  /**
   * Same pattern as text: set by the subclass's setPlaceholder and null until then.
   */
  @Bindable
  protected String placeholder;

  protected IncludeReviewEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText contentEdit, TextView counterText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEdit = contentEdit;
    this.counterText = counterText;
    this.divider = divider;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return text;
  }

  public abstract void setPlaceholder(@Nullable String placeholder);

  @Nullable
  public String getPlaceholder() {
    return placeholder;
  }

  @NonNull
  public static IncludeReviewEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeReviewEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its generated binding. With attachToRoot
    // true, the new view is added to root.
    return (IncludeReviewEditBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_review_edit_text,
        root, attachToRoot, component);
  }

  @NonNull
  public static IncludeReviewEditBinding bind(@NonNull View view) {
    // This bind always uses the default component, because no overload here takes a component.
    return (IncludeReviewEditBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
        LayoutIds.layout_review_edit_text);
  }
}
