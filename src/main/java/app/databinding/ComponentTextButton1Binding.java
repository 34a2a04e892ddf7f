/*
 * Concrete binding for the text button component: the button TextView is mapped by id into slot 1
 * and driven by two variables, text and color. Both setters share one dirty bit, notify observers
 * and request a rebind. executeBindings then sets the label through the library's
 * TextViewBindingAdapter and, when a drawable is set, the background.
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
 * Binds layout/component_text_button_1 (res/layout/component_text_button_1.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ComponentTextButton1Binding extends app.databinding.TextButtonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is passed to the base constructor as button.
        sViewsWithIds.put(ViewIds.button, 1);
    }

    private long mDirtyFlags = -1;

    public ComponentTextButton1Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 1 is used, so the array needs two entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ComponentTextButton1Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]);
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
        // BR.color carries a Drawable, not a colour int; a value of any other type fails at the
        // cast.
        if (BR.text == variableId) {
            setText((java.lang.String) variable);
        } else if (BR.color == variableId) {
            setColor((android.graphics.drawable.Drawable) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setText(@Nullable java.lang.String text) {
        this.mText = text;
        synchronized (this) {
            // text and color share bit 1, so changing either one rewrites the label and reapplies
            // the background.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.text);
        super.requestRebind();
    }

    @Override
    public void setColor(@Nullable android.graphics.drawable.Drawable color) {
        this.mColor = color;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.color);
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
            // Reading and clearing under the lock means a setter that runs during the pass sets
            // the bit again for the next pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the label and the background the including layout sets
        if ((dirtyFlags & 1L) != 0L) {
            // The adapter returns early when the text has not changed, so a rebind with the same
            // label leaves the view untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(button, mText);
            // A null colour leaves the current background in place instead of clearing it; once
            // set, a background stays until another drawable replaces it.
            if (mColor != null) {
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(button, mColor);
            }
        }
    }
}
