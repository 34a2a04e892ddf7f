/*
 * Holds an ImageView and a TextView and nothing else. The class is abstract with no inflate or
 * bind method, so instances come from a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageTextBinding extends androidx.databinding.ViewDataBinding {
  public final ImageView imageView;

  public final TextView textView;

  public ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
  }
}
