/*
 * Holds the views of a review input block: a title, a subtitle, an edit field and a character
 * counter. It declares no variables or setters, so the code that owns it fills these views
 * directly.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ReviewInputBinding extends ViewDataBinding {
  public final EditText inputField;

  public final TextView counterText;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * The parameter order (counter, subtitle, input, title) differs from the field order. Callers
   * must follow the parameters, and the three TextViews can be swapped without a compiler error.
   */
  public ReviewInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView counterText, TextView subtitleText, EditText inputField, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
    this.counterText = counterText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
