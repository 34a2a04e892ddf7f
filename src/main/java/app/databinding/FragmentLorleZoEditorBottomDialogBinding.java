/*
 * Binds the editor bottom dialog: the editor's name text and its edit and cancel buttons. Three
 * variables feed it, the Editor and two click listeners. Each setter stores its value, sets the
 * shared dirty bit, notifies observers and requests a rebind. The rebind writes the name and
 * attaches both listeners together, so the fragment can set them in any order.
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
 * Binds layout/fragment_lorlezo_editor_bottom_dialog (res/layout/fragment_lorlezo_editor_bottom_dialog.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class FragmentLorleZoEditorBottomDialogBinding extends app.databinding.EditorBottomDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.editor_name, 1);
        sViewsWithIds.put(ViewIds.edit_button, 2);
        // The name, edit button and cancel button take slots 1 to 3 in the order the constructor
        // casts them; slot 0 is the root.
        sViewsWithIds.put(ViewIds.cancel_button, 3);
    }

    private long mDirtyFlags = -1;

    public FragmentLorleZoEditorBottomDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentLorleZoEditorBottomDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]);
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
        // Unknown ids return false; a known id with a value of the wrong type fails on the cast,
        // and null is accepted for all three.
        if (BR.editor == variableId) {
            setEditor((kr.co.dralero.valrazo.data.lorlezo.model.Editor) variable);
        } else if (BR.editClickListener == variableId) {
            setEditClickListener((android.view.View.OnClickListener) variable);
        } else if (BR.cancelClickListener == variableId) {
            setCancelClickListener((android.view.View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setEditor(@Nullable kr.co.dralero.valrazo.data.lorlezo.model.Editor editor) {
        this.mEditor = editor;
        synchronized (this) {
            // The three setters share this bit, so a change to any one rewrites the name and both
            // listeners on the next pass.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.editor);
        super.requestRebind();
    }

    @Override
    public void setEditClickListener(@Nullable android.view.View.OnClickListener editClickListener) {
        this.mEditClickListener = editClickListener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.editClickListener);
        super.requestRebind();
    }

    @Override
    public void setCancelClickListener(@Nullable android.view.View.OnClickListener cancelClickListener) {
        this.mCancelClickListener = cancelClickListener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.cancelClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags in one locked step means a setter that runs during the
        // pass sets the bit again and gets its own rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Skipped when nothing has changed since the last pass.
        if (dirtyFlags != 0) {
            // The sheet names the editor; its edit button and cancel button run the fragment's listeners.
            editorName.setText(mEditor != null ? mEditor.getName() : null);
            editButton.setOnClickListener(mEditClickListener);
            // A null listener removes the one set earlier on the button.
            cancelButton.setOnClickListener(mCancelClickListener);
        }
    }
}
