/*
 * Declares the abstract binding of the review content layout. It exposes the image list, three
 * text views, the more and comment buttons, and three included bindings for the labels, ggom and
 * like sections. It also holds the good and bad texts, which the concrete subclass writes to the
 * views through its setters. inflate builds it with a null binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract binding of layout_review_content (review detail and review lists: photos, labels, good,
 * bad and additional texts, the more button that expands them, ggom label, like and comment buttons).
 */
public abstract class LayoutReviewContentBinding extends ViewDataBinding {
    public final RecyclerView imageList;

    /**
     * These three are the bindings of included layouts, so their views are reached through them.
     */
    public final LayoutReviewLabelsBinding labelsLayout;

    public final LayoutReviewGgomLabelsBinding ggomLayout;

    public final LayoutReviewActionsBinding likeLayout;

    public final TextView goodText;

    public final TextView badText;

    public final TextView additionText;

    public final View moreButton;

    public final View commentButton;

    /**
     * CharSequence allows styled text as well as plain strings.
     */
    protected CharSequence goodContent;

    protected CharSequence badContent;

    /**
     * The arguments must follow the field order the subclass passes; two Views or TextViews in
     * swapped places would compile but bind the wrong widgets.
     */
    public LayoutReviewContentBinding(Object paramObject, View paramView, int paramInt, RecyclerView imageList,
            LayoutReviewLabelsBinding labelsLayout, LayoutReviewGgomLabelsBinding ggomLayout,
            LayoutReviewActionsBinding likeLayout, TextView goodText, TextView badText, TextView additionText,
            View moreButton, View commentButton) {
        super(paramObject, paramView, paramInt);
        this.imageList = imageList;
        this.labelsLayout = labelsLayout;
        this.ggomLayout = ggomLayout;
        this.likeLayout = likeLayout;
        this.goodText = goodText;
        this.badText = badText;
        this.additionText = additionText;
        this.moreButton = moreButton;
        this.commentButton = commentButton;
    }

    public CharSequence getGoodContent() {
        return goodContent;
    }

    public CharSequence getBadContent() {
        return badContent;
    }

    public abstract void setGoodContent(CharSequence goodContent);

    public abstract void setBadContent(CharSequence badContent);

    public static LayoutReviewContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The mapper selects the subclass from the layout id; the cast assumes it extends this
        // type.
        return (LayoutReviewContentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_review_content, root, attachToRoot, null);
    }
}
