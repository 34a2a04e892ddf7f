package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding of layout_info_pigment_review_upload (included by activity_product_detail).
 */
public abstract class SyroRexUploadBinding extends ViewDataBinding {
    public View.OnClickListener uploadClickListener;
    public String uploadTitle;

    public SyroRexUploadBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public abstract void setUploadClickListener(View.OnClickListener uploadClickListener);

    public abstract void setUploadTitle(String uploadTitle);
}
