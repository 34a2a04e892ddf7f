/*
 * Shows an EWG hazard grade as a localized label in a matching color. setGrade stores the grade,
 * raises the dirty bit, notifies observers and requests a rebind. executeBindings then maps the
 * grade through a switch to a string resource and a color resource and writes both to the grade
 * text found by id. A null grade leaves the view unchanged.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;
import kr.co.dralero.valrazo.BR;

/**
 * Binds layout/item_ewg_hazard_grade (res/layout/item_ewg_hazard_grade.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemEwgHazardGradeBinding extends app.databinding.EwgHazardGradeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.grade_text, 1);
    }

    private long mDirtyFlags = -1;

    public ItemEwgHazardGradeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at index 0 and the grade text at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemEwgHazardGradeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.grade == variableId) {
            // A value that is not an EwgGrade fails the cast, while null is accepted and stored.
            setGrade((kr.co.dralero.valrazo.data.ingredient.model.EwgGrade) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setGrade(@Nullable kr.co.dralero.valrazo.data.ingredient.model.EwgGrade grade) {
        this.mGrade = grade;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.grade);
        super.requestRebind();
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
        // The grade is read once into a local, so the null check and the switch see the same value
        // even if setGrade runs in between.
        kr.co.dralero.valrazo.data.ingredient.model.EwgGrade grade = mGrade;
        // Both conditions must hold. With no dirty bit there is nothing new to show, and a null
        // grade skips the block, so the text keeps what it showed before rather than being
        // cleared.
        if ((dirtyFlags & 1L) != 0 && grade != null) {
            // The row names its grade in that grade's hazard color.
            int label;
            int color;
            switch (grade) {
                case HIGH:
                    label = app.res.StringRes.safetysection_ewghazardhigh;
                    color = app.res.ColorRes.ewg_hazard_high;
                    break;
                case MODERATE:
                    label = app.res.StringRes.safetysection_ewghazardmoderate;
                    color = app.res.ColorRes.ewg_hazard_moderate;
                    break;
                case LOW:
                    label = app.res.StringRes.safetysection_ewghazardlow;
                    color = app.res.ColorRes.ewg_hazard_low;
                    break;
                // Any grade other than HIGH, MODERATE and LOW lands here and gets the none label
                // and color; a MODERATE grade, for example, takes the moderate string and moderate
                // color above instead.
                default:
                    label = app.res.StringRes.safetysection_ewghazardnone;
                    color = app.res.ColorRes.ewg_hazard_none;
                    break;
            }
            gradeText.setText(label);
            // The color resource id is resolved to an actual color through the text view's context
            // first, because setTextColor expects a color value, not a resource id.
            gradeText.setTextColor(getColorFromResource(gradeText, color));
        }
    }
}
