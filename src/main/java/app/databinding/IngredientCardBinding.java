/*
 * Base binding for layout_ewg_score that holds a background value and an optional score text. Only
 * the subclass's setters assign these, and the getters read them back. Every inflate and bind
 * overload goes to layout_ewg_score, using the default binding component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;

/**
 * Abstract binding for the EWG score card included in ingredient rows: its background drawable and score text.
 */
public abstract class IngredientCardBinding extends ViewDataBinding {
    /**
     * Holds 0 until setScoreBackground runs.
     */
    protected int scoreBackground;

    /**
     * May be null; getScoreText returns it unchanged.
     */
    @Nullable
    protected java.lang.String scoreText;

    public IngredientCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public int getScoreBackground() {
        return scoreBackground;
    }

    public java.lang.String getScoreText() {
        return scoreText;
    }

    public abstract void setScoreBackground(int scoreBackground);

    public abstract void setScoreText(@Nullable java.lang.String scoreText);

    /**
     * Inflates detached, with no parent and no attachment.
     */
    @NonNull
    public static IngredientCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IngredientCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IngredientCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here, so the layout id is named in one place for inflation.
        return ViewDataBinding.<IngredientCardBinding>inflateInternal(inflater, LayoutIds.layout_ewg_score, root, attachToRoot, component);
    }

    public static IngredientCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from layout_ewg_score; the result is cast to this type.
     */
    public static IngredientCardBinding bind(@NonNull View view, @Nullable Object component) {
        return (IngredientCardBinding) ViewDataBinding.bind(component, view, LayoutIds.layout_ewg_score);
    }
}
