/*
 * Binds a content reactions area made of an included wish/share row, held as the child binding
 * actionButtons, plus a brand button. The wished flag and wish count are set on this binding
 * through setters or setVariable. Each executeBindings forwards them to the child and runs the
 * child in the same pass. invalidateAll, hasPendingBindings and setLifecycleOwner all reach
 * through to the child, so the parent and its included layout refresh and observe together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import app.res.ViewIds;
import kr.co.dralero.valrazo.BR;

/**
 * Binds layout/layout_content_reactions (res/layout/layout_content_reactions.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class LayoutContentReactionsBinding extends databinding.ContentReactionsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root at 0, the included row at 1, the brand button at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits under the root (parent index 0). The tag name, slot 1 and layout id are
        // paired by position, so mapBindings creates the child binding into slot 1.
        sIncludes.setIncludes(0, new String[] {"layout_event_content_wish_share"}, new int[] {1}, new int[] {LayoutIds.layout_event_content_wish_share});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.brand_button, 2);
    }

    private long mDirtyFlags = -1;

    public LayoutContentReactionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutContentReactionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (app.databinding.WishShareBinding) bindings[1]
            , (android.view.View) bindings[2]);
        // Registers actionButtons as contained in this binding, so its rebind requests are routed
        // through this one.
        setContainedBinding(this.actionButtons);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Invalidating the child as well makes a full refresh redraw the included row too, not
        // just this binding's own state.
        actionButtons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding still counts as pending when it is clean itself but the included row has
        // work left.
        if (actionButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.wished == variableId) {
            // The Boolean and Integer casts accept null; a value of another type throws
            // ClassCastException.
            setWished((java.lang.Boolean) variable);
        } else if (BR.wishCount == variableId) {
            setWishCount((java.lang.Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setWished(@Nullable java.lang.Boolean wished) {
        this.mWished = wished;
        synchronized (this) {
            // Both setters set the same single bit, and neither compares old with new, so setting
            // an equal value still notifies and rebinds.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.wished);
        super.requestRebind();
    }

    @Override
    public void setWishCount(@Nullable java.lang.Integer wishCount) {
        this.mWishCount = wishCount;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.wishCount);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included row's LiveData observers follow the same lifecycle.
        actionButtons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No dirty check follows: the current values are forwarded on every pass, even when only
        // the child asked for a rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The wished flag and wish count are the wish/share row's.
        actionButtons.setIsWished(mWished);
        actionButtons.setWishCount(mWishCount);
        // Runs the child's pending bindings now, so the forwarded values show in this pass instead
        // of waiting for the child's own scheduled rebind.
        executeBindingsOn(actionButtons);
    }
}
