/*
 * Binds two string variables to two text views inside a constraint root. Each setter stores its
 * value, sets its own dirty bit and requests a rebind. executeBindings then writes only the text
 * whose bit, or the full-invalidate bit, is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.dralero.valrazo.BR;

public class TextPairBinding extends TextPairLayoutBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ConstraintLayout constraintRoot;

    public TextPairBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, the root in slot 0 and the two text views in slots 1 and 2, all found
        // through binding tags because no ID map is given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public TextPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.secondTextView.setTag(null);
        this.firstTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks, 0x6 and 0x5, so a full invalidate rewrites both texts.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The two text ids go to their typed setters; any other id returns false.
        if (BR.firstText == variableId) {
            setFirstText((String) variable);
        }
        else if (BR.secondText == variableId) {
            setSecondText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSecondText(@Nullable String secondText) {
        this.secondText = secondText;
        synchronized(this) {
            // Bit 0x2 meets only the 0x6 mask, so changing the second text leaves the first view
            // alone.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.secondText);
        super.requestRebind();
    }
    @Override
    public void setFirstText(@Nullable String firstText) {
        this.firstText = firstText;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.firstText);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter called during this pass
            // schedules another pass instead of losing its change.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String firstText = this.firstText;
        String secondText = this.secondText;

        if ((dirtyFlags & 0x6L) != 0) {
            // The adapter writes only when the content differs from what the view already shows,
            // and treats null like empty text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondTextView, secondText);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstTextView, firstText);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): firstText
        flag 1 (0x2L): secondText
        flag 2 (0x4L): null
    flag mapping end*/
}
