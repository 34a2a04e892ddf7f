/*
 * Fills an ingredient row for a skin type with three things: the ingredient's representative name,
 * one of its two skin remarks chosen by the usability value, and a click listener on the row's
 * root layout. Three variables feed it through setters or setVariable, and all of them share one
 * dirty bit. Setting any one of them rewrites the name, the remark and the listener together in
 * the next executeBindings.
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
 * Binds layout/item_skin_type_ingredient (res/layout/item_skin_type_ingredient.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemSkinTypeIngredientBinding extends app.databinding.SkinTypeIngredientBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;

    public ItemSkinTypeIngredientBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root LinearLayout at 0, which also takes the click listener, and the
        // name and remark text views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemSkinTypeIngredientBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root is tagged too, so its tag is cleared here before setRootTag puts this binding
        // on it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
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
        if (BR.ingredient == variableId) {
            setIngredient((app.ingredient3.Ingredient) variable);
        } else if (BR.usability == variableId) {
            setUsability((app.ingredient3.SkinCondition.Usability) variable);
        } else if (BR.onClick == variableId) {
            // The listener is only stored at this point; it is attached in executeBindings, so it
            // reaches the view on the next binding pass.
            setOnClick((android.view.View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setIngredient(@Nullable app.ingredient3.Ingredient ingredient) {
        this.ingredient = ingredient;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.ingredient);
        super.requestRebind();
    }

    @Override
    public void setUsability(@Nullable app.ingredient3.SkinCondition.Usability usability) {
        this.usability = usability;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.usability);
        super.requestRebind();
    }

    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener onClick) {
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
            // Clearing the flags under the lock lets a setter called during the pass mark the row
            // dirty again for the next pass.
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The row shows the ingredient's name and its good or bad remark for the skin type, and runs the adapter's click.
            mboundView1.setText(ingredient != null ? ingredient.getRepresentativeName() : null);
            // The remark is chosen in three cases: no ingredient gives null, usability GOOD gives
            // the good remark, and any other usability, including null, gives the bad remark. So
            // an ingredient whose usability is unset shows its bad remark.
            mboundView2.setText(ingredient == null ? null : usability == app.ingredient3.SkinCondition.Usability.GOOD ? ingredient.getSkinRemarkGoode() : ingredient.getSkinRemarkBad());
            // A null listener removes the one set by an earlier bind, which matters when recycled
            // rows are bound again.
            mboundView0.setOnClickListener(onClick);
        }
    }
}
