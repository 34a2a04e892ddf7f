/*
 * Concrete binding for fragment_bottom_home that finds an AppBarLayout, a ComposeView toolbar and
 * a FragmentContainerView by id. It passes them to its superclass of the same simple name in the
 * databinding package. Its one variable, isVisible, arrives through setIsVisible or through
 * setVariable with BR.isVisible; the setter stores it, marks mDirtyFlags, notifies observers and
 * requests a rebind. executeBindings then copies and clears the flags under the lock and, if any
 * bit was set, shows or hides the app bar from the stored value.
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
 * Binds layout/fragment_bottom_home (res/layout/fragment_bottom_home.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class FragmentBottomHomeBinding extends databinding.FragmentBottomHomeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.app_bar, 1);
        sViewsWithIds.put(ViewIds.compose_toolbar, 2);
        // Slot 0 of the mapBindings array holds the root, so these three views take slots 1 to 3
        // and 4 entries are requested.
        sViewsWithIds.put(ViewIds.fragment_container, 3);
    }

    private long mDirtyFlags = -1;

    public FragmentBottomHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentBottomHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.compose.ui.platform.ComposeView) bindings[2]
            , (androidx.fragment.app.FragmentContainerView) bindings[3]);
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
        if (BR.isVisible == variableId) {
            setIsVisible((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setIsVisible(@Nullable Boolean isVisible) {
        this.isVisible = isVisible;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isVisible);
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
            // The flags are copied and cleared together inside the lock. A setIsVisible that
            // arrives during the pass therefore sets a fresh bit and schedules another pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // While the ValraZo week runs, the home shows the week's own search bar: the top bar steps aside.
            appBar.setVisibility(Boolean.TRUE.equals(isVisible) ? View.GONE : View.VISIBLE);
        }
    }
}
