/*
 * Concrete binding for a row that names an original product. mapBindings finds the product name
 * view, and each setter stores its value, sets the one dirty bit and requests a rebind. On the
 * next pass, executeBindings copies the name into the view and gives the root a click handler that
 * reports the product id to the listener. All three variables share that bit, so a change to any
 * one of them rewrites every bound value.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;
import kr.co.dralero.valrazo.BR;

/**
 * Binds layout/layout_original_product (res/layout/layout_original_product.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class OriginalProductBinding extends app.databinding.BindingLayoutOriginalProductBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The product name view sits in slot 1 of the bindings array and the root in slot 0, which
        // is why mapBindings is asked for 2 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.product_name_text, 1);
    }

    /**
     * Starts with every bit set, so the binding already counts as pending before the constructor's
     * invalidateAll narrows it to bit 1.
     */
    private long mDirtyFlags = -1;

    public OriginalProductBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private OriginalProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked, which is also why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]);
        // Tags the root so the binding can be looked up again from that view.
        setRootTag(root);
        // Forces a first pass, so the views get their initial state: a null name and a root click
        // handler that is cleared while the listener is null.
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
        if (BR.productId == variableId) {
            // setProductId takes a primitive int, so a null value throws NullPointerException when
            // it is unboxed; a value of the wrong type throws ClassCastException.
            setProductId((Integer) variable);
        } else if (BR.productName == variableId) {
            setProductName((java.lang.String) variable);
        } else if (BR.listener == variableId) {
            setListener((kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewList.ReviewListFragment.ReviewItemListener) variable);
        } else {
            // Unknown ids return false so the caller can tell that this layout does not declare
            // that variable.
            return false;
        }
        return true;
    }

    @Override
    public void setProductId(int productId) {
        this.productId = productId;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.productId);
        super.requestRebind();
    }

    @Override
    public void setProductName(@Nullable java.lang.String productName) {
        this.productName = productName;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.productName);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewList.ReviewListFragment.ReviewItemListener listener) {
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.listener);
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
            // The flags are read and cleared under the lock, so a setter that runs during this
            // pass sets the bit again and schedules another rebind instead of its change being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // the row names the original product; a tap hands its id to the listener
            androidx.databinding.adapters.TextViewBindingAdapter.setText(productNameText, productName);
            // The id and listener are copied into finals, so a later tap reports the values from
            // this pass even if the fields change before the next rebind.
            final int id = productId;
            final kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewList.ReviewListFragment.ReviewItemListener l = listener;
            getRoot().setOnClickListener(l == null ? null : v -> l.onProductInfoClick(id));
        }
    }
}
