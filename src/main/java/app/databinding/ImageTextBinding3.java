/*
 * Binds a single ImageView and carries drawable, text and selected as plain public fields, so
 * writing one of them does not by itself request a rebind.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding3 extends ViewDataBinding {
    public Drawable drawable;
    public final ImageView image;
    public CharSequence text;
    public boolean selected;

    public ImageTextBinding3(Object obj, View view, int i, ImageView imageView) {
        super(obj, view, i);
        this.image = imageView;
    }

}
