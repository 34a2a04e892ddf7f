package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ingredient3.IngredientsSummary;
import app.res.LayoutIds;

/**
 * Abstract binding for layout_skin_type_section: the skin type summary of the product detail
 * ingredient tab; the whole section is one click area that opens the skin type detail.
 */
public abstract class SkinTypeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout clickArea;

    @Nullable
    protected IngredientsSummary mViewModel;

    protected SkinTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout clickArea) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clickArea = clickArea;
    }

    public abstract void setViewModel(@Nullable IngredientsSummary viewModel);

    @Nullable
    public IngredientsSummary getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SkinTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SkinTypeBinding>inflateInternal(inflater, LayoutIds.layout_skin_type_section, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
