/*
 * Concrete binding for the photo gallery slide screen. A static table maps eleven view ids to
 * slots 1 to 11. mapBindings fills a twelve-slot array, and the private constructor casts slots 1
 * to 11 to the pager, header, buttons, arrows, containers and a ComposeView before handing them to
 * the superclass. setVariable accepts no variable, and executeBindings only clears the dirty flag,
 * so this binding serves as a typed view lookup.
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
 * Binds layout/activity_review_photo_gallery_slide (res/layout/activity_review_photo_gallery_slide.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ReviewPhotoGallerySlideBinding extends databinding.ReviewPhotoGallerySlideBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.image_pager, 1);
        sViewsWithIds.put(ViewIds.type_header, 2);
        sViewsWithIds.put(ViewIds.back_btn, 3);
        sViewsWithIds.put(ViewIds.image_type_text, 4);
        sViewsWithIds.put(ViewIds.count_text, 5);
        sViewsWithIds.put(ViewIds.close_btn, 6);
        sViewsWithIds.put(ViewIds.image_leftarrow_image_slide, 7);
        sViewsWithIds.put(ViewIds.image_rightarrow_image_slide, 8);
        sViewsWithIds.put(ViewIds.move_review_container, 9);
        sViewsWithIds.put(ViewIds.photo_tutorial_container, 10);
        // Slot 11 is cast to a ComposeView; nothing in this class sets its content.
        sViewsWithIds.put(ViewIds.request_review_dialog, 11);
    }

    /**
     * Starts at -1, so the binding counts as pending before invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;

    public ReviewPhotoGallerySlideBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover indices 0 to 11; index 0 is not read by the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * The superclass has the same simple name in the databinding package, so the extends clause
     * names it fully qualified.
     */
    private ReviewPhotoGallerySlideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.compose.ui.platform.ComposeView) bindings[11]);
        // Tags the root view with this binding so the library can find the binding from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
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
        // No variable id is handled, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the pass's only effect; afterwards hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
