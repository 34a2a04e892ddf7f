/*
 * Binds a benefit sub-row from three variables: a text, a count and a highlight flag. setVariable
 * routes each id to its setter, which stores the value, raises the single shared dirty bit,
 * notifies listeners and schedules a pass. executeBindings reads and clears the bit under the lock
 * and, if it was set, writes all three values at once. The text goes to the first view, the count
 * through toCommaString to the second, and the flag becomes the second view's selected state.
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
 * Binds layout/item_goods_maximum_benefit_sub (res/layout/item_goods_maximum_benefit_sub.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemGoodsMaximumBenefitSubBinding extends app.databinding.GoodsMaximumBenefitSubBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;
    private final android.widget.TextView mboundView1;
    /**
     * Both text views are found by position in the mapBindings array, not by id, because
     * sViewsWithIds is empty.
     */
    private final android.widget.TextView mboundView2;

    public ItemGoodsMaximumBenefitSubBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemGoodsMaximumBenefitSubBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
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
        if (BR.benefitCount == variableId) {
            // The Integer and Boolean values must not be null, because their setters take
            // primitives and the cast values are unboxed; the text may be null.
            setBenefitCount((Integer) variable);
        } else if (BR.isHighlighted == variableId) {
            setIsHighlighted((Boolean) variable);
        } else if (BR.benefitText == variableId) {
            setBenefitText((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setBenefitCount(int benefitCount) {
        this.mBenefitCount = benefitCount;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.benefitCount);
        super.requestRebind();
    }

    @Override
    public void setIsHighlighted(boolean isHighlighted) {
        // All three setters raise the same bit, so changing one variable rewrites all three views
        // on the next pass.
        this.mIsHighlighted = isHighlighted;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isHighlighted);
        super.requestRebind();
    }

    @Override
    public void setBenefitText(@Nullable String benefitText) {
        this.mBenefitText = benefitText;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.benefitText);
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
            // Snapshot and clear happen together under the lock, so a setter that runs during this
            // pass raises the bit again for a later one.
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The sub-row names the coupon or reward and its amount; coupons are highlighted.
            mboundView1.setText(mBenefitText);
            mboundView2.setText(kr.co.dralero.valrazo.common.extension.NumberExtensionsKt.toCommaString(mBenefitCount));
            // The highlight is shown only through the view's selected state; a false flag clears
            // it on every pass.
            mboundView2.setSelected(mIsHighlighted);
        }
    }
}
