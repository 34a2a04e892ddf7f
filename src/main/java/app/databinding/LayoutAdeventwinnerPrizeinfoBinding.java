/*
 * Shows one prize as a row. Its image is loaded through ImageLoadHelper at size M, its name and
 * amount go into two text views, and a click on the outer LinearLayout passes the prize to an
 * EventItemListener; a text view found by id goes to the parent binding. The prize and the
 * listener are stored by their setters, which share one dirty bit and request a rebind.
 * executeBindings clears that bit and reapplies the image, both texts and the click handler
 * together from the stored pair.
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
 * Binds layout/layout_adeventwinner_prizeinfo (res/layout/layout_adeventwinner_prizeinfo.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class LayoutAdeventwinnerPrizeinfoBinding extends databinding.PrizeInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The id-mapped view takes slot 1 and becomes the parent's images button text view.
        sViewsWithIds.put(ViewIds.images_button, 1);
    }

    private long mDirtyFlags = -1;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;

    public LayoutAdeventwinnerPrizeinfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the LinearLayout at 0, the id-mapped text view at 1, and the image, name and
        // amount views at 2 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutAdeventwinnerPrizeinfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]);
        // The LinearLayout is kept because it receives the row's click handler.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets just the one bit used by every setter, so a rebind reapplies all values.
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
        // Only prize and listener are accepted; any other id returns false without changing state.
        if (BR.prize == variableId) {
            setPrize((app.event.content.Prize) variable);
        } else if (BR.listener == variableId) {
            setListener((kr.co.dralero.valrazo.presentation.event.view.EventItemListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPrize(@Nullable app.event.content.Prize prize) {
        this.mPrize = prize;
        // Same bit as setListener, so swapping only the listener also reloads the image.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.prize);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable kr.co.dralero.valrazo.presentation.event.view.EventItemListener listener) {
        this.mListener = listener;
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
            dirtyFlags = mDirtyFlags;
            // Cleared before the views are touched, so a setter called from inside a callback
            // marks the binding dirty again.
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The prize's image, name and amount; a tap hands the prize to the listener.
            final app.event.content.Prize prize = mPrize;
            final kr.co.dralero.valrazo.presentation.event.view.EventItemListener listener = mListener;
            // With no prize the loader is called with a null URL.
            app.image2.ImageLoadHelper.load(mboundView2, prize != null ? prize.getImageUrl() : null, image2.ImageSize.M);
            mboundView3.setText(prize != null ? prize.getName() : null);
            mboundView4.setText(prize != null ? prize.getAmount() : null);
            // The handler is installed only when both the listener and the prize are present,
            // otherwise the click listener is set to null; onItemClick always receives null as its
            // second argument here.
            mboundView0.setOnClickListener(listener != null && prize != null ? v -> listener.onItemClick(prize, null) : null);
        }
    }
}
