/*
 * Shows the product from a video-ad view model as an image and three text lines: brand, name and
 * price. The view model's product ObservableField is watched as local field 0. A change to it
 * reaches onFieldChange, which marks the binding dirty so it rebinds. Every rebind registers the
 * current field again, so replacing the view model moves the listener to the new field, and a
 * missing view model or product clears all four views.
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
 * Binds layout/layout_video_ad_product (res/layout/layout_video_ad_product.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class LayoutVideoAdProductBinding extends app.databinding.VideoAdProductBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;

    public LayoutVideoAdProductBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutVideoAdProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 reserves the single observer slot used by updateRegistration(0, ...) in
        // executeBindings.
        super(bindingComponent, root, 1);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        // The four content views have no ids and are found by their binding tags at slots 1 to 4;
        // the tags are cleared once matched.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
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
        if (BR.viewModel == variableId) {
            // Any other type under this id fails the cast; unknown ids return false.
            setViewModel((kr.co.dralero.valrazo.presentation.lorlezo.view.LorleZoVideoAdViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable kr.co.dralero.valrazo.presentation.lorlezo.view.LorleZoVideoAdViewModel viewModel) {
        // Replacing the view model does not unregister the old product field here; that happens on
        // the next executeBindings through updateRegistration.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0: the view model's product changed.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            // Returning true tells the framework the change matters, so it schedules a rebind that
            // reads the product again.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared but never tested, so each pass rewrites all four views
            // whatever changed.
            mDirtyFlags = 0;
        }
        // The ad product (watched): image, brand, name and price.
        androidx.databinding.ObservableField<app.lorlezo.LorleZoProduct> productField = viewModel != null ? viewModel.getProduct() : null;
        // Registering on each pass moves the listener to the current field, and a null field
        // removes it, so a product change in a discarded view model no longer triggers rebinds.
        updateRegistration(0, productField);
        app.lorlezo.LorleZoProduct product = productField != null ? productField.get() : null;
        if (product != null) {
            // The image is loaded at size S from the product's URL through the shared helper.
            app.image2.ImageLoadHelper.load(mboundView1, product.getImageUrl(), image2.ImageSize.S);
        } else {
            // Without a product the drawable is set to null, so no earlier product's image is left
            // showing.
            mboundView1.setImageDrawable(null);
        }
        mboundView2.setText(product != null ? product.getBrandName() : null);
        mboundView3.setText(product != null ? product.getName() : null);
        // The price is passed as the argument of the format_price string; a null price or product
        // leaves the text null, so the view shows nothing rather than a formatted empty value.
        mboundView4.setText(product != null && product.getPrice() != null ? mboundView4.getResources().getString(app.res.StringRes.format_price,
            product.getPrice()) : null);
    }
}
