/*
 * Declares the binding for a button component with one text variable. It is available only by
 * binding a view already inflated from its layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Binding of component_button_solid_40: a full-width solid button whose root takes the click.
 */
public abstract class ButtonSolid40Binding
        extends ViewDataBinding {
    /**
     * Stays null until a subclass assigns it; getText reads it back.
     */
    protected String mText;

    public ButtonSolid40Binding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public static ButtonSolid40Binding bind(View paramView) {
        return bind(paramView, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No inflate overloads exist, so the view must come from elsewhere, such as an enclosing
     * layout.
     */
    public static ButtonSolid40Binding bind(View paramView, Object paramObject) {
        return (ButtonSolid40Binding) ViewDataBinding.bind(paramObject, paramView, LayoutIds.component_button_solid_40);
    }

    public String getText() {
        return mText;
    }

    public abstract void setText(String text);
}
