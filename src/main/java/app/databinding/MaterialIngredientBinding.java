/*
 * Binds one MaterialIngredient onto an ingredient row. The row shows amount text, a name joined
 * with an optional intake range, a percent-of-daily-value pin, a recommended intake line and a
 * primary-name pin, and it feeds the daily value ratio to an included content-graph layout.
 * Setting the ingredient sets bit 0x2 and requests a rebind. executeBindings then reads each
 * getter once, derives extra bits for the ratio-only, intake-range and amount-text cases, and
 * writes all views together. The included graph binding is registered as a child, invalidated and
 * polled with this one, and flushed at the end of every pass.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ui.adapter.ViewBindingAdapters;
import app.model.MaterialIngredient;
import kr.co.dralero.valrazo.BR;
import app.res.LayoutIds;
import app.res.StringRes;
import app.res.ViewIds;

public class MaterialIngredientBinding extends databinding.IngredientItemBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // The graph layout is included inside the view at index 6, and its binding takes slot 8 of
        // the bindings array.
        sIncludes.setIncludes(6, 
            new String[] {"layout_material_content_graph"},
            new int[] {8},
            new int[] {LayoutIds.layout_material_content_graph});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.pin_text_view, 9);
        sViewsWithIds.put(ViewIds.pin_position_view, 10);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView6;

    public MaterialIngredientBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are 11 slots: 0 to 7 for tagged views, 8 for the included binding, and 9 and 10
        // for the two views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public MaterialIngredientBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; field 0 is the included graph binding,
        // whose changes reach onFieldChange with localFieldId 0.
        super(bindingComponent, root, 1
            , (com.google.android.flexbox.FlexboxLayout) bindings[3]
            , (LayoutMaterialContentGraphBinding) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.flexbox.setTag(null);
        // This makes this binding the parent of the included one, so the include's rebind requests
        // are routed through this binding.
        setContainedBinding(this.mboundView8);
        this.mboundView1.setTag(null);
        this.mboundView13.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.pinPercentTextView.setTag(null);
        this.recommendedIntakeText.setTag(null);
        this.pinText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so a full refresh also redraws the graph.
        mboundView8.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included graph counts as pending here, which matches the
        // executeBindingsOn call at the end of executeBindings.
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.ingredient == variableId) {
            setIngredient((MaterialIngredient) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIngredient(MaterialIngredient Ingredient) {
        this.mIngredient = Ingredient;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.ingredient);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelAmount((LayoutMaterialContentGraphBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeModelAmount(LayoutMaterialContentGraphBinding ModelAmount, int fieldId) {
        // Only the amount property of the graph binding marks bit 0x1. Returning true reports the
        // change as handled so a rebind follows, while other field ids are ignored.
        if (fieldId == BR.amount) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MaterialIngredient ingredient = mIngredient;
        java.lang.Integer percentDailyValue = null;
        boolean isRatioOnly = false;
        java.lang.String dailyIntakeRange = null;
        java.lang.String amountText = null;
        boolean hasDailyValueRatio = false;
        boolean hasDailyIntakeRange = false;
        float dailyValueRatioValue = 0f;
        java.lang.String name = null;
        java.lang.String primaryName = null;
        java.lang.String recommendedDailyIntake = null;
        boolean percentDailyValueIsNotNull = false;
        boolean hasPrimaryName = false;
        boolean hasAmountText = false;

        // Mask 0x6 is the ingredient bit or invalidate all. With a null ingredient every local
        // keeps its default: all text is null, every has-flag is false and the ratio unboxes to
        // 0f.
        if ((dirtyFlags & 0x6L) != 0) {
                java.lang.Float dailyValueRatio = null;
                if (ingredient != null) {
                    // read ingredient.dailyValueRatio
                    dailyValueRatio = ingredient.getDailyValueRatio();
                    // read ingredient.percentDailyValue
                    percentDailyValue = ingredient.getPercentDailyValue();
                    // read ingredient.getDisplayName()
                    name = ingredient.getDisplayName();
                    // read ingredient.isRatioOnly()
                    isRatioOnly = ingredient.isRatioOnly();
                    // read ingredient.primaryName
                    primaryName = ingredient.getPrimaryName();
                    // read ingredient.recommendedDailyIntake
                    recommendedDailyIntake = ingredient.getRecommendedDailyIntake();
                    // read ingredient.dailyIntakeRange
                    dailyIntakeRange = ingredient.getDailyIntakeRange();
                    // read ingredient.amountText
                    amountText = ingredient.getAmountText();
                }

                // Bits 0x40 and 0x20 record whether the ingredient is ratio-only; only 0x20 leads
                // to formatting the percent string below.
                if((dirtyFlags & 0x6L) != 0) {
                    if(isRatioOnly) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read ingredient.dailyValueRatio != null
                hasDailyValueRatio = (dailyValueRatio) != (null);
                // read safeUnbox(ingredient.dailyValueRatio)
                dailyValueRatioValue = ViewDataBinding.safeUnbox(dailyValueRatio);
                // read ingredient.percentDailyValue != null
                percentDailyValueIsNotNull = (percentDailyValue) != (null);
                // read ingredient.primaryName != null
                hasPrimaryName = (primaryName) != (null);
                // read ingredient.dailyIntakeRange != null
                hasDailyIntakeRange = (dailyIntakeRange) != (null);
                // read ingredient.amountText != null
                hasAmountText = (amountText) != (null);

                // Bit 0x10 means an intake range exists and 0x8 means it does not; the range
                // string is formatted only under 0x10.
                if((dirtyFlags & 0x6L) != 0) {
                    if(hasDailyIntakeRange) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(hasAmountText) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
        }
        // Each string is formatted only when its derived bit is set. The range text is built only
        // when a range exists, and the percent text only when the ingredient is not ratio-only.
        java.lang.String dailyIntakeRangeText = (dirtyFlags & 0x10L) != 0 ? mboundView13.getResources().getString(StringRes.materialingredient_intakerange, dailyIntakeRange) : null;
        java.lang.String percentDailyValueText = (dirtyFlags & 0x20L) != 0 ? pinPercentTextView.getResources().getString(StringRes.materialingredient_percentdailyvalue, percentDailyValue) : null;
        // The flexbox shows when there is amount text or a percent value. Example: no amount text
        // with percentDailyValue 12 gives true, and neither gives false.
        boolean isFlexboxVisible = (dirtyFlags & 0x6L) != 0 ? (hasAmountText ? true : percentDailyValueIsNotNull) : false;
        java.lang.String percentText = null;
        java.lang.String nameWithIntakeRange = null;
        if ((dirtyFlags & 0x6L) != 0) {
                java.lang.String intakeRangeSuffix = hasDailyIntakeRange ? dailyIntakeRangeText : "";
                // A ratio-only ingredient shows a fixed resource string in the pin in place of the
                // formatted percent.
                percentText = isRatioOnly ? pinPercentTextView.getResources().getString(StringRes.materialingredient_percentdailyvaluesmall) : percentDailyValueText;
                // Example: the name Zinc with no intake range gives Zinc plus an empty suffix,
                // just Zinc; with a range, the formatted range text is appended directly after the
                // name.
                nameWithIntakeRange = name + intakeRangeSuffix;
        }
        if ((dirtyFlags & 0x6L) != 0) {
                ViewBindingAdapters.setVisible(flexbox, isFlexboxVisible);
                // The graph gets the unboxed ratio, 0f when the ratio is null, and the container
                // at index 6 that holds it is hidden whenever the ratio is null.
                mboundView8.setRatio(dailyValueRatioValue);
                TextViewBindingAdapter.setText(mboundView1, amountText);
                ViewBindingAdapters.setVisible(mboundView1, hasAmountText);
                TextViewBindingAdapter.setText(mboundView13, nameWithIntakeRange);
                ViewBindingAdapters.setVisible(mboundView6, hasDailyValueRatio);
                TextViewBindingAdapter.setText(pinPercentTextView, percentText);
                // The pin text comes from percentText, but its visibility follows
                // percentDailyValue alone, so a ratio-only ingredient with a null percent value
                // keeps the pin hidden.
                ViewBindingAdapters.setVisible(pinPercentTextView, percentDailyValueIsNotNull);
                TextViewBindingAdapter.setText(recommendedIntakeText, recommendedDailyIntake);
                TextViewBindingAdapter.setText(pinText, primaryName);
                ViewBindingAdapters.setVisible(pinText, hasPrimaryName);
        }
        // Runs the included graph binding's pending work in this same pass, including the ratio
        // just set.
        executeBindingsOn(mboundView8);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mboundView8
        flag 1 (0x2L): ingredient
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
