package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Abstract binding of layout_review_ggom_labels (the ggom review label of review detail; a tap
 * shows what a ggom review is).
 */
public abstract class LayoutReviewGgomLabelsBinding extends ViewDataBinding {
    public LayoutReviewGgomLabelsBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public static LayoutReviewGgomLabelsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (LayoutReviewGgomLabelsBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_review_ggom_labels, root, attachToRoot, null);
    }
}
