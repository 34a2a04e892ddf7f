package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;

import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

public class FollowingListBinding extends ActivityFollowingBinding {

    //region Class Variables
    public static final SparseIntArray sViewsWithIds;
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public long mDirtyFlags;
    //endregion

    //region Instance Variables
    public final LinearLayout mRootLayout;
    //endregion

    //region Lifecycle
    static {
        sViewsWithIds = new SparseIntArray();
        sIncludes = null;
        // Indices 1 to 3 must match the casts in the constructor; the root layout takes index 0.
        sViewsWithIds.put(ViewIds.toolbar_wrapper, 1);
        sViewsWithIds.put(ViewIds.following_list_view, 2);
        sViewsWithIds.put(ViewIds.following_empty_view, 3);
    }

    public FollowingListBinding(DataBindingComponent bindingComponent, View view) {
        // The slot count 4 covers indices 0 to 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    public FollowingListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (FrameLayout) bindings[3], (ListView) bindings[2],
                (CustomToolbarWrapper) bindings[1]);
        mDirtyFlags = -1;
        mRootLayout = (LinearLayout) bindings[0];
        mRootLayout.setTag(null);

        setRootTag(view);
        // Bit 1 stays set, so hasPendingBindings returns true until executeBindings first runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    //endregion

    //region Bindings
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    //endregion
}
