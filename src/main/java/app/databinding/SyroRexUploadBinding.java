/*
 * Holds the click listener and title of the review upload prompt for a subclass to bind; both
 * setters are abstract, and the getters return the protected fields, null until something assigns
 * them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding of layout_info_pigment_review_upload (included by activity_product_detail).
 */
public abstract class SyroRexUploadBinding extends ViewDataBinding {
    protected View.OnClickListener uploadClickListener;
    protected String uploadTitle;

    public SyroRexUploadBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public View.OnClickListener getUploadClickListener() {
        return uploadClickListener;
    }

    public String getUploadTitle() {
        return uploadTitle;
    }

    public abstract void setUploadClickListener(View.OnClickListener uploadClickListener);

    public abstract void setUploadTitle(String uploadTitle);
}
