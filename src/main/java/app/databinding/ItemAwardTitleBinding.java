/*
 * Binds an award title row: one text view comes from slot 1, and an award entity and a click
 * listener are held as variables. Setting either variable marks the single dirty bit and schedules
 * a rebind. That pass shows the award's title in the text view and attaches the listener to the
 * whole row.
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
 * Binds layout/item_award_title (res/layout/item_award_title.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemAwardTitleBinding extends app.databinding.AwardItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // This is slot 1. The 2 given to mapBindings counts this slot plus the root at slot 0.
        sViewsWithIds.put(ViewIds.title, 1);
    }

    private long mDirtyFlags = -1;

    public ItemAwardTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemAwardTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Only the award and click-listener ids return true. A value of another type for either id
        // throws on the cast, and any other id returns false.
        if (BR.award == variableId) {
            setAward((app.award.AnnualAwardEntity.AwardEntity) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setAward(@Nullable app.award.AnnualAwardEntity.AwardEntity award) {
        // The entity is stored as given and nothing here watches it. A change inside the entity
        // only reaches the title when the award is set again or the binding is invalidated.
        this.mAward = award;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.award);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.clickListener);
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
            // The flag is read and cleared together under the lock, so a setter that runs during
            // this pass is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Any set bit rewrites the title and the listener together. A null award gives null text,
        // which a TextView shows as empty.
        if (dirtyFlags != 0) {
            // The row names the award; a tap runs the adapter's click.
            title.setText(mAward != null ? mAward.getTitle() : null);
            // A null listener removes the tap handler from the root view.
            getRoot().setOnClickListener(mClickListener);
        }
    }
}
