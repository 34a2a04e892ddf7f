/*
 * Binds the functional materials section: a RecyclerView, its container and an included
 * contents-title header. The view model's functionalMaterials LiveData is the one observed field.
 * Whenever it or the view model changes, a pass retitles the header with the list size, sets its
 * arrow icon and more-click listener, then runs the header's own bindings. Setters and the
 * LiveData observer only set the single dirty bit; executeBindings does the reading.
 */
package app.databinding;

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
 * Binds layout/fragment_functional_material (res/layout/fragment_functional_material.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class FragmentFunctionalMaterialBinding extends app.databinding.FunctionalMaterialBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The header include is a child of the root (index 0) and fills slot 3 of the 4-slot
        // array, after the two id slots.
        sIncludes.setIncludes(0, new String[] {"component_contents_title"}, new int[] {3}, new int[] {LayoutIds.component_contents_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.recycler_view, 1);
        sViewsWithIds.put(ViewIds.container, 2);
    }

    private long mDirtyFlags = -1;

    public FragmentFunctionalMaterialBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentFunctionalMaterialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, slot 0, which executeBindings fills with the
        // materials LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (app.databinding.ComponentContentsTitleBinding) bindings[3]);
        // Links the header to this binding so its rebind requests are routed through here.
        setContainedBinding(this.header);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Three variable ids are recognized; any other returns false.
        if (BR.clickListenerF == variableId) {
            setClickListenerF((View.OnClickListener) variable);
        } else if (BR.clickListenerG == variableId) {
            setClickListenerG((View.OnClickListener) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setClickListenerF(@Nullable View.OnClickListener clickListenerF) {
        this.mClickListenerF = clickListenerF;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.clickListenerF);
        super.requestRebind();
    }

    @Override
    public void setClickListenerG(@Nullable View.OnClickListener clickListenerG) {
        this.mClickListenerG = clickListenerG;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.clickListenerG);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel viewModel) {
        // Replacing the view model only marks the binding dirty; observation moves to the new
        // model's LiveData in the next executeBindings.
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
        // The owner also matters for LiveData: without one, the materials registration in
        // executeBindings observes nothing, and the title won't follow list updates.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is viewModel.functionalMaterials: a new list retitles the header.
        if (localFieldId == 0 && fieldId == BR._all) {
            // Setting the bit makes the next pass reread the list, and returning true tells the
            // library to schedule that pass.
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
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
            // The header counts the materials and opens the full list from its "more" arrow.
            androidx.lifecycle.LiveData<java.util.List<app.model.Material>> materials = viewModel != null ? viewModel.getFunctionalMaterials() : null;
            // Registration moves to the current LiveData and drops the previous one when the view
            // model was swapped; with a null view model it registers null and nothing is observed.
            updateLiveDataRegistration(0, materials);
            java.util.List<app.model.Material> materialsValue = materials != null ? materials.getValue() : null;
            // The count fills the title format: three materials give 3, while a null view model, a
            // null LiveData or an unset value all give 0.
            header.setTitle(getRoot().getResources().getString(app.res.StringRes.functionalmaterial_title, materialsValue != null ? materialsValue.size() : 0));
            header.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), app.res.DrawableRes.ic_arrow_right));
            // mClickListenerG becomes the header's more-click listener and is passed through as
            // is, null included.
            header.setMoreClickListener(mClickListenerG);
        }
        // This runs outside the dirty check, so the header gets its pass every time, even when
        // this binding had nothing to change.
        executeBindingsOn(header);
    }
}
