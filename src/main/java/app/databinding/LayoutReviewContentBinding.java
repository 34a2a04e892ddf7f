package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract binding of layout_review_content (review detail: photos, labels, good and bad texts,
 * ggom label and like button).
 */
public abstract class LayoutReviewContentBinding extends ViewDataBinding {
    public final RecyclerView imageList;

    public final LayoutReviewLabelsBinding labelsLayout;

    public final LayoutReviewGgomLabelsBinding ggomLayout;

    public final LayoutReviewActionsBinding likeLayout;

    public CharSequence goodContent;

    public CharSequence badContent;

    public LayoutReviewContentBinding(Object paramObject, View paramView, int paramInt, RecyclerView imageList,
            LayoutReviewLabelsBinding labelsLayout, LayoutReviewGgomLabelsBinding ggomLayout,
            LayoutReviewActionsBinding likeLayout) {
        super(paramObject, paramView, paramInt);
        this.imageList = imageList;
        this.labelsLayout = labelsLayout;
        this.ggomLayout = ggomLayout;
        this.likeLayout = likeLayout;
    }

    public abstract void setGoodContent(CharSequence goodContent);

    public abstract void setBadContent(CharSequence badContent);

    public static LayoutReviewContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (LayoutReviewContentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_review_content, root, attachToRoot, null);
    }
}
