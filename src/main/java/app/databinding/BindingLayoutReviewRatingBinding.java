/*
 * Declares the binding for a review's rating row: the accuse and scrap views, a nested binding for
 * the product menu, and four plain variables with concrete getters and setters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Abstract binding of layout_review_rating (rating row of a review: accuse and scrap buttons and
 * the review menu).
 */
public abstract class BindingLayoutReviewRatingBinding extends ViewDataBinding {
    public final View accuseButton;

    /**
     * This member is a nested binding, not a view, so its views are reached through its own
     * fields.
     */
    public final LayoutReviewProductBBinding productMenu;

    public final View scrapButton;

    /** Variables the review writer header (ReviewWriterBinding2) hands to this row; no view of the
     * processed layout shows them. */
    protected int rating;

    protected String dateText;

    /**
     * Both flags are primitives and start false; rating starts at 0 and dateText at null.
     */
    protected boolean hideBookmark;

    protected boolean myReview;

    public BindingLayoutReviewRatingBinding(Object paramObject, View paramView, int paramInt, View accuseButton,
            LayoutReviewProductBBinding productMenu, View scrapButton) {
        super(paramObject, paramView, paramInt);
        this.accuseButton = accuseButton;
        this.productMenu = productMenu;
        this.scrapButton = scrapButton;
    }

    public int getRating() {
        return rating;
    }

    public String getDateText() {
        return dateText;
    }

    public boolean getHideBookmark() {
        return hideBookmark;
    }

    public boolean getMyReview() {
        return myReview;
    }

    /**
     * Each setter here only assigns its field and none asks for a rebind, so setting a value
     * changes nothing on screen by itself.
     */
    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public void setHideBookmark(boolean hideBookmark) {
        this.hideBookmark = hideBookmark;
    }

    public void setMyReview(boolean myReview) {
        this.myReview = myReview;
    }

    /**
     * Uses a null binding component rather than the default one.
     */
    public static BindingLayoutReviewRatingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (BindingLayoutReviewRatingBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_review_rating, root, attachToRoot, null);
    }
}
