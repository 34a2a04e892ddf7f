/*
 * Shows up to three rows of product details (form, usage and supplement facts), each row an
 * included copy of one row layout inside a LinearLayout. setModel stores the view model and
 * requests a rebind. executeBindings follows the model to its product-detail LiveData, registers
 * that LiveData as local field 0 and reads the product's three strings. When the LiveData later
 * changes, onFieldChange sets bit 0x1 so the next pass reads it again. Row titles are fixed
 * strings written only on a full refresh, while descriptions and visibility are rewritten whenever
 * the model or its LiveData changes. The lifecycle owner is passed on to every row, and the rows'
 * own bindings run at the end of each pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.model.Product;
import app.model.ProductDetail;
import ui.adapter.ViewBindingAdapters;

@SuppressWarnings("unchecked")
public class ProductDetailTopInfoBinding extends FoodAdditionalInfoBinding{

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Slot 0, the row container, holds three includes of the same row layout, whose bindings
        // fill slots 1 to 3. There are no id-only views, so sViewsWithIds is null.
        sIncludes.setIncludes(0, 
            new String[] {"layout_product_detail_top_info_row", "layout_product_detail_top_info_row", "layout_product_detail_top_info_row"},
            new int[] {1, 2, 3},
            new int[] {app.res.LayoutIds.layout_product_detail_top_info_row, app.res.LayoutIds.layout_product_detail_top_info_row, app.res.LayoutIds.layout_product_detail_top_info_row});
        sViewsWithIds = null;
    }
    @NonNull
    public final TopInfoRowBinding topInfoFirstRow;
    @NonNull
    public final android.widget.LinearLayout rowContainer;
    @NonNull
    public final TopInfoRowBinding topInfoSecondRow;
    @NonNull
    public final TopInfoRowBinding topInfoThirdRow;

    public ProductDetailTopInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ProductDetailTopInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the LiveData that executeBindings registers under id 0.
        super(bindingComponent, root, 1
            );
        this.topInfoFirstRow = (TopInfoRowBinding) bindings[1];
        setContainedBinding(this.topInfoFirstRow);
        this.rowContainer = (android.widget.LinearLayout) bindings[0];
        this.rowContainer.setTag(null);
        this.topInfoSecondRow = (TopInfoRowBinding) bindings[2];
        setContainedBinding(this.topInfoSecondRow);
        this.topInfoThirdRow = (TopInfoRowBinding) bindings[3];
        setContainedBinding(this.topInfoThirdRow);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        topInfoFirstRow.invalidateAll();
        topInfoSecondRow.invalidateAll();
        topInfoThirdRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topInfoFirstRow.hasPendingBindings()) {
            return true;
        }
        if (topInfoSecondRow.hasPendingBindings()) {
            return true;
        }
        if (topInfoThirdRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than model returns false and leaves the binding unchanged.
        if (kr.co.dralero.valrazo.BR.model == variableId) {
            setModel((kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(kr.co.dralero.valrazo.BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each included row gets the same owner, so it can observe LiveData under this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        topInfoFirstRow.setLifecycleOwner(lifecycleOwner);
        topInfoSecondRow.setLifecycleOwner(lifecycleOwner);
        topInfoThirdRow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelProductDetailLiveData((androidx.lifecycle.LiveData<ProductDetail>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelProductDetailLiveData(androidx.lifecycle.LiveData<ProductDetail> ModelProductDetailLiveData, int fieldId) {
        // Only the whole-value change reported as _all sets bit 0x1. The return value tells the
        // library whether a rebind is needed.
        if (fieldId == kr.co.dralero.valrazo.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        androidx.lifecycle.LiveData<ProductDetail> modelProductDetailLiveData = null;
        ProductDetail modelProductDetailLiveDataGetValue = null;
        Product productDetailGetProduct = null;
        java.lang.String usageValue = null;
        java.lang.String formValue = null;
        java.lang.String supplementFactsValue = null;
        boolean usageVisible = false;
        boolean formVisible = false;
        boolean supplementFactsVisible = false;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel model = this.model;
        // 0x7 covers the LiveData (0x1), the model (0x2) and the full refresh (0x4), so any of
        // them recomputes all three values.
        if ((dirtyFlags & 0x7L) != 0) {
                if (model != null) {
                    // read model.productDetailLiveData
                    modelProductDetailLiveData = model.getProductDetailLiveData();
                }
                // Runs even when the LiveData is null, because a null argument drops the old
                // registration. A replaced or cleared model therefore stops driving the rows.
                updateLiveDataRegistration(0, modelProductDetailLiveData);

                if (modelProductDetailLiveData != null) {
                    modelProductDetailLiveDataGetValue = modelProductDetailLiveData.getValue();
                }

                // A null at any step (model, LiveData, value or product) leaves all three strings
                // null, which hides every row below.
                if (modelProductDetailLiveDataGetValue != null) {
                    productDetailGetProduct = modelProductDetailLiveDataGetValue.getProduct();
                }

                if (productDetailGetProduct != null) {
                    usageValue = productDetailGetProduct.getUsage();
                    formValue = productDetailGetProduct.getForm();
                    supplementFactsValue = productDetailGetProduct.getSupplementFacts();
                }

                // each row is shown only when its value is present
                usageVisible = usageValue != null;
                formVisible = formValue != null;
                supplementFactsVisible = supplementFactsValue != null;
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // The titles are constant resources, so they are written only on the full refresh
                // (0x4), not on every model change.
                this.topInfoFirstRow.setTitle(getRoot().getResources().getString(app.res.StringRes.productinfo_form));
                this.topInfoSecondRow.setTitle(getRoot().getResources().getString(app.res.StringRes.productinfo_usage));
                this.topInfoThirdRow.setTitle(getRoot().getResources().getString(app.res.StringRes.productinfo_supplementfacts));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The first row shows the form, the second the usage and the third the supplement
            // facts. For a product with a form but no usage, the first row gets its text and stays
            // visible, while the second gets a null description and is hidden.
            this.topInfoFirstRow.setDescription(formValue);
            ViewBindingAdapters.setVisible(this.topInfoFirstRow.getRoot(), formVisible);
            this.topInfoSecondRow.setDescription(usageValue);
            ViewBindingAdapters.setVisible(this.topInfoSecondRow.getRoot(), usageVisible);
            this.topInfoThirdRow.setDescription(supplementFactsValue);
            ViewBindingAdapters.setVisible(this.topInfoThirdRow.getRoot(), supplementFactsVisible);
        }
        // Runs the rows' pending bindings now, so the titles and descriptions just set reach their
        // views in this same pass.
        executeBindingsOn(topInfoFirstRow);
        executeBindingsOn(topInfoSecondRow);
        executeBindingsOn(topInfoThirdRow);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.productDetailLiveData
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
