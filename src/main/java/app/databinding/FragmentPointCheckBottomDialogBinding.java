/*
 * Connects the point-check bottom dialog layout to a PointEntity. The constructor collects five
 * view slots from the inflated tree: two id-mapped text views go to the base class, this class
 * keeps two tagged text views, and then everything is marked dirty. setPoint, or setVariable with
 * BR.point, stores the entity, raises the dirty bit and schedules a rebind. executeBindings later
 * clears the bits and, when any were set and a point is present, writes the formatted point amount
 * and the category text into the two tagged views.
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
 * Binds layout/fragment_point_check_bottom_dialog (res/layout/fragment_point_check_bottom_dialog.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class FragmentPointCheckBottomDialogBinding extends databinding.PointCheckBottomDialogBinding {

    /**
     * There are no included layouts, so null is passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so numbering
        // starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.add_more_photo_button, 1);
        sViewsWithIds.put(ViewIds.add_text_button, 2);
    }

    /**
     * Bit 0 (value 1) is the only flag used, and any nonzero value means executeBindings still has
     * work; starting at -1 sets every bit until invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;

    public FragmentPointCheckBottomDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the highest slot, 4, plus one; a smaller count would leave no room for the
        // tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentPointCheckBottomDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]);
        // Slots 3 and 4 are not in sViewsWithIds; mapBindings fills them from views tagged for
        // binding in the layout, and setTag(null) clears that tag once the view is held here.
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Tagging the root with this binding comes first; invalidateAll then marks everything
        // dirty so the first rebind pass fills the views.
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
        // Any other id returns false, telling the caller this layout has no such variable.
        if (BR.point == variableId) {
            setPoint((app.syrorex.PointEntity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPoint(@Nullable app.syrorex.PointEntity point) {
        this.mPoint = point;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.point);
        // The rebind is scheduled rather than run here, so several setter calls before the next
        // frame collapse into one executeBindings pass.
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
            // Copying and clearing under the lock means a setter that runs during the pass sets a
            // fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null point the two views keep whatever text they last had; nothing is cleared.
        if (dirtyFlags != 0 && mPoint != null) {
            // The user's points (myPoint) and the categories still without a photo.
            mboundView3.setText(mboundView3.getResources().getString(app.res.StringRes.point_amount_P,
                kr.co.dralero.valrazo.common.extension.NumberExtensionsKt.toCommaString(mPoint.getMyPoint())));
            mboundView4.setText(mPoint.getNotUploadCategories());
        }
    }
}
