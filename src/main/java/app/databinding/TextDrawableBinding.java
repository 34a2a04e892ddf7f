/*
 * Base binding with no views of its own, only public icon and label fields that stay null until
 * assigned.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextDrawableBinding
        extends ViewDataBinding {
    public Drawable icon;
    public CharSequence label;

    public TextDrawableBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }
}
