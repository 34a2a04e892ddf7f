/*
 * Concrete binding for a prize row: it stores a prize, a listener and a position, and turns them
 * into an image, a name, an amount and a click handler on the root LinearLayout. Each setter
 * stores its value, sets the single dirty bit, notifies observers and requests a rebind;
 * executeBindings later reads and clears the flags under the lock and, if any were set, writes
 * every view at once. setVariable routes BR ids to the typed setters, and the constructor calls
 * invalidateAll so a first pass is scheduled even while all three variables are null.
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
 * Binds layout/item_ad_event_prize (res/layout/item_ad_event_prize.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemAdEventPrizeBinding extends databinding.PrizeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * Starts at -1, every bit set, so the binding counts as pending from creation; any nonzero
     * value causes a full rebind, so only one bit is ever set.
     */
    private long mDirtyFlags = -1;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;

    public ItemAdEventPrizeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's views into an array of 4 slots, indexed 0 to 3 as the
        // private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemAdEventPrizeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no observable object is watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // setRootTag links this binding to its root view after the four views have been taken from
        // the array.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the flag, since one bit already triggers a rebind of every
            // view.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flags under the same lock the setters write them with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false so the caller knows the value was not applied; a value of the
        // wrong type for a known id fails its cast.
        if (BR.prize == variableId) {
            setPrize((app.event.content.Prize) variable);
        } else if (BR.listener == variableId) {
            setListener((kr.co.dralero.valrazo.presentation.event.view.EventItemListener) variable);
        } else if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPrize(@Nullable app.event.content.Prize prize) {
        this.mPrize = prize;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.prize);
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls in a row share one pass.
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
    public void setPosition(@Nullable java.lang.Integer position) {
        this.mPosition = position;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.position);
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
            // Copying and zeroing under the lock means a setter that runs during the pass sets a
            // fresh flag and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The prize row shows the product image, name and amount; a tap hands the prize and its position to the listener.
            final app.event.content.Prize prize = mPrize;
            final kr.co.dralero.valrazo.presentation.event.view.EventItemListener listener = mListener;
            final java.lang.Integer position = mPosition;
            // A null prize passes null to the loader and to both setText calls; TextView shows
            // null as empty text.
            app.image2.ImageLoadHelper.load(mboundView1, prize != null ? prize.getImageUrl() : null, image2.ImageSize.M);
            mboundView2.setText(prize != null ? prize.getName() : null);
            mboundView3.setText(prize != null ? prize.getAmount() : null);
            // The lambda captures the prize, listener and position read at bind time; with no
            // listener or no prize the root gets a null listener, replacing any earlier one, while
            // a null position is passed on as is.
            mboundView0.setOnClickListener(listener != null && prize != null ? v -> listener.onItemClick(prize, position) : null);
        }
    }
}
