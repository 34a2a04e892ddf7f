/*
 * Holds a frame, a text label and an icon view for one badge, and pushes two values into them: the
 * label text goes into the TextView and the drawable becomes the icon view's background. Each
 * setter stores its value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings then
 * takes and clears the flags under the lock and updates only the views whose bits are set.
 * invalidateAll sets a separate bit that makes the next pass refresh both views.
 */
package app.databinding;

import androidx.databinding.adapters.ViewBindingAdapter;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public class BadgeBinding extends BadgeBindingBase{

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    @NonNull
    public final android.widget.TextView labelView;
    @NonNull
    public final android.widget.ImageView iconView;

    public BadgeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array from the inflated views: slot 0 is the frame, 1 the
        // label and 2 the icon. There are no includes and no id-only views, so both static tables
        // are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public BadgeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        // Clearing each tag removes the layout marker by which mapBindings found the view.
        this.frameLayout.setTag(null);
        this.labelView = (android.widget.TextView) bindings[1];
        this.labelView.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[2];
        this.iconView.setTag(null);
        setRootTag(root);
        // Called last, so the first pass binds both views through bit 0x4 even if no setter has
        // run. It also replaces the all-ones start value that mDirtyFlags receives as soon as
        // super(...) returns.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than these two returns false, telling the caller this binding has no such
        // variable.
        if (kr.co.dralero.valrazo.BR.iconDrawable == variableId) {
            setIconDrawable((android.graphics.drawable.Drawable) variable);
        }
        else if (kr.co.dralero.valrazo.BR.labelText == variableId) {
            setLabelText((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIconDrawable(@Nullable android.graphics.drawable.Drawable IconDrawable) {
        this.iconDrawable = IconDrawable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(kr.co.dralero.valrazo.BR.iconDrawable);
        super.requestRebind();
    }
    public void setLabelText(@Nullable java.lang.CharSequence LabelText) {
        this.labelText = LabelText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(kr.co.dralero.valrazo.BR.labelText);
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
            mDirtyFlags = 0;
        }
        java.lang.CharSequence labelText = this.labelText;
        android.graphics.drawable.Drawable iconDrawable = this.iconDrawable;
        // 0x5 is labelText (0x1) plus the full refresh (0x4). After only setLabelText, dirtyFlags
        // is 0x1, so this test passes and the 0x6 test below fails, and the icon is left
        // untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, labelText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapter.setBackground(this.iconView, iconDrawable);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): labelText
        flag 1 (0x2L): iconDrawable
        flag 2 (0x4L): null
    flag mapping end*/
}
