/*
 * Declares the button's text view and the two values a subclass binds to it, a label and a
 * background drawable; both setters are abstract, and the protected fields stay null until a
 * subclass writes them.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * A full-width text button (component_text_button_1): its label and background are variables.
 * Its concrete class is ComponentTextButton1Binding.
 */
public abstract class TextButtonBinding extends ViewDataBinding {
    @NonNull
    public final TextView button;

    @Nullable
    protected String mText;
    @Nullable
    protected Drawable mColor;

    /**
     * The button view is passed in by a subclass constructor and stored once.
     */
    public TextButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

    public abstract void setText(@Nullable String text);

    public abstract void setColor(@Nullable Drawable color);
}
