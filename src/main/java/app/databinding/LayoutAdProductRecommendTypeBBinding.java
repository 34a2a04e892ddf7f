/*
 * Binds ad recommendation layout B to an AdProductRecommendViewModel. Slots 1 to 5 hold a banner
 * text, an image and three texts for the product's brand, name and title. The two ObservableFields
 * of the view model are tracked in local slots 0 and 1 and registered again on each pass. Any
 * change from setViewModel or either field sets the one dirty bit, and executeBindings then
 * rewrites all five views from the current values.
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
 * Binds layout/layout_ad_product_recommend_type_b (res/layout/layout_ad_product_recommend_type_b.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class LayoutAdProductRecommendTypeBBinding extends app.databinding.AdProductRecommendTypeBBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;
    private final android.widget.TextView mboundView1;
    private final android.widget.ImageView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;

    public LayoutAdProductRecommendTypeBBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 sets the size of the array that mapBindings returns; the constructor reads slots 1 to
        // 5 from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutAdProductRecommendTypeBBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Tells the base class to keep two observable-field slots, the ones used by
        // updateRegistration(0, …) and updateRegistration(1, …).
        super(bindingComponent, root, 2);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Requests the first pass, in which the fields get registered if a view model is already
        // set.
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
        if (BR.viewModel == variableId) {
            setViewModel((kr.co.dralero.valrazo.presentation.product.view.AdProductRecommendViewModel) variable);
        } else {
            // The variable is ignored when the id is not BR.viewModel.
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable kr.co.dralero.valrazo.presentation.product.view.AdProductRecommendViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Nothing is registered here. The view model's fields are observed only after the
        // requested pass calls updateRegistration.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 are viewModel.productsLiveData and viewModel.bannersLiveData.
        if ((localFieldId == 0 || localFieldId == 1) && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            // The true result makes the framework schedule a rebind that rewrites all views.
            return true;
        }
        // Events from other slots, or for a single property id instead of BR._all, do not change
        // the views.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags together means a change during this pass marks the
            // binding dirty again.
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The recommendation's title, then its first product: image, brand, name and headline.
            androidx.databinding.ObservableField<api.dto.AdProductRecommend> products = viewModel != null ? viewModel.getProductsLiveData() : null;
            androidx.databinding.ObservableField<java.lang.String> banners = viewModel != null ? viewModel.getBannersLiveData() : null;
            // Re-registering each pass means a new view model's field replaces the old one in the
            // slot. A null field unregisters it.
            updateRegistration(0, products);
            updateRegistration(1, banners);
            // With no view model or no product, product is null and each product view below is
            // cleared.
            api.dto.AdProductRecommend product = products != null ? products.get() : null;
            // Slot 1 shows the banner string, not a product value.
            mboundView1.setText(banners != null ? banners.get() : null);
            // A null image is still handed to ImageLoadHelper, at size M.
            app.image2.ImageLoadHelper.load(mboundView2, product != null ? product.getImage() : null, image2.ImageSize.M);
            // The brand text is null both when the product is missing and when the product has no
            // brand.
            mboundView3.setText(product != null && product.getBrand() != null ? product.getBrand().getDisplayName() : null);
            mboundView4.setText(product != null ? product.getName() : null);
            mboundView5.setText(product != null ? product.getTitle() : null);
        }
    }
}
