/*
 * Concrete binding for one pigment photo upload slot. mapBindings finds the tappable slot area,
 * the photo, the delete button and the category label. Each of the four setters stores its value,
 * sets the one shared dirty bit and requests a rebind. executeBindings then writes the category
 * name, loads or clears the photo, shows the delete button only when a photo is set and attaches
 * both click listeners.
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
 * Binds layout/layout_pigment_image_upload (res/layout/layout_pigment_image_upload.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class PigmentImageUploadBinding extends databinding.PigmentReviewImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.upload_layout, 1);
        sViewsWithIds.put(ViewIds.pigment_image, 2);
        sViewsWithIds.put(ViewIds.delete_button, 3);
        // Indexes 1 to 4 match the casts in the private constructor, and index 0 is the root,
        // which is why mapBindings is asked for 5 slots.
        sViewsWithIds.put(ViewIds.category_name, 4);
    }

    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to bit 1.
     */
    private long mDirtyFlags = -1;

    public PigmentImageUploadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PigmentImageUploadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]);
        setRootTag(root);
        // The first pass runs with every variable still null, so the label is empty, the photo is
        // cleared and the delete button is gone.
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
        if (BR.category == variableId) {
            setCategory((kr.co.dralero.valrazo.domain.syrorex.usecase.PigmentCategoryGuideEntity) variable);
        } else if (BR.image == variableId) {
            setImage((app.syrorex.SyroRexImageEntity) variable);
        } else if (BR.deleteClick == variableId) {
            setDeleteClick((View.OnClickListener) variable);
        } else if (BR.uploadClick == variableId) {
            setUploadClick((View.OnClickListener) variable);
        } else {
            // Unknown ids return false; a value of the wrong type for a known id throws
            // ClassCastException.
            return false;
        }
        return true;
    }

    @Override
    public void setCategory(@Nullable kr.co.dralero.valrazo.domain.syrorex.usecase.PigmentCategoryGuideEntity category) {
        this.category = category;
        synchronized (this) {
            // All four setters share this one bit. For example, calling only setUploadClick still
            // loads the photo again on the next pass.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.category);
        super.requestRebind();
    }

    @Override
    public void setImage(@Nullable app.syrorex.SyroRexImageEntity image) {
        this.image = image;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.image);
        super.requestRebind();
    }

    @Override
    public void setDeleteClick(@Nullable View.OnClickListener deleteClick) {
        this.deleteClick = deleteClick;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.deleteClick);
        super.requestRebind();
    }

    @Override
    public void setUploadClick(@Nullable View.OnClickListener uploadClick) {
        this.uploadClick = uploadClick;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.uploadClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the lock, so a setter that runs while this pass is
        // executing schedules another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The upload slot: its category name, the chosen photo with its delete button, and taps to upload.
            this.categoryName.setText(category != null ? category.getName() : null);
            if (image != null) {
                // Glide.with(view) ties the request to the lifecycle of the view's host; the photo
                // is loaded from the image's file path.
                com.bumptech.glide.Glide.with(pigmentImage).load(image.getFilePath()).into(pigmentImage);
            } else {
                // Removes the drawable so that an earlier photo does not stay visible after the
                // image is set to null.
                pigmentImage.setImageDrawable(null);
            }
            // GONE rather than INVISIBLE, so the button also gives up its layout space while no
            // photo is chosen.
            this.deleteButton.setVisibility(image != null ? View.VISIBLE : View.GONE);
            // A null listener clears any handler set on an earlier pass.
            this.deleteButton.setOnClickListener(deleteClick);
            this.uploadLayout.setOnClickListener(uploadClick);
        }
    }
}
