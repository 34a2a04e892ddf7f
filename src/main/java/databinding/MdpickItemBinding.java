/*
 * Binds one MD pick list item: the root layout, two text lines, an image and two more text lines.
 * All six views are reached by position in the bindings array because none is mapped by id. Three
 * variables (the pick, a click listener and the item index) each go through a setter that stores
 * the value, raises the single dirty bit and requests a rebind. executeBindings reads and clears
 * the flags under lock. When a pick is present, it writes the pick's title and subtitle and its
 * goods image, name and discount price label into the views, then wires the root's click to the
 * listener.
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
 * Binds layout/layout_mdpick_item (res/layout/layout_mdpick_item.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class MdpickItemBinding extends databinding.LayoutMdpickItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The table stays empty because mapBindings places these views into slots 0 to 5 from
        // their binding tags, so no id mapping is needed.
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.ImageView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;

    public MdpickItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MdpickItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // setTag(null) drops the binding tag mapBindings used to find the view, leaving the view's
        // tag free for other use; the same applies to the five views below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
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
        if (BR.mdPick == variableId) {
            // Each cast throws ClassCastException on a value of the wrong type; the Integer index
            // may be null and is treated as 0 when bound.
            setMdPick((app.ui.listener.MDPick) variable);
        } else if (BR.listener == variableId) {
            setListener((app.ui.listener.ItemClickListener) variable);
        } else if (BR.index == variableId) {
            setIndex((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setMdPick(@Nullable app.ui.listener.MDPick mdPick) {
        this.mdPick = mdPick;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.mdPick);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable app.ui.listener.ItemClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    public void setIndex(@Nullable Integer index) {
        // All three setters share bit 1, so a change to any one of them redraws the whole item on
        // the next executeBindings.
        this.index = index;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.index);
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
            // Copying and clearing the flags inside the lock means a setter called during the view
            // updates sets the bit again and schedules another pass, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no pick set, nothing is written and the views keep their previous content and click
        // listener.
        if (dirtyFlags != 0 && mdPick != null) {
            // The pick's title and subtitle over its goods (image, name, price); a tap goes to the listener with the index.
            final app.ui.listener.MDPick pick = mdPick;
            final app.ui.listener.ItemClickListener clickListener = listener;
            // A null index becomes 0. The value is captured here, so the click lambda reports the
            // index current at bind time; for example, a later setIndex(7) only reaches clicks
            // after the next rebind.
            final int position = index != null ? index : 0;
            mboundView1.setText(pick.getTitle());
            mboundView2.setText(pick.getSubTitle());
            // Requires pick.getSaleGoods() to be non-null; the goods image URL is loaded into the
            // image view at size S.
            app.image2.ImageLoadHelper.load(mboundView3, pick.getSaleGoods().getImageUrl(), image2.ImageSize.S);
            mboundView4.setText(pick.getSaleGoods().getGoodsName());
            mboundView5.setText(pick.getSaleGoods().getDiscountPriceLabel());
            // A null listener clears the root's click handler. Otherwise a tap passes the tapped
            // view, the captured position and the pick to onItemClick.
            mboundView0.setOnClickListener(clickListener == null ? null : v -> clickListener.onItemClick(v, position, pick));
        }
    }
}
