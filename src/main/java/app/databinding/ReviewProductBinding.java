package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;
import kr.co.dralero.valrazo.domain.shopping.usecase.ReviewProductEntity;

public abstract class ReviewProductBinding
        extends ViewDataBinding {
    public final ImageView ivSummaryThumbnail;
    protected ReviewProductEntity product;

    public ReviewProductBinding(Object paramObject, View paramView, int paramInt, ImageView param0) {
        super(paramObject, paramView, paramInt);
        this.ivSummaryThumbnail = param0;
    }

    public static ReviewProductBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        DataBindingUtil.getDefaultComponent();
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, null);
    }

    public static ReviewProductBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        return (ReviewProductBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.fragment_selected_review_product, paramViewGroup, paramBoolean, paramObject);
    }

    public static ReviewProductBinding inflate(LayoutInflater paramLayoutInflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(paramLayoutInflater, null, false, null);
    }

    public ReviewProductEntity getProduct() {
        return product;
    }

    public abstract void setProduct(ReviewProductEntity param);
}
