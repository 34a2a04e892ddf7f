/*
 * Binds the wish-and-share row: a share container and a wish icon found by id, plus a text view in
 * slot 3 that shows the wish count. setIsWished and setWishCount each store their value, set dirty
 * bit 1, notify observers and request a rebind. executeBindings takes and clears the flag under
 * the lock and, if anything was dirty, selects the icon only for an explicit TRUE and writes the
 * count as text.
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
 * Binds layout/layout_event_content_wish_share (res/layout/layout_event_content_wish_share.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class LayoutEventContentWishShareBinding extends app.databinding.WishShareBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no binding tags land in slots 1 and 2; slot 3 is reached through its
        // binding tag instead.
        sViewsWithIds.put(ViewIds.wish_share_layout_share, 1);
        sViewsWithIds.put(ViewIds.wish_share_layout_wish_icon, 2);
    }

    private long mDirtyFlags = -1;
    private final android.widget.TextView mboundView3;

    public LayoutEventContentWishShareBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, share container, wish icon, count text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutEventContentWishShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        // The binding tag was only needed by mapBindings to locate the view, so it is cleared once
        // the view is held.
        this.mboundView3.setTag(null);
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
        if (BR.isWished == variableId) {
            setIsWished((java.lang.Boolean) variable);
        } else if (BR.wishCount == variableId) {
            setWishCount((java.lang.Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setIsWished(@Nullable java.lang.Boolean isWished) {
        this.mIsWished = isWished;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isWished);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset under the lock, so a setter that runs during this pass sets the
            // flag again and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The wish icon marks a wished event; the count stands beside it.
            wishShareLayoutWishIcon.setSelected(Boolean.TRUE.equals(mIsWished));
            // Example: a count of 12 shows as "12"; null clears the text.
            mboundView3.setText(mWishCount != null ? java.lang.String.valueOf(mWishCount) : null);
        }
    }
}
