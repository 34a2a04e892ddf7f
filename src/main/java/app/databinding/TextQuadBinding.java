/*
 * Holds four text views (title, subtitle, value and action) and four CharSequence fields for
 * label, value, sub and hint text. There are no setters, and nothing here copies the fields into
 * the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class TextQuadBinding extends androidx.databinding.ViewDataBinding {
  /**
   * CharSequence allows styled text with spans as well as plain strings, and each field is null
   * until assigned.
   */
  public CharSequence mLabelText;

  public CharSequence mValueText;

  public CharSequence mSubText;

  public CharSequence mHintText;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView valueView;

  public final TextView actionView;

  public TextQuadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView subtitleView, TextView valueView, TextView actionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.actionView = actionView;
  }
}
