/*
 * Gives typed access to the radio button of an ad-survey answer row. Inflate comes in three forms
 * that all end in inflateInternal with the same layout id, and bind wraps an existing view. The
 * short forms fill in a null parent, no attachment and the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;

/**
 * Abstract binding for item_adsurvey_radiobutton, whose root is the answer RadioButton; RadioButtonBinding is the
 * concrete class.
 */
public abstract class AnswerItemBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton radioButton;

  /**
   * radioButton is final, so it refers to the same widget for the binding's whole life.
   */
  public AnswerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
  }

  @NonNull
  public static AnswerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AnswerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (AnswerItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_adsurvey_radiobutton, root, attachToRoot, component);
  }

  @NonNull
  public static AnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AnswerItemBinding bind(@NonNull View view) {
    // Unlike the other factories this one takes no component parameter and always uses the default
    // component.
    return (AnswerItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.item_adsurvey_radiobutton);
  }
}
