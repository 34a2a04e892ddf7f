/*
 * Binds an icon drawable, an integer and a title to one image view and one text view under a
 * constraint-layout root. Each setter stores its value, sets its own dirty bit under the object
 * lock and requests a rebind. executeBindings then takes and clears the flags and updates only the
 * views whose masks match them.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.databinding.adapters.ImageViewBindingAdapter;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.IndexConstants;

public class IconTextBinding2 extends IconTextBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewsWithIds = null;

    /**
     * Dirty bits: 1 iconResId, 2 icon, 4 title, 8 full refresh; every mask in executeBindings
     * includes bit 8. The all-ones start value is replaced by 8 when the constructor calls
     * invalidateAll.
     */
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    public IconTextBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings finds three views in root: slot 0 is the root layout, slot 1 the image view
        // and slot 2 the text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    public IconTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Queues the first bind, so every view is set even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (IndexConstants.iconResId == variableId) {
            // The Integer is unboxed, so a null value for this variable cannot be applied.
            setIconResId((Integer) variable);
        } else if (IndexConstants.icon == variableId) {
            setIcon((Drawable) variable);
        } else if (IndexConstants.title == variableId) {
            setTitle((CharSequence) variable);
        } else {
            // Unknown ids return false, so the caller can tell that the variable does not belong
            // to this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIcon(Drawable icon) {
        this.mIcon = icon;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(IndexConstants.icon);
        super.requestRebind();
    }

    @Override
    public void setIconResId(int iconResId) {
        this.mIconResId = iconResId;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(IndexConstants.iconResId);
        super.requestRebind();
    }

    @Override
    public void setTitle(CharSequence title) {
        this.mTitle = title;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(IndexConstants.title);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear in one locked step; a setter that runs during binding sets a
            // fresh bit, and its change is kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int iconResId = this.mIconResId;
        Drawable icon = this.mIcon;
        CharSequence title = this.mTitle;
        long maxLinesDirty = 9L & dirtyFlags;
        long titleDirty = dirtyFlags & 0xcL;
        // 0xa is icon bit 2 plus bit 8, so the image is reset only when the icon changed or after
        // invalidateAll.
        if ((0xaL & dirtyFlags) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
        }
        if (maxLinesDirty != 0) {
            this.textView.setMaxLines(iconResId);
        }
        if (titleDirty != 0) {
            TextViewBindingAdapter.setText(
                    this.textView, title);
        }
    }
}
