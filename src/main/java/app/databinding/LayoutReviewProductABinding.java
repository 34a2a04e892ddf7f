package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Abstract binding of layout_review_product_a (the reviewed product in review detail; a tap
 * opens the product).
 */
public abstract class LayoutReviewProductABinding extends ViewDataBinding {
    public LayoutReviewProductABinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public static LayoutReviewProductABinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (LayoutReviewProductABinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_review_product_a, root, attachToRoot, null);
    }
}
