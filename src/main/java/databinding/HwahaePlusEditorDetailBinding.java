/*
 * Binds the editor detail layout, which includes a nested editor information layout at slot 2
 * beside four views found by id. The nested binding follows the parent: invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass through to editorContent, so
 * refreshing the parent refreshes the child. The only variable is a view model, which its setter
 * stores. executeBindings reads no variable and only runs the child's pending bindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import app.res.ViewIds;
import kr.co.dralero.valrazo.BR;

/**
 * Binds layout/activity_lorlezo_editor_detail (res/layout/activity_lorlezo_editor_detail.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class HwahaePlusEditorDetailBinding extends app.databinding.LorleZoEditorDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The six slots match the count the constructor passes. The include entry says that the
        // root, slot 0, holds one included layout, which mapBindings binds with the given layout
        // id and puts at slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"layout_editor_information"}, new int[] {2}, new int[] {LayoutIds.layout_editor_information});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.image_view, 1);
        // Slot 2 is absent from the id table because the include entry fills it.
        sViewsWithIds.put(ViewIds.recycler_view, 3);
        sViewsWithIds.put(ViewIds.divider, 4);
        sViewsWithIds.put(ViewIds.toolbar, 5);
    }

    private long mDirtyFlags = -1;

    public HwahaePlusEditorDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private HwahaePlusEditorDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (app.databinding.LayoutEditorInformationBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.view.View) bindings[4]
            , (kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper) bindings[5]);
        // Registers this binding as the child's container, so the child's rebind requests go
        // through this binding.
        setContainedBinding(this.editorContent);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Invalidates the child too, so a full refresh of this screen also rebinds the editor
        // information views.
        editorContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, so a caller checking this binding also
        // sees the included layout's work.
        if (editorContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // Any object that is not of this view model type makes the cast throw
            // ClassCastException.
            setViewModel((kr.co.dralero.valrazo.presentation.lorlezo.viewmodel.LorleZoEditorViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable kr.co.dralero.valrazo.presentation.lorlezo.viewmodel.LorleZoEditorViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the child uses the same lifecycle owner as this binding.
        editorContent.setLifecycleOwner(lifecycleOwner);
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
        // Runs the child's bindings in the same pass as the parent's, if the child has pending
        // work.
        executeBindingsOn(editorContent);
    }
}
