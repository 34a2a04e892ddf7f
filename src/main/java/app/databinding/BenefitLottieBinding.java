/*
 * Binds a launch layout whose root is a ConstraintLayout containing a Lottie animation view, a
 * review-count TextView and a splash ImageView, and passes those views to the superclass. With no
 * variables to bind, the flag cycle is only bookkeeping: invalidateAll in the constructor sets a
 * pending flag, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;

import com.airbnb.lottie.LottieAnimationView;

public class BenefitLottieBinding extends ActivityLaunchBinding {

    //region Class Variables
    public static final SparseIntArray sViewsWithIds;
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public long mDirtyFlags;
    //endregion

    //region Instance Variables
    public final ConstraintLayout mRootLayout;
    //endregion

    //region Lifecycle
    static {
        sViewsWithIds = new SparseIntArray();
        sIncludes = null;
        // Slots 1 to 3 are found by id; slot 0, the root, is cast directly in the constructor.
        sViewsWithIds.put(ViewIds.lottie_benefit, 1);
        sViewsWithIds.put(ViewIds.tv_review_count, 2);
        sViewsWithIds.put(ViewIds.iv_splash, 3);
    }

    public BenefitLottieBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots: the root at index 0 plus the three id-mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    public BenefitLottieBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass takes the views in its own order: ImageView from slot 3, Lottie view from
        // slot 1, TextView from slot 2.
        super(bindingComponent, view, 0, (ImageView) bindings[3], (LottieAnimationView) bindings[1],
                (TextView) bindings[2]);
        mDirtyFlags = -1;
        mRootLayout = (ConstraintLayout) bindings[0];
        mRootLayout.setTag(null);

        setRootTag(view);
        // Replaces the initial -1 with 1 and requests a rebind, so hasPendingBindings stays true
        // until executeBindings resets the flag to 0.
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
