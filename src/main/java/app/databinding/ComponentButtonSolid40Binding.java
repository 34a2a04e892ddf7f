/*
 * Concrete binding for the solid 40 button, whose only bound view is the TextView in slot 1, which
 * shows the text variable. setText, or setVariable with BR.text, stores the string, sets the dirty
 * flag, notifies observers and requests a rebind. executeBindings then copies mText into the label
 * once per pending batch. No view is mapped by id, so sViewsWithIds stays empty.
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
 * Binds layout/component_button_solid_40 (res/layout/component_button_solid_40.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ComponentButtonSolid40Binding extends app.databinding.ButtonSolid40Binding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Left empty: the label is found through the tag the layout gives it, not through an id.
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;
    private final android.widget.TextView mboundView1;

    public ComponentButtonSolid40Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 1 holds the label, so the array needs two entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ComponentButtonSolid40Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clears the tag that marked this view for mapBindings, once the view has been found.
        this.mboundView1.setTag(null);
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
        if (BR.text == variableId) {
            // A value that is not a String throws ClassCastException here instead of returning
            // false.
            setText((java.lang.String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setText(@Nullable java.lang.String text) {
        this.mText = text;
        synchronized (this) {
            // OR keeps bits that are already set; with only bit 1 in use, the flag simply becomes
            // 1.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.text);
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
            // Reading and clearing under the lock means a setter that runs during the pass sets
            // the bit again for the next pass, so its change is not lost.
            mDirtyFlags = 0;
        }
        // Skips the view write when nothing changed since the last pass, for example on a second
        // executePendingBindings with no new setText.
        if (dirtyFlags != 0) {
            // The button's label.
            mboundView1.setText(mText);
        }
    }
}
