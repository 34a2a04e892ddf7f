package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.dralero.valrazo.BR;
import kr.co.dralero.valrazo.data.lorlezo.model.Editor;

/**
 * Binds layout/layout_editor_information (res/layout/layout_editor_information.xml), one editor
 * card of the my-page editor list. The mapper creates this class itself (no separate abstract
 * class). The layout's binding expressions did not survive, so executeBindings has no values to
 * set; the variables are kept for the code that sets them.
 */
public class LayoutEditorInformationBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @Nullable
    public Editor editor;
    public boolean selected;
    @Nullable
    public View.OnClickListener onClickListener;

    private long mDirtyFlags = -1;

    public LayoutEditorInformationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LayoutEditorInformationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.editor == variableId) {
            this.editor = (Editor) variable;
        } else if (BR.selected == variableId) {
            this.selected = (Boolean) variable;
        } else if (BR.onClickListener == variableId) {
            this.onClickListener = (View.OnClickListener) variable;
        } else {
            return false;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
