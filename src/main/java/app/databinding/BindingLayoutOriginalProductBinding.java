/*
 * Declares the binding for a one-row text view that names a product. It has three variables: a
 * product id, a product name and a listener from the review list. A subclass implements the
 * setters, and the getters return the stored fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewList.ReviewListFragment;

/**
 * Abstract binding of layout_original_product (the row under a review's writer naming the product the
 * review was first written for; a tap hands its id to the listener).
 */
public abstract class BindingLayoutOriginalProductBinding extends ViewDataBinding {
    public final TextView productNameText;

    /**
     * This is a primitive int, so before a subclass sets it, it reads as 0 rather than null.
     */
    protected int productId;

    protected String productName;

    protected ReviewListFragment.ReviewItemListener listener;

    public BindingLayoutOriginalProductBinding(Object paramObject, View paramView, int paramInt, TextView productNameText) {
        super(paramObject, paramView, paramInt);
        this.productNameText = productNameText;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public ReviewListFragment.ReviewItemListener getListener() {
        return listener;
    }

    public abstract void setProductId(int productId);

    public abstract void setProductName(String productName);

    public abstract void setListener(ReviewListFragment.ReviewItemListener listener);

    /**
     * Passes a null component instead of the default one that most bindings in this package use.
     * With attachToRoot true, root must be non-null.
     */
    public static BindingLayoutOriginalProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (BindingLayoutOriginalProductBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_original_product, root, attachToRoot, null);
    }
}
