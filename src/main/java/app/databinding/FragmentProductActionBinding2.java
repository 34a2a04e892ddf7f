/*
 * Binds the product action layout by collecting five views by id into slots 1 to 5 and handing
 * them to the base class. The bottom_bar slot is wrapped by BottomBarBinding.bind instead of being
 * cast. A ProductDetailViewModel can be set through setViewModel, or through setVariable with
 * BR.viewModel; it is stored, the dirty bit is raised and a rebind is scheduled. The rebind pass
 * itself only clears the dirty word, so the view model reaches the views only through code that
 * reads mViewModel.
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
 * Binds layout/fragment_product_action (res/layout/fragment_product_action.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 * bottom_bar includes a plain layout, bound by its view binding.
 */
public class FragmentProductActionBinding2 extends app.databinding.FragmentProductActionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here fix the order of the casts in the private constructor; renumbering one
        // without the other hands the wrong view to the base class.
        sViewsWithIds.put(ViewIds.layout_top, 1);
        sViewsWithIds.put(ViewIds.layout_bottom, 2);
        sViewsWithIds.put(ViewIds.compose_view, 3);
        sViewsWithIds.put(ViewIds.divider, 4);
        sViewsWithIds.put(ViewIds.bottom_bar, 5);
    }

    private long mDirtyFlags = -1;

    public FragmentProductActionBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are needed: the root at 0 plus the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentProductActionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base-class constructor takes the views in slot order 1 to 5.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            , (android.view.View) bindings[4]
            , app.databinding.BottomBarBinding.bind((View) bindings[5]));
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
        // Only BR.viewModel is accepted; passing an object of another type for that id fails at
        // the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // notifyPropertyChanged tells observers of this binding about the new view model right
        // away, before the scheduled rebind runs.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag reset happens here; mViewModel is not read.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
