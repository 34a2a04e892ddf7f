/*
 * Binds the empty-state layout of the ingredient list: a title and a content text, kept in the
 * inherited mTitle and mContent fields and written to two TextViews. The setters mark the binding
 * dirty and request a rebind, and executeBindings later copies both strings into the views. The
 * dirty flag is shared state, guarded by synchronizing on the binding, so setters and the bind
 * pass can run on different threads.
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
 * Binds layout/layout_ingredient_list_empty_view (res/layout/layout_ingredient_list_empty_view.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class LayoutIngredientListEmptyViewBinding extends app.databinding.IngredientTitleBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 holds the root, so the array
        // is sized 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.title_text, 1);
        sViewsWithIds.put(ViewIds.content_text, 2);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the first bind pass clears
     * it.
     */
    private long mDirtyFlags = -1;

    public LayoutIngredientListEmptyViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutIngredientListEmptyViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable object is watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit covers both texts; invalidating sets it and schedules a bind.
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
        // Accepts only the title and content ids and returns false for any other id. A value that
        // is not a String throws ClassCastException.
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        } else if (BR.content == variableId) {
            setContent((java.lang.String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTitle(@Nullable java.lang.String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Notifies listeners of the changed property, then schedules the bind that writes the new
        // text.
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setContent(@Nullable java.lang.String content) {
        this.mContent = content;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads the flags and clears them under the lock, so a setter that runs during the bind
        // sets the bit again for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Any set bit rewrites both views; a null string gives an empty TextView.
        if (dirtyFlags != 0) {
            // The empty view shows its title and content.
            titleText.setText(mTitle);
            contentText.setText(mContent);
        }
    }
}
