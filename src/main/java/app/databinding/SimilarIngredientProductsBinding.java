/*
 * Concrete binding for the similar-ingredient products screen that shows the analysed product at
 * the top by copying it from the view model's summary LiveData into an included row. It maps four
 * plain views and two included layouts. setViewModel and a change in the observed summary both
 * raise the dirty flag and lead to executeBindings. That pass re-registers the LiveData in local
 * field slot 0 and pushes its value into selectedProductItem. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass on to the two included bindings, so they rebind
 * and observe together with this one.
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
 * Binds layout/activity_similar_ingredient_products (res/layout/activity_similar_ingredient_products.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class SimilarIngredientProductsBinding extends app.databinding.ActivitySimilarIngredientProductsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Both includes sit under slot 0, the root. Slot 5 takes item_main_ingredient_info_simple
        // and slot 4 takes item_similar_ingredient_hint_product, matching the classes the
        // constructor casts those slots to.
        sIncludes.setIncludes(0, new String[] {"item_main_ingredient_info_simple", "item_similar_ingredient_hint_product"}, new int[] {5, 4}, new int[] {LayoutIds.item_main_ingredient_info_simple, LayoutIds.item_similar_ingredient_hint_product});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.app_bar_layout, 1);
        sViewsWithIds.put(ViewIds.recycler_view, 2);
        sViewsWithIds.put(ViewIds.selected_product_bottom_shadow, 3);
        // The toolbar takes slot 6, after the two include slots, so the array from mapBindings
        // needs 7 entries.
        sViewsWithIds.put(ViewIds.toolbar_wrapper, 6);
    }

    private long mDirtyFlags = -1;

    public SimilarIngredientProductsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SimilarIngredientProductsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used by the summary LiveData registered in executeBindings.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.view.View) bindings[3]
            , (databinding.SimilarProductBinding) bindings[4]
            , (app.databinding.MainIngredientInfoSimpleBinding) bindings[5]
            , (kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper) bindings[6]);
        // Registers the includes as children of this binding, so a rebind request from either one
        // is routed through this binding.
        setContainedBinding(this.selectedProductItem);
        setContainedBinding(this.stickyHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The includes are invalidated too, so a full rebind also redraws the top row and the
        // sticky header.
        selectedProductItem.invalidateAll();
        stickyHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts, so the result is true if this binding or any
        // include still has to bind.
        if (selectedProductItem.hasPendingBindings()) {
            return true;
        }
        if (stickyHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((kr.co.dralero.valrazo.presentation.ingredient.viewmodel.SimilarIngredientProductViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable kr.co.dralero.valrazo.presentation.ingredient.viewmodel.SimilarIngredientProductViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 is the only flag bit this class sets, so any pending change runs the whole
            // executeBindings body.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules the bind pass instead of binding at once, so several setters called together
        // share one pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner to both includes gives their observers the same lifecycle. The summary
        // LiveData registered in executeBindings is only observed while an owner is set.
        selectedProductItem.setLifecycleOwner(lifecycleOwner);
        stickyHeader.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only a whole-object change on slot 0 counts. Returning true makes the library schedule a
     * rebind; any other slot or property id is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is viewModel.summary: the analysed product redraws the row at the top.
        if (localFieldId == 0 && fieldId == BR._all) {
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
            // The flags are copied and cleared under the lock, so a change arriving during the
            // pass sets them again and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Any set bit runs the body; with the single bit used here, this is the same as testing
        // bit 1.
        if (dirtyFlags != 0) {
            // The analysed product at the top, in the row type its include draws (same fields, no encrypted id).
            androidx.lifecycle.LiveData<app.ingredient3.SimilarIngredientProduct> summary = viewModel != null ? viewModel.getSummary() : null;
            // Re-registering on every pass moves the observer to the new summary LiveData when the
            // view model changes. It drops the observer when the view model or its summary is
            // null.
            updateLiveDataRegistration(0, summary);
            app.ingredient3.SimilarIngredientProduct p = summary != null ? summary.getValue() : null;
            // When the summary is null or has no value yet, selectedProductItem is left untouched
            // and keeps the last product it was given.
            if (p != null) {
                // A new hint-product object is built on each pass from six fields of the summary
                // product, so the top row never shares the summary object itself.
                selectedProductItem.setProduct(new app.ingredient3.SimilarIngredientHintProduct(p.getId(), p.getName(), p.getBrandName(),
                    p.getImageUrl(), p.getReviewRatings(), p.getReviewCount()));
            }
        }
        // The includes run their pending bindings in this same pass, after the top row has
        // received its product, so the new value is drawn now.
        executeBindingsOn(selectedProductItem);
        executeBindingsOn(stickyHeader);
    }
}
