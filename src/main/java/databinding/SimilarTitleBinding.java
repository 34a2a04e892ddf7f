/*
 * Connects the similar-ingredient hint header layout to a nullable title string. The inflate
 * overloads create the views from item_similar_ingredient_hint_product_header, and the bind
 * overloads attach to views already made from it. Both paths end in a ViewDataBinding call with
 * that layout id. The shorter overloads only fill in the default binding component from
 * DataBindingUtil.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;

/**
 * Abstract binding for a section title of the similar-ingredient hints.
 */
public abstract class SimilarTitleBinding extends ViewDataBinding {
    /**
     * Read back by getTitle; stays null until a subclass stores a value through setTitle.
     */
    @Nullable
    protected java.lang.String title;

    public SimilarTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public java.lang.String getTitle() {
        return title;
    }

    /**
     * Abstract: the concrete subclass decides how the value reaches the views.
     */
    public abstract void setTitle(@Nullable java.lang.String title);

    @NonNull
    public static SimilarTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // A null root with attachToRoot false leaves the view detached, and LayoutInflater then
        // ignores the layout's root layout params.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SimilarTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SimilarTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SimilarTitleBinding>inflateInternal(inflater, LayoutIds.item_similar_ingredient_hint_product_header, root, attachToRoot, component);
    }

    public static SimilarTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SimilarTitleBinding bind(@NonNull View view, @Nullable Object component) {
        return (SimilarTitleBinding) ViewDataBinding.bind(component, view, LayoutIds.item_similar_ingredient_hint_product_header);
    }
}
