/*
 * Base binding for layout_ingredient_description that exposes three included section bindings. It
 * holds five variables: a detail flag, a sub product name, a list of notices and two click
 * listeners. Only the subclass's setters assign them. inflate goes to inflateInternal with the
 * default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.res.LayoutIds;

/**
 * Abstract binding for layout_ingredient_description: the ingredient summary of the product detail
 * ingredient tab (sub product name, safety, purpose group and skin type sections, notices).
 */
public abstract class IngredientDescriptionBinding extends ViewDataBinding {
    /**
     * The three included bindings are passed in by the subclass and stay fixed for the life of
     * this binding.
     */
    @NonNull
    public final ContentSectionBinding safety;
    @NonNull
    public final PurposeGraphBinding purposeGroup;
    @NonNull
    public final SkinTypeBinding skinType;

    /**
     * False until setHasIngredientDetail runs.
     */
    protected boolean mHasIngredientDetail;
    @Nullable
    protected String mSubProductName;
    /**
     * Kept as the caller passes it, so it may be null.
     */
    @Nullable
    protected List<String> mNotices;
    /**
     * Both listeners stay null until their setters run.
     */
    @Nullable
    protected View.OnClickListener mOnIngredientInfoButtonClickListener;
    @Nullable
    protected View.OnClickListener mOnSubProductNameClickListener;

    protected IngredientDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ContentSectionBinding safety, PurposeGraphBinding purposeGroup, SkinTypeBinding skinType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.safety = safety;
        this.purposeGroup = purposeGroup;
        this.skinType = skinType;
    }

    public abstract void setHasIngredientDetail(boolean hasIngredientDetail);

    public abstract void setSubProductName(@Nullable String subProductName);

    public abstract void setNotices(@Nullable List<String> notices);

    public abstract void setOnIngredientInfoButtonClickListener(@Nullable View.OnClickListener onIngredientInfoButtonClickListener);

    public abstract void setOnSubProductNameClickListener(@Nullable View.OnClickListener onSubProductNameClickListener);

    /**
     * root and attachToRoot go straight to inflateInternal, with the default component.
     */
    @NonNull
    public static IngredientDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<IngredientDescriptionBinding>inflateInternal(inflater, LayoutIds.layout_ingredient_description, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
