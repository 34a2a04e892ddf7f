/*
 * Declares the abstract binding of the review actions layout, which exposes the like button view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Abstract binding of layout_review_actions (the like button under a review's content).
 */
public abstract class LayoutReviewActionsBinding extends ViewDataBinding {
    public final View likeButton;

    public LayoutReviewActionsBinding(Object paramObject, View paramView, int paramInt, View likeButton) {
        super(paramObject, paramView, paramInt);
        this.likeButton = likeButton;
    }

    public static LayoutReviewActionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes a null binding component instead of the default one.
        return (LayoutReviewActionsBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_review_actions, root, attachToRoot, null);
    }
}
