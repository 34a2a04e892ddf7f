/*
 * Base binding for item_product_detail_image that holds one ProductDetailImage. The subclass
 * implements setImage, and getImage returns the stored value. The inflate overloads fill a missing
 * parent, attach flag and component with null, false and the default component before calling
 * inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.model.ProductDetailImage;
import app.res.LayoutIds;

public abstract class ImageBannerItemBinding
        extends ViewDataBinding {
    /**
     * Null until the subclass's setImage assigns it.
     */
    protected ProductDetailImage image;

    public ImageBannerItemBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public static ImageBannerItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static ImageBannerItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        return (ImageBannerItemBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_product_detail_image, paramViewGroup, paramBoolean, paramObject);
    }

    /**
     * Inflates detached, with no parent and no attachment.
     */
    public static ImageBannerItemBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public ProductDetailImage getImage() {
        return image;
    }

    public abstract void setImage(ProductDetailImage param);
}
