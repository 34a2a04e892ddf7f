/*
 * Shows four optional texts in a frame and hides each text view whose text is null or empty. Each
 * setter stores its text, sets one bit (0x1, 0x2, 0x4 or 0x8) and requests a rebind, and
 * invalidateAll sets 0x10. executeBindings pairs every bit with 0x10 and updates only the views
 * whose pair is dirty, setting text and visibility together.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.IndexConstants;

public class TextViewsBinding extends TextQuadBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
	/**
	 * Holds -1 until the constructor's invalidateAll replaces it with 0x10.
	 */
	public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.FrameLayout frameLayout;

    public TextViewsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the frame root at 0 and the four text views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public TextViewsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.actionView.setTag(null);
        this.subtitleView.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10, which is present in every mask in executeBindings, so all four views
            // refresh.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false and nothing is stored.
        if (IndexConstants.C4 == variableId) {
            setLabel((CharSequence) variable);
        }
        else if (IndexConstants.I3 == variableId) {
            setPrice((CharSequence) variable);
        }
        else if (IndexConstants.W3 == variableId) {
            setUnit((CharSequence) variable);
        }
        else if (IndexConstants.z0 == variableId) {
            setDescription((CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDescription(@Nullable CharSequence description) {
        // Stored in mValueText and shown in titleView; bit 0x8 pairs with mask 0x18.
        this.mValueText = description;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(IndexConstants.z0);
        super.requestRebind();
    }
    public void setPrice(@Nullable CharSequence price) {
        // Stored in mLabelText and shown in valueView under mask 0x12.
        this.mLabelText = price;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(IndexConstants.I3);
        super.requestRebind();
    }
    public void setUnit(@Nullable CharSequence unit) {
        // Stored in mHintText and shown in actionView under mask 0x14.
        this.mHintText = unit;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(IndexConstants.W3);
        super.requestRebind();
    }
    public void setLabel(@Nullable CharSequence label) {
        // Stored in mSubText and shown in subtitleView under mask 0x11.
        this.mSubText = label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(IndexConstants.C4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the flags were cleared, so a value set in between is used now,
        // and its bit still triggers one more pass.
        java.lang.CharSequence labelText = this.mSubText;
        java.lang.CharSequence priceText = this.mLabelText;
        java.lang.CharSequence unitText = this.mHintText;
        java.lang.CharSequence descriptionText = this.mValueText;

        // Each emptiness check runs only when its view will be updated; otherwise the false
        // default is never read.
        boolean labelTextIsEmpty16 = (dirtyFlags & 0x11L) != 0 ? android.text.TextUtils.isEmpty(labelText) : false;
        boolean priceTextIsEmpty2 = (dirtyFlags & 0x12L) != 0 ? android.text.TextUtils.isEmpty(priceText) : false;
        boolean unitTextIsEmpty4 = (dirtyFlags & 0x14L) != 0 ? android.text.TextUtils.isEmpty(unitText) : false;
        boolean descriptionTextIsEmpty8 = (dirtyFlags & 0x18L) != 0 ? android.text.TextUtils.isEmpty(descriptionText) : false;
        // empty texts hide their view
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.actionView, unitText);
            // For example, setUnit("") sets 0x4, and 0x4 & 0x14 is nonzero; isEmpty returns true,
            // so actionView gets blank text and GONE. A null unit gives the same result.
            this.actionView.setVisibility((unitTextIsEmpty4) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, labelText);
            this.subtitleView.setVisibility((labelTextIsEmpty16) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, descriptionText);
            this.titleView.setVisibility((descriptionTextIsEmpty8) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.valueView, priceText);
            // A price of " " is not empty for TextUtils.isEmpty, which checks only for null or
            // zero length, so a lone space keeps valueView visible.
            this.valueView.setVisibility((priceTextIsEmpty2) ? View.GONE : View.VISIBLE);
        }
    }
}
