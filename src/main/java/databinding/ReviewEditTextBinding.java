/*
 * Binds a review text box, with its edit field, counter and divider coming from the parent class.
 * Its two variables, text and placeholder, use separate dirty bits, and executeBindings masks the
 * snapshot per view. As a result, a change to one variable does not rewrite the other's target,
 * and a full invalidate rewrites both.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;
import kr.co.dralero.valrazo.BR;

/**
 * Binds layout/layout_review_edit_text (res/layout/layout_review_edit_text.xml).
 * The layout's binding expressions did not survive; executeBindings sets the two the screen relies on:
 * text into the edit box (PigmentTextReviewFragment restores and clears the fields through it) and
 * placeholder as its hint.
 */
public class ReviewEditTextBinding extends databinding.IncludeReviewEditBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The edit field, counter and divider fill slots 1 to 3 in the order the constructor
        // passes them to the parent.
        sViewsWithIds.put(ViewIds.content_edit, 1);
        sViewsWithIds.put(ViewIds.counter_text, 2);
        sViewsWithIds.put(ViewIds.divider, 3);
    }

    private long mDirtyFlags = -1;

    public ReviewEditTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ReviewEditTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 means "everything", and both masks in executeBindings include it, so the first
            // pass sets both the text and the hint.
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
        if (BR.text == variableId) {
            setText((java.lang.String) variable);
        } else if (BR.placeholder == variableId) {
            setPlaceholder((java.lang.String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setText(@Nullable java.lang.String text) {
        this.text = text;
        synchronized (this) {
            // Bit 2 is tested only by the 0x3 mask. For example, flags 0x2 give 0x2 & 0x3 = 2, so
            // the text is written, and 0x2 & 0x5 = 0, so the hint is left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    public void setPlaceholder(@Nullable java.lang.String placeholder) {
        this.placeholder = placeholder;
        synchronized (this) {
            // Bit 4 is tested only by the 0x5 mask. A placeholder change (0x4 & 0x3 = 0) leaves
            // the edit box's current text as the user typed it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.placeholder);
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
        // TextViewBindingAdapter.setText skips the write when the content is equal to what is
        // shown, so the cursor is not reset on a redundant pass.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentEdit, this.text);
        }
        // A null placeholder removes the hint.
        if ((dirtyFlags & 0x5L) != 0) {
            this.contentEdit.setHint(this.placeholder);
        }
    }
}
