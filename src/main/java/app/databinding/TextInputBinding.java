/*
 * Declares the views and variables of a form text field: a TextInputLayout wrapping a
 * TextInputEditText. The variables are public m-prefixed fields, and every declared setter is
 * abstract, so a subclass decides how a value reaches the views. bind attaches a binding to a view
 * already inflated from the component_form_text_field layout.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;


public abstract class TextInputBinding extends ViewDataBinding {
  // views
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText editText;
  @NonNull
  public final com.google.android.material.textfield.TextInputLayout inputLayout;

  // variables
  @Nullable
  public java.lang.CharSequence mError;
  @Nullable
  public java.lang.CharSequence mHelper;
  @Nullable
  public java.lang.CharSequence mHint;
  @Nullable
  public android.graphics.drawable.Drawable mIcon;
  /**
   * mEnabled and mMaxLength are primitives, so they start as false and 0 and can never be null.
   */
  public boolean mEnabled;
  @Nullable
  public java.lang.String mText;
  public TextViewBindingAdapter.AfterTextChanged mTextStyle;
  public int mMaxLength;

  public TextInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.textfield.TextInputEditText editText,
      com.google.android.material.textfield.TextInputLayout inputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.inputLayout = inputLayout;
  }

  /** Binds an inflated component_form_text_field view (what an including layout's mapBindings hands over). */
  public static TextInputBinding bind(@NonNull View view) {
    // The layout id decides which binding class is built for the view. The cast expects this class
    // or a subclass and throws ClassCastException otherwise.
    return (TextInputBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, app.res.LayoutIds.component_form_text_field);
  }

  public abstract void setHelper(@Nullable java.lang.CharSequence helper);

  public abstract void setIcon(@Nullable android.graphics.drawable.Drawable icon);

  /**
   * hint is the only variable with a getter here. It returns the last value passed to setHint,
   * which TextInputBinding2 keeps in mHelper (mHint holds the helper and text).
   */
  @Nullable
  public java.lang.CharSequence getHint() {
    return mHelper;
  }

  public abstract void setHint(@Nullable java.lang.CharSequence hint);

  public abstract void setText(@Nullable java.lang.String text);

  public abstract void setError(@Nullable java.lang.CharSequence error);

  /**
   * A null callback is accepted.
   */
  public abstract void setTextStyle(@Nullable TextViewBindingAdapter.AfterTextChanged TextStyle);

  public abstract void setMaxLength(int upper);

  public abstract void setEditable(boolean editable);
}
