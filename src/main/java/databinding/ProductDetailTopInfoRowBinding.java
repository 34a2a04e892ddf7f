/*
 * Concrete TopInfoRowBinding for layout_product_detail_top_info_row. The static table maps four
 * view ids to binding slots 1 to 4, with slot 0 for the root. The constructor casts those slots
 * into the info container and the three text views. Every setter stores its value, sets the single
 * dirty bit and schedules a rebind. executeBindings then copies label, title and description into
 * their TextViews in one pass, hiding the label and description views when their strings are null
 * or empty.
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
 * Binds layout/layout_product_detail_top_info_row (res/layout/layout_product_detail_top_info_row.xml).
 * The layout's binding expressions did not survive: the label, title and description texts show the
 * row's variables of the same names; info_container holds extra content.
 */
public class ProductDetailTopInfoRowBinding extends app.databinding.TopInfoRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the private constructor: 1 is the LinearLayout
        // container, and 2 to 4 are the label, title and description TextViews.
        sViewsWithIds.put(ViewIds.info_container, 1);
        sViewsWithIds.put(ViewIds.top_info_label, 2);
        sViewsWithIds.put(ViewIds.top_info_title, 3);
        sViewsWithIds.put(ViewIds.top_info_description, 4);
    }

    /** The row's label, title and description texts (the row's variables, as the layout shows them). */
    @NonNull
    public final android.widget.TextView labelView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView descriptionView;

    private long mDirtyFlags = -1;

    public ProductDetailTopInfoRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 plus the four ids registered in the static table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ProductDetailTopInfoRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[1]);
        this.labelView = (android.widget.TextView) bindings[2];
        this.titleView = (android.widget.TextView) bindings[3];
        this.descriptionView = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Runs after the view fields are assigned, so the scheduled rebind has views to write
        // into.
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
        // Each cast throws ClassCastException if the value has the wrong type. A null passes
        // through and clears that text.
        if (BR.label == variableId) {
            setLabel((java.lang.String) variable);
        } else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        } else if (BR.description == variableId) {
            setDescription((java.lang.String) variable);
        } else if (BR.hasAction == variableId) {
            setHasAction((java.lang.Boolean) variable);
        } else {
            // Unknown ids return false, so the caller knows this binding has no such variable.
            return false;
        }
        return true;
    }

    @Override
    public void setLabel(@Nullable java.lang.String label) {
        this.label = label;
        synchronized (this) {
            // All variables share bit 1, so any single change rewrites all three texts at the next
            // rebind.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.label);
        // The library merges repeated rebind requests, so setting several variables in a row leads
        // to one executeBindings.
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable java.lang.String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setDescription(@Nullable java.lang.String description) {
        this.description = description;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }

    @Override
    public void setHasAction(@Nullable java.lang.Boolean hasAction) {
        this.hasAction = hasAction;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.hasAction);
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
            // Reads and clears the flags under the lock, so a setter that runs during the view
            // updates marks the binding dirty again instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // Each text shows its variable; an empty one leaves its view out.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(labelView, label);
            // Example: label "" gives GONE, and label "New" gives VISIBLE with that text. The
            // title has no such check and keeps the visibility the layout gives it.
            labelView.setVisibility(label == null || label.isEmpty() ? View.GONE : View.VISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(descriptionView, description);
            descriptionView.setVisibility(description == null || description.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
