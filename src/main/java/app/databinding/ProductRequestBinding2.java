/*
 * Binds the product-request form screen. It finds the toolbar wrapper, scroll view, open and
 * closed service-state containers, text fields, buttons and picture controls and hands them to the
 * base class, keeping only the root ConstraintLayout itself. No variables or observed fields are
 * bound. The dirty-flag methods therefore only record that an initial pass is due and clear that
 * record once the pass runs.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public class ProductRequestBinding2 extends ProductRequestBinding{

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each view here is found by its id and stored at the given slot, while slot 0, the root,
        // is found by its layout tag. The highest slot is 24, for btn_add_picture, which is why
        // mapBindings is asked for 25 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.res.ViewIds.toolbar_wrapper, 1);
        sViewsWithIds.put(app.res.ViewIds.scrollview_productrequest, 2);
        sViewsWithIds.put(app.res.ViewIds.service_open_state_container_product_request, 3);
        sViewsWithIds.put(app.res.ViewIds.text_remaincount_product_request, 4);
        sViewsWithIds.put(app.res.ViewIds.service_close_state_container_product_request, 5);
        sViewsWithIds.put(app.res.ViewIds.text_close_time_productrequest, 6);
        sViewsWithIds.put(app.res.ViewIds.text_open_time_productrequest, 7);
        sViewsWithIds.put(app.res.ViewIds.text_constraintsmessage_product_request, 8);
        sViewsWithIds.put(app.res.ViewIds.text_subconstraintsmessage_product_request, 9);
        sViewsWithIds.put(app.res.ViewIds.to_brand_message, 10);
        sViewsWithIds.put(app.res.ViewIds.btn_category_product_request, 11);
        sViewsWithIds.put(app.res.ViewIds.edit_brand_product_request, 12);
        sViewsWithIds.put(app.res.ViewIds.text_name_product_request, 13);
        sViewsWithIds.put(app.res.ViewIds.text_extra_product_request, 14);
        sViewsWithIds.put(app.res.ViewIds.btn_buytime_product_request, 15);
        sViewsWithIds.put(app.res.ViewIds.btn_add_picture_text, 16);
        sViewsWithIds.put(app.res.ViewIds.text_image_descriptrion1_product_request, 17);
        sViewsWithIds.put(app.res.ViewIds.text_image_descriptrion2_product_request, 18);
        sViewsWithIds.put(app.res.ViewIds.sample_photo_product_request, 19);
        sViewsWithIds.put(app.res.ViewIds.grid_picture_review_write, 20);
        sViewsWithIds.put(app.res.ViewIds.infotext_request_product_request, 21);
        sViewsWithIds.put(app.res.ViewIds.btn_request_product_request, 22);
        sViewsWithIds.put(app.res.ViewIds.add_picture_container, 23);
        sViewsWithIds.put(app.res.ViewIds.btn_add_picture, 24);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public ProductRequestBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public ProductRequestBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order of the base constructor's parameters, not in slot
        // order: slot 23, the add-picture container, comes first and slot 1, the toolbar wrapper,
        // comes last. If a view in the layout has another type than its cast here, the cast throws
        // ClassCastException. The 0 means no observed fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.widget.EditText) bindings[12]
            , (kr.co.dralero.valrazo.presentation.view.GridViewWithItemsHeight) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper) bindings[1]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag removes the marker by which mapBindings found it.
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x1, so hasPendingBindings reports true until the scheduled pass
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // This layout has no variables, and the value returned does not depend on variableId.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole pass, since no view here takes a bound value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
