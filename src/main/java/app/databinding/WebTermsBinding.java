/*
 * The first constructor collects two slots, the FrameLayout root at 0 and the web view found by id
 * at 1. The second passes the web view to the superclass, keeps the root as mboundView0 and clears
 * its tag. invalidateAll then sets flag 0x1 and requests a rebind, and hasPendingBindings reports
 * true until executeBindings zeroes the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.dralero.valrazo.presentation.view.ValraZoWebView;

/**
 * Holds the terms layout, with the ValraZoWebView at slot 1. It has no variables or observed
 * fields, so binding only clears the dirty flag.
 */
public class WebTermsBinding extends app.databinding.WebTermsBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 comes from this id, so the array built in the first constructor needs at least 2
        // entries.
        sViewsWithIds.put(kr.co.dralero.valrazo.R.id.webview_terms, 1);
    }
    public final FrameLayout mboundView0;

    public WebTermsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public WebTermsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ValraZoWebView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value here is enough for hasPendingBindings to report pending work.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding registers no LiveData, so no local field id leads to work here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
