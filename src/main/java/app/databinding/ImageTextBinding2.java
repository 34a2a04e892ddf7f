/*
 * Binds a nickname string and a nullable best-badge Boolean onto a layout. Its root, title and
 * value views sit at indexes 0 to 2, and the image view at index 3 is found by its id. Each setter
 * stores the value, sets a dirty bit and requests a rebind. executeBindings later takes and clears
 * the bits under the lock and touches only the views whose bits are set. The constructor ends with
 * invalidateAll so that the first pass sets both views.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ui.adapter.ViewBindingAdapters;
import kr.co.dralero.valrazo.BR;
import app.res.ViewIds;

public class ImageTextBinding2 extends databinding.PigmentImageItemBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image view is the only child located by id; mapBindings puts it in slot 3, and the
        // constructor hands that slot to the superclass.
        sViewsWithIds.put(ViewIds.iv_image, 3);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    public final android.widget.TextView title;
    public final android.widget.TextView value;

    public ImageTextBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 4 views into slots 0 to 3, using the id table above for slot 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ImageTextBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag is cleared once the view is held in a field, so the marker used to locate it
        // does not remain on the view.
        this.mboundView0.setTag(null);
        this.title = (android.widget.TextView) bindings[1];
        this.title.setTag(null);
        this.value = (android.widget.TextView) bindings[2];
        this.value.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: any earlier bits are replaced by the single
                // invalidate-all bit 0x4, which every mask in executeBindings includes.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.nickname == variableId) {
            setNickname((String) variable);
        }
        else if (BR.isBestBadge == variableId) {
            setIsBestBadge((Boolean) variable);
        }
        else {
            // An unknown id leaves the state untouched and reports false, so the caller can tell
            // the variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsBestBadge(Boolean Enabled) {
        this.mIsBestBadge = Enabled;
        synchronized(this) {
            // Bit 0x2 only affects the visibility of the value view; the title is left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isBestBadge);
        super.requestRebind();
    }
    @Override
    public void setNickname(String Title) {
        this.mNickname = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.nickname);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits in one locked step means a setter that runs during this
            // pass marks its bit for the next pass and is not lost.
            mDirtyFlags = 0;
        }
        java.lang.String titleText = mNickname;
        java.lang.Boolean enabled = mIsBestBadge;
        boolean enabledSafeUnbox = false;

        // Mask 0x6 is the badge bit or invalidate all. safeUnbox turns a null Boolean into false,
        // so a null badge hides the value view.
        if ((dirtyFlags & 0x6L) != 0) {
                // read safeUnbox(enabled)
                enabledSafeUnbox = ViewDataBinding.safeUnbox(enabled);
        }
        // Example: after only setNickname the flags are 0x1, so this block runs and the 0x6 block
        // below is skipped, leaving the value view's visibility as it was.
        if ((dirtyFlags & 0x5L) != 0) {
                TextViewBindingAdapter.setText(title, titleText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                ViewBindingAdapters.setVisible(value, enabledSafeUnbox);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): enabled
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
