/*
 * Concrete binding for a survey question row that finds its root layout and three TextViews by id
 * and passes them to the superclass. setPosition and setQuestion store their values, set the
 * single dirty bit, notify observers and request a rebind, and setVariable maps the BR ids onto
 * those two setters. executeBindings only resets the dirty flags and writes to no view.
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
 * Binds layout/item_adsurvey_question (res/layout/item_adsurvey_question.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemAdsurveyQuestionBinding extends app.databinding.AdSurveyQuestionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to one of slots 1 to 4 of the bindings array, read in that order by the
        // private constructor.
        sViewsWithIds.put(ViewIds.root_layout, 1);
        sViewsWithIds.put(ViewIds.title_text, 2);
        sViewsWithIds.put(ViewIds.description_text, 3);
        sViewsWithIds.put(ViewIds.answer_text, 4);
    }

    private long mDirtyFlags = -1;

    public ItemAdsurveyQuestionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, covering indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemAdsurveyQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]);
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
        if (BR.position == variableId) {
            // setPosition takes an int, so the Integer is unboxed here and a null position throws
            // NullPointerException.
            setPosition((Integer) variable);
        } else if (BR.question == variableId) {
            setQuestion((app.event.content.SurveyQuestion) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPosition(int position) {
        this.mPosition = position;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    @Override
    public void setQuestion(@Nullable app.event.content.SurveyQuestion question) {
        this.mQuestion = question;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.question);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flags is what makes hasPendingBindings return false after the
            // scheduled pass.
            mDirtyFlags = 0;
        }
    }
}
