/*
 * Binds an ingredient description: three included sections (safety, purpose group, skin type) held
 * as child bindings, plus three text views in slots 4 to 6 for a sub-product name, an info button
 * and notices. Five setters store their value, set dirty bit 1 and request a rebind.
 * executeBindings writes the name and both click listeners, shows or hides the three sections and
 * the notices together by the detail flag, joins the notices one per line, and then runs each
 * child's pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner forward to all
 * three children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import app.res.ViewIds;
import kr.co.dralero.valrazo.BR;

/**
 * Binds layout/layout_ingredient_description (res/layout/layout_ingredient_description.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class LayoutIngredientDescriptionBinding extends app.databinding.IngredientDescriptionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 of the seven-slot array are the include tags under the root; slots 4 to 6
        // are text views found by binding tag, and no view is looked up by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"layout_ingredientdetail_safety_abstract", "layout_ingredientdetail_purpose_group_abstract", "layout_skin_type_section"}, new int[] {1, 2, 3}, new int[] {LayoutIds.layout_ingredientdetail_safety_abstract, LayoutIds.layout_ingredientdetail_purpose_group_abstract, LayoutIds.layout_skin_type_section});
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;
    /**
     * Sub-product name: both its text and its click handler are bound.
     */
    private final android.widget.TextView mboundView4;
    /**
     * Info button: only its click listener is bound.
     */
    private final android.widget.TextView mboundView5;
    /**
     * Notices, joined one per line.
     */
    private final android.widget.TextView mboundView6;

    public LayoutIngredientDescriptionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LayoutIngredientDescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (app.databinding.ContentSectionBinding) bindings[1]
            , (app.databinding.PurposeGraphBinding) bindings[2]
            , (app.databinding.SkinTypeBinding) bindings[3]);
        // Contained children route their rebind requests through this binding, which runs them at
        // the end of its own pass.
        setContainedBinding(this.safety);
        setContainedBinding(this.purposeGroup);
        setContainedBinding(this.skinType);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Children must be invalidated too, because the parent's pass only runs child work that is
        // already pending.
        safety.invalidateAll();
        purposeGroup.invalidateAll();
        skinType.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or any of the three sections still has values to apply, checked
        // in that order.
        if (safety.hasPendingBindings()) {
            return true;
        }
        if (purposeGroup.hasPendingBindings()) {
            return true;
        }
        if (skinType.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches on variable id across the five declared variables; an unknown id returns
        // false and a value of the wrong type throws ClassCastException.
        if (BR.hasIngredientDetail == variableId) {
            setHasIngredientDetail((Boolean) variable);
        } else if (BR.subProductName == variableId) {
            setSubProductName((java.lang.String) variable);
        } else if (BR.notices == variableId) {
            setNotices((java.util.List<String>) variable);
        } else if (BR.onIngredientInfoButtonClickListener == variableId) {
            setOnIngredientInfoButtonClickListener((View.OnClickListener) variable);
        } else if (BR.onSubProductNameClickListener == variableId) {
            setOnSubProductNameClickListener((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setHasIngredientDetail(boolean hasIngredientDetail) {
        this.mHasIngredientDetail = hasIngredientDetail;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.hasIngredientDetail);
        super.requestRebind();
    }

    @Override
    public void setSubProductName(@Nullable java.lang.String subProductName) {
        this.mSubProductName = subProductName;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.subProductName);
        super.requestRebind();
    }

    @Override
    public void setNotices(@Nullable java.util.List<String> notices) {
        this.mNotices = notices;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.notices);
        super.requestRebind();
    }

    @Override
    public void setOnIngredientInfoButtonClickListener(@Nullable View.OnClickListener onIngredientInfoButtonClickListener) {
        this.mOnIngredientInfoButtonClickListener = onIngredientInfoButtonClickListener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.onIngredientInfoButtonClickListener);
        super.requestRebind();
    }

    @Override
    public void setOnSubProductNameClickListener(@Nullable View.OnClickListener onSubProductNameClickListener) {
        this.mOnSubProductNameClickListener = onSubProductNameClickListener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.onSubProductNameClickListener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to all three children, keeping them on the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        safety.setLifecycleOwner(lifecycleOwner);
        purposeGroup.setLifecycleOwner(lifecycleOwner);
        skinType.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The sub-product name and the info button run their clicks; the sections and notices show once a summary matched.
            mboundView4.setText(mSubProductName);
            // Passing null drops any earlier handler, both here and on the info button.
            mboundView4.setOnClickListener(mOnSubProductNameClickListener);
            mboundView5.setOnClickListener(mOnIngredientInfoButtonClickListener);
            // One visibility covers all four detail parts: the three sections and the notices hide
            // together when the flag is false, while the name and info button stay shown.
            int detailVisibility = mHasIngredientDetail ? View.VISIBLE : View.GONE;
            safety.getRoot().setVisibility(detailVisibility);
            purposeGroup.getRoot().setVisibility(detailVisibility);
            skinType.getRoot().setVisibility(detailVisibility);
            // Example: notices ["A", "B"] become "A\nB", shown as two lines; an empty list gives
            // an empty string, and null clears the text.
            mboundView6.setText(mNotices != null ? android.text.TextUtils.join("\n", mNotices) : null);
            mboundView6.setVisibility(detailVisibility);
        }
        // Children run after their visibility is set, each doing work only if it has pending
        // bindings of its own.
        executeBindingsOn(safety);
        executeBindingsOn(purposeGroup);
        executeBindingsOn(skinType);
    }
}
