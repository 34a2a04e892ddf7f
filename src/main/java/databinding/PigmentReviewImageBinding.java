/*
 * Abstract data-binding base for one pigment photo upload slot. It holds the four views passed in
 * by the concrete subclass and four variables with public getters and abstract setters. Its
 * inflate methods let inflateInternal resolve the concrete class from layout_pigment_image_upload.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import app.syrorex.SyroRexImageEntity;
import kr.co.dralero.valrazo.domain.syrorex.usecase.PigmentCategoryGuideEntity;

/**
 * One photo slot of the pigment review (layout_pigment_image_upload, SyroRexImageView): the
 * category it asks for, the uploaded photo, and the upload / delete clicks.
 */
public abstract class PigmentReviewImageBinding extends ViewDataBinding {
    public final ConstraintLayout uploadLayout;
    public final ImageView pigmentImage;
    public final ImageView deleteButton;
    public final TextView categoryName;
    /**
     * These fields are protected so that the concrete setters can assign them directly before
     * marking the binding dirty.
     */
    protected PigmentCategoryGuideEntity category;
    protected SyroRexImageEntity image;
    protected View.OnClickListener deleteClick;
    protected View.OnClickListener uploadClick;

    public PigmentReviewImageBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout uploadLayout, ImageView pigmentImage, ImageView deleteButton, TextView categoryName) {
        super(bindingComponent, root, localFieldCount);
        this.uploadLayout = uploadLayout;
        this.pigmentImage = pigmentImage;
        this.deleteButton = deleteButton;
        this.categoryName = categoryName;
    }

    public static PigmentReviewImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component for callers that have none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PigmentReviewImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast relies on the layout id resolving to a subclass of this type; any other class
        // throws ClassCastException.
        return (PigmentReviewImageBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_pigment_image_upload, root, attachToRoot, component);
    }

    /**
     * The getters return the last value given to each setter, or null if that setter has not been
     * called yet.
     */
    public PigmentCategoryGuideEntity getCategory() {
        return category;
    }

    public SyroRexImageEntity getImage() {
        return image;
    }

    public View.OnClickListener getDeleteClick() {
        return deleteClick;
    }

    public View.OnClickListener getUploadClick() {
        return uploadClick;
    }

    public abstract void setCategory(PigmentCategoryGuideEntity category);

    public abstract void setImage(SyroRexImageEntity image);

    public abstract void setDeleteClick(View.OnClickListener deleteClick);

    public abstract void setUploadClick(View.OnClickListener uploadClick);
}
