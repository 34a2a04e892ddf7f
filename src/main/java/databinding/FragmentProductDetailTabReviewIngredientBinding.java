/*
 * Binds nine views of the product detail review and ingredient tab by id into the superclass, and
 * keeps the product and ingredient view models as variables. Each setter stores its value, sets
 * the one dirty bit, notifies property observers and schedules a rebind. The rebind pass only
 * clears the bit. The constructor's invalidateAll queues the first pass.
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
 * Binds layout/fragment_product_detail_tab_review_ingredient (res/layout/fragment_product_detail_tab_review_ingredient.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class FragmentProductDetailTabReviewIngredientBinding extends databinding.ProductDetailTabReviewIngredientBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 follow the order of the casts in the private constructor. Reordering either
        // side hands a view to the wrong field or fails a cast.
        sViewsWithIds.put(ViewIds.shadow_anchor, 1);
        sViewsWithIds.put(ViewIds.line_no_shadow, 2);
        sViewsWithIds.put(ViewIds.shadow, 3);
        sViewsWithIds.put(ViewIds.scroll_view, 4);
        sViewsWithIds.put(ViewIds.ingredient_fragment, 5);
        sViewsWithIds.put(ViewIds.ad_band_da_banner, 6);
        sViewsWithIds.put(ViewIds.container_recommend, 7);
        sViewsWithIds.put(ViewIds.business_info, 8);
        sViewsWithIds.put(ViewIds.compose_product_correct_request, 9);
    }

    /**
     * A nonzero value means a rebind is pending. The initial -1 is replaced by 1 as soon as the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public FragmentProductDetailTabReviewIngredientBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 10 covers the nine id slots plus slot 0, which the constructor does
        // not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentProductDetailTabReviewIngredientBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (androidx.fragment.app.FragmentContainerView) bindings[5]
            , (androidx.compose.ui.platform.ComposeView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (kr.co.dralero.valrazo.presentation.productdetail.view.recommend.businessInformation.BusinessInformationView) bindings[8]
            , (androidx.compose.ui.platform.ComposeView) bindings[9]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs with the setters and executeBindings, so the flag is not lost when they
        // run on different threads.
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
        // Returns true only for the viewModel and ingredientViewModel ids. A value of another type
        // for either id throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel) variable);
        } else if (BR.ingredientViewModel == variableId) {
            setIngredientViewModel((kr.co.dralero.valrazo.presentation.productdetail.viewmodel.IngredientViewModel) variable);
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
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setIngredientViewModel(@Nullable kr.co.dralero.valrazo.presentation.productdetail.viewmodel.IngredientViewModel ingredientViewModel) {
        this.mIngredientViewModel = ingredientViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // notifyPropertyChanged fires before the rebind is scheduled, so callbacks see the new
        // view model immediately.
        notifyPropertyChanged(BR.ingredientViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is read from either view model here, so setting them changes no view in this
        // binding.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
