/*
 * Binds the ad-event prize list. The constructor maps the view tree into a four-slot array and
 * passes the brand container and the prize RecyclerView (found by id) to PrizeListBinding. It
 * keeps slot 3, a text view, for the brand's display name. setBrand, or setVariable with BR.brand,
 * stores the brand, sets the one dirty bit and requests a rebind. executeBindings later takes and
 * clears the flags under the lock, then writes the name. All dirty state lives in mDirtyFlags,
 * guarded by synchronized(this).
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
 * Binds layout/layout_ad_event_content_prizes (res/layout/layout_ad_event_content_prizes.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class LayoutAdEventContentPrizesBinding extends app.databinding.PrizeListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots: layout_brand goes to slot 1 and recycler_view_prizes to slot
     * 2. The brand text in slot 3 is not keyed by id here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.layout_brand, 1);
        sViewsWithIds.put(ViewIds.recycler_view_prizes, 2);
    }

    /**
     * Starts at -1, with every bit set, so the binding reports pending work even before
     * invalidateAll runs. After that only bit 1 is used.
     */
    private long mDirtyFlags = -1;
    private final android.widget.TextView mboundView3;

    public LayoutAdEventContentPrizesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 sets the size of the array that mapBindings returns. Slots 1 to 3 are read by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutAdEventContentPrizesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so the brand text is written even if
        // setBrand is never called.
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
        if (BR.brand == variableId) {
            setBrand((app.brand.model.BrandDto) variable);
        } else {
            // False tells the caller that the id is not a variable of this layout, so the value is
            // dropped.
            return false;
        }
        return true;
    }

    @Override
    public void setBrand(@Nullable app.brand.model.BrandDto brand) {
        this.mBrand = brand;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Observers of the binding hear about the change at once. The view text updates only when
        // the requested executeBindings pass runs.
        notifyPropertyChanged(BR.brand);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count passed to super is 0.
        // This method therefore has nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the same lock means a setBrand that arrives during the
            // view update sets the bit again and triggers another pass, so the change is not lost.
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The brand row names the prizes' brand.
            mboundView3.setText(mBrand != null ? mBrand.getDisplayName() : null);
        }
    }
}
