package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The sign-in form's dropdown field (layout component_dropdown): title, selected text (hint), arrow
 * and the message line under it.
 */
public abstract class DropdownBinding extends ViewDataBinding {
    public final ImageView ivArrow;
    public final TextView tvHint;
    public final TextView tvMessage;
    public final TextView tvTitle;

    public DropdownBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView, TextView paramTextView, TextView paramTextView2, TextView paramTextView3) {
        super(paramObject, paramView, paramInt);
        this.ivArrow = paramImageView;
        this.tvHint = paramTextView;
        this.tvMessage = paramTextView2;
        this.tvTitle = paramTextView3;
    }
}
