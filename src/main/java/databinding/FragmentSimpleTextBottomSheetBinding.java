/*
 * Binds a bottom sheet with two text views to its title and message strings. The views carry
 * binding tags rather than ids, so mapBindings places them at slots 1 and 2 and the id table stays
 * empty. Each setter stores its value, marks the single dirty bit, notifies observers and requests
 * a rebind. executeBindings later copies both strings into the views together.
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
 * Binds layout/fragment_simple_text_bottom_sheet (res/layout/fragment_simple_text_bottom_sheet.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class FragmentSimpleTextBottomSheetBinding extends databinding.SimpleTextBottomSheetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;
    /**
     * Both text views are held privately, since the base class exposes no field for them.
     */
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;

    public FragmentSimpleTextBottomSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentSimpleTextBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clears the binding tag that mapBindings used to find the view, which leaves the view's
        // tag free for other code.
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
        // Returns true only for the two ids this layout declares, and false for any other id. A
        // value that is not a String makes the cast throw ClassCastException.
        if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        } else if (BR.message == variableId) {
            setMessage((java.lang.String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTitle(@Nullable java.lang.String title) {
        this.title = title;
        synchronized (this) {
            // Title and message share bit 1, so changing either one rewrites both text views on
            // the next pass.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setMessage(@Nullable java.lang.String message) {
        this.message = message;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.message);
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
            // The flags are copied and cleared under the lock, and the views are touched outside
            // it. A setter that runs meanwhile sets the bit again, so the binding gets another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The sheet shows its title and message.
            mboundView1.setText(title);
            // A null message leaves the view empty, since TextView.setText treats null as empty
            // text.
            mboundView2.setText(message);
        }
    }
}
