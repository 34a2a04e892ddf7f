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
    protected ProductDetailImage image;

    public ImageBannerItemBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public static ImageBannerItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        DataBindingUtil.getDefaultComponent();
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, null);
    }

    public static ImageBannerItemBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        return (ImageBannerItemBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_product_detail_image, paramViewGroup, paramBoolean, paramObject);
    }

    public static ImageBannerItemBinding inflate(LayoutInflater paramLayoutInflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(paramLayoutInflater, null, false, null);
    }

    public ProductDetailImage getImage() {
        return image;
    }

    public abstract void setImage(ProductDetailImage param);
}
