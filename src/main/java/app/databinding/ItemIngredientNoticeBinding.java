/*
 * Connects the notice item layout to a list of notice lines and a click listener. Each setter
 * stores its value, sets the single dirty bit and requests a rebind. executeBindings later writes
 * both values onto two text views captured when the binding is built. Because one bit covers both
 * variables, any change rewrites the text, the listener and the button's visibility together.
 * Dirty flags are read and written only under the binding's own lock.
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
 * Binds layout/item_ingredient_notice (res/layout/item_ingredient_notice.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemIngredientNoticeBinding extends app.databinding.IngredientNoticeItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is mapped by id; mapBindings finds the two bound text views through their
        // binding tags.
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll
     * narrows it to the one bit in use.
     */
    private long mDirtyFlags = -1;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;

    public ItemIngredientNoticeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: slot 0 for the root and slots 1 and 2 for the text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemIngredientNoticeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clears the binding tag mapBindings used to find this view, freeing the tag.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings, so the views are filled
        // even if no setter is ever called.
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
        if (BR.notices == variableId) {
            // The unchecked cast trusts the caller to pass a list of strings for this id.
            setNotices((java.util.List<String>) variable);
        } else if (BR.onClick == variableId) {
            setOnClick((View.OnClickListener) variable);
        } else {
            // False tells the caller this id is not a variable of the layout.
            return false;
        }
        return true;
    }

    @Override
    public void setNotices(@Nullable java.util.List<String> notices) {
        this.notices = notices;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Notifies property-change callbacks registered on this binding before the views are
        // updated.
        notifyPropertyChanged(BR.notices);
        super.requestRebind();
    }

    @Override
    public void setOnClick(@Nullable View.OnClickListener onClick) {
        this.onClick = onClick;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.onClick);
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
            // The flags are cleared inside the lock before binding, so a setter called during the
            // view updates sets the bit again and causes another pass.
            mDirtyFlags = 0;
        }
        // With notices ["A", "B"], the text becomes A and B on two lines. An empty list gives an
        // empty text, and a null list clears it.
        if (dirtyFlags != 0) {
            // The notice lists its lines; the correction request button shows only with a click.
            mboundView1.setText(notices != null ? android.text.TextUtils.join("\n", notices) : null);
            mboundView2.setOnClickListener(onClick);
            // GONE rather than INVISIBLE, so the hidden button takes no space in the row.
            mboundView2.setVisibility(onClick != null ? View.VISIBLE : View.GONE);
        }
    }
}
