/*
 * Binds the selected pigment image layout: one ImageView plus a String variable named text.
 * getText returns the stored field, which is null until the abstract setText implementation
 * assigns it. Inflation is detached, with a null root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class SelectedPigmentImageBinding extends ViewDataBinding {
    public final ImageView image;
    protected String text;

    public String getText() {
        return text;
    }

    public abstract void setText(String str);

    public SelectedPigmentImageBinding(Object obj, View view, int i, ImageView imageView) {
        super(obj, view, i);
        this.image = imageView;
    }

    public static SelectedPigmentImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static SelectedPigmentImageBinding inflate(LayoutInflater inflater, Object component) {
        return (SelectedPigmentImageBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_selected_pigment_image, null, false, component);
    }
}
