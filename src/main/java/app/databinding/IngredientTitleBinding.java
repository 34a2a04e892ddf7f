/*
 * Abstract data-binding class for the layout_ingredient_list_empty_view layout, exposing its title
 * and content TextViews and two nullable string variables. All three inflate overloads end in the
 * four-argument form, which asks inflateInternal for the binding of that layout id. setTitle and
 * setContent are abstract, so storing the values and rebinding are left to a subclass, while the
 * getters read back the protected fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;

/**
 * Abstract binding of the empty-list title block (layout_ingredient_list_empty_view): a title and an
 * optional content line, both set as variables.
 */
public abstract class IngredientTitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView contentText;

    @Bindable
    protected String mTitle;

    @Bindable
    protected String mContent;

    /**
     * The subclass finds the two views and hands them in; the base constructor records the
     * component, the root and the count of watched local fields.
     */
    protected IngredientTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.contentText = contentText;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setContent(@Nullable String content);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @Nullable
    public String getContent() {
        return mContent;
    }

    @NonNull
    public static IngredientTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so no parent layout params apply and the caller must
        // add the returned root view itself.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IngredientTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IngredientTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IngredientTitleBinding>inflateInternal(inflater, LayoutIds.layout_ingredient_list_empty_view, root, attachToRoot, component);
    }
}
