/*
 * Concrete binding for the contents title component: it maps the title TextView by id into slot 1
 * and the icon ImageView by tag into slot 2, and four variables drive both views. Each setter
 * stores its value, sets the single dirty bit, notifies observers and requests a rebind, so
 * several setters in a row lead to one executeBindings pass. That pass writes every view from the
 * current fields together and keeps the root's click listener in step with the more-click
 * listener.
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
 * Binds layout/component_contents_title (res/layout/component_contents_title.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ComponentContentsTitleBinding2 extends app.databinding.ComponentContentsTitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is passed to the base constructor as tvTitle; the icon takes slot 2 through its
        // tag.
        sViewsWithIds.put(ViewIds.tv_title, 1);
    }

    private long mDirtyFlags = -1;
    private final android.widget.ImageView mboundView2;
    // the more click this binding last set on the title row, so only that one is cleared
    private View.OnClickListener mRootClickListener;

    public ComponentContentsTitleBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 1 and 2 are used, so the array needs three entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ComponentContentsTitleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        // Clears the tag that marked the icon for mapBindings.
        this.mboundView2.setTag(null);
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
        // Returns true for the four ids this layout knows and false for any other; a value of the
        // wrong type throws at its cast.
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        } else if (BR.style == variableId) {
            setStyle((kr.co.dralero.valrazo.presentation.view.ViewStyle) variable);
        } else if (BR.icon == variableId) {
            setIcon((android.graphics.drawable.Drawable) variable);
        } else if (BR.moreClickListener == variableId) {
            setMoreClickListener((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTitle(@Nullable java.lang.String title) {
        this.mTitle = title;
        synchronized (this) {
            // All four setters share bit 1, so a change to any one of them rewrites every view on
            // the next pass.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setStyle(@Nullable kr.co.dralero.valrazo.presentation.view.ViewStyle style) {
        this.mStyle = style;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.style);
        // style is stored and observers are notified, but executeBindings reads no style, so this
        // only triggers a pass that rewrites the other views.
        super.requestRebind();
    }

    @Override
    public void setIcon(@Nullable android.graphics.drawable.Drawable icon) {
        this.mIcon = icon;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.icon);
        super.requestRebind();
    }

    @Override
    public void setMoreClickListener(@Nullable View.OnClickListener moreClickListener) {
        this.mMoreClickListener = moreClickListener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.moreClickListener);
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
        if (dirtyFlags != 0) {
            // The title text, and its "more" icon (shown when set); the title row runs the more click, when one is set.
            tvTitle.setText(mTitle);
            // A null mIcon clears the image, because the drawable is always written.
            mboundView2.setImageDrawable(mIcon);
            // Visibility follows the icon: without one, the image is hidden and a more click can
            // only reach the user through the root.
            ui.adapter.ViewBindingAdapters.setVisible(mboundView2, mIcon != null);
            // The icon always receives the current listener, null included, which removes an
            // earlier one.
            mboundView2.setOnClickListener(mMoreClickListener);
            // The root is cleared only if this binding set it on the last pass, so a root listener
            // set by other code survives a null mMoreClickListener. Example: set L, then null; the
            // first pass sets L on the root and records it, and the second pass sees null with
            // mRootClickListener equal to L and clears the root.
            if (mMoreClickListener != null) getRoot().setOnClickListener(mMoreClickListener);
            else if (mRootClickListener != null) getRoot().setOnClickListener(null);
            // Recorded after the check, so the next pass compares against what this pass set.
            mRootClickListener = mMoreClickListener;
        }
    }
}
