/*
 * Binds one settings row: a title string and an icon drawable go onto a text view and an image
 * view taken from the layout's binding tags. The container view found by id goes to the
 * superclass. Each setter sets its own dirty bit and requests a rebind, and invalidateAll sets a
 * third bit that stands for everything. executeBindings snapshots and clears the flags, then
 * writes only the views whose bits are set, so a title change leaves the icon alone.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.res.ViewIds;
import kr.co.dralero.valrazo.BR;

/**
 * Binds layout/item_setting (res/layout/item_setting.xml): the icon (binding_1) and title
 * (binding_2) variables onto the row's image and text views; the badge container by id.
 */
public class ItemSettingBinding extends app.databinding.SettingItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The container takes slot 3, after the two tagged views in slots 1 and 2.
        sViewsWithIds.put(ViewIds.container, 3);
    }

    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView2;

    private long mDirtyFlags = -1;

    public ItemSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, image, text, container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]);
        ((android.view.View) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        // Binding tags are cleared from the root and both bound views once they are held in
        // fields.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full-invalidation bit; both masks in executeBindings include it, so
            // this redraws the icon and the title together.
            mDirtyFlags = 4L;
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
        if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.icon == variableId) {
            setIcon((android.graphics.drawable.Drawable) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            // Bit 1 is the title bit; setTitle alone leaves the flags at 1, and 1 & 6 is 0, so
            // only the text view is written.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setIcon(@Nullable android.graphics.drawable.Drawable icon) {
        this.mIcon = icon;
        synchronized (this) {
            // Bit 2 is the icon bit; 2 & 5 is 0, so an icon change alone leaves the title
            // untouched.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.icon);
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
            mDirtyFlags = 0;
        }
        // Values are read after the flags are cleared; a setter that changes one afterwards sets
        // its bit again, so the newer value is applied on the next pass.
        String title = this.mTitle;
        android.graphics.drawable.Drawable icon = this.mIcon;
        // 6: icon (2) or full invalidation (4); 5: title (1) or full invalidation (4).
        if ((dirtyFlags & 6L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, icon);
        }
        if ((dirtyFlags & 5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, title);
        }
    }
}
