/*
 * Declares the abstract binding of the review labels layout, which exposes the check button and an
 * isDetail flag for the concrete subclass to apply.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Abstract binding of layout_review_labels (the labels of a review; in review detail the
 * "checking" label's button explains the check).
 */
public abstract class LayoutReviewLabelsBinding extends ViewDataBinding {
    public final View checkButton;

    /**
     * A boxed Boolean, so it can be null before setIsDetail runs.
     */
    protected Boolean isDetail;

    public LayoutReviewLabelsBinding(Object paramObject, View paramView, int paramInt, View checkButton) {
        super(paramObject, paramView, paramInt);
        this.checkButton = checkButton;
    }

    public Boolean getIsDetail() {
        return isDetail;
    }

    public abstract void setIsDetail(Boolean isDetail);

    public static LayoutReviewLabelsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates with a null binding component.
        return (LayoutReviewLabelsBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_review_labels, root, attachToRoot, null);
    }
}
