/*
 * Abstract data-binding class for the fragment_selected_review_product layout. It holds the
 * summary thumbnail view and one product entity, and a generated subclass implements setProduct.
 * Every inflate overload ends in ViewDataBinding.inflateInternal, which builds the concrete
 * subclass for that layout id and casts it to this type.
 */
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
    /**
     * Written only by the subclass's setProduct, so getProduct returns null until the first call.
     */
    protected ReviewProductEntity product;

    public ReviewProductBinding(Object paramObject, View paramView, int paramInt, ImageView param0) {
        super(paramObject, paramView, paramInt);
        this.ivSummaryThumbnail = param0;
    }

    /**
     * Uses whatever default component is set on DataBindingUtil; use the four-argument overload to
     * pass a different one.
     */
    public static ReviewProductBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static ReviewProductBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The cast holds only when the binding built for this layout id is a subclass of this
        // type.
        return (ReviewProductBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.fragment_selected_review_product, paramViewGroup, paramBoolean, paramObject);
    }

    /**
     * Inflates with no parent and no attach, so the caller must add the returned root view to a
     * container itself.
     */
    public static ReviewProductBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public ReviewProductEntity getProduct() {
        return product;
    }

    public abstract void setProduct(ReviewProductEntity param);
}
