/*
 * Concrete binding for the correct-request screen. A static table maps fourteen view ids to slots
 * 1 to 14. mapBindings fills a fifteen-slot array from the root view, and the private constructor
 * hands slots 1 to 14 to the superclass in that order. A single dirty flag records whether a
 * rebind is pending: invalidateAll sets it and schedules a rebind, and executeBindings only clears
 * it, since setVariable accepts no variable.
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
 * Binds layout/activity_request_correct (res/layout/activity_request_correct.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class RequestCorrectBinding extends databinding.ActivityRequestCorrectBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number here must match the position cast in the private constructor. Index 0
        // is not read by the constructor, which is why mapBindings is asked for 15 slots to cover
        // indices up to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar_wrapper, 1);
        sViewsWithIds.put(ViewIds.scroll_view, 2);
        sViewsWithIds.put(ViewIds.image_product_correct_request_activity, 3);
        sViewsWithIds.put(ViewIds.brand_text, 4);
        sViewsWithIds.put(ViewIds.name_text, 5);
        sViewsWithIds.put(ViewIds.description_text, 6);
        sViewsWithIds.put(ViewIds.category_spinner, 7);
        sViewsWithIds.put(ViewIds.content_input, 8);
        sViewsWithIds.put(ViewIds.image_hint, 9);
        sViewsWithIds.put(ViewIds.attached_image, 10);
        sViewsWithIds.put(ViewIds.delete_image_button, 11);
        sViewsWithIds.put(ViewIds.camera_button, 12);
        sViewsWithIds.put(ViewIds.gallery_button, 13);
        sViewsWithIds.put(ViewIds.submit_button, 14);
    }

    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports true even before
     * invalidateAll first runs; invalidateAll then sets it to 1.
     */
    private long mDirtyFlags = -1;

    public RequestCorrectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private RequestCorrectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper) bindings[1]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]);
        // Tags the root view with this binding so the library can find the binding again from the
        // view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags locks this instance, so a set, a check and a clear
        // never interleave.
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
        // No variable id is handled, so every call returns false, telling the caller the value was
        // not applied.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to push into views; clearing the flag is what makes
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
}
