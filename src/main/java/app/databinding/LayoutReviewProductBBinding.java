/*
 * Declares the abstract binding of the review product layout that exposes the menu button view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Abstract binding of layout_review_product_b (the review's menu button: modify or delete).
 */
public abstract class LayoutReviewProductBBinding extends ViewDataBinding {
    /**
     * Exposed as a plain View, so callers only attach listeners and set visibility.
     */
    public final View menuButton;

    public LayoutReviewProductBBinding(Object paramObject, View paramView, int paramInt, View menuButton) {
        super(paramObject, paramView, paramInt);
        this.menuButton = menuButton;
    }

    public static LayoutReviewProductBBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The null component means no custom DataBindingComponent is used.
        return (LayoutReviewProductBBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_review_product_b, root, attachToRoot, null);
    }
}
