/*
 * Base binding for the review writer header. It exposes two included sub-bindings and four views,
 * and holds four variables: the review, the writer's profile and two bookmark flags. A concrete
 * subclass writes these through the abstract setters. The getters return only the stored fields,
 * so they report what was last set, or null or false before any setter runs. Inflation goes
 * straight to inflateInternal with a null component and has no overload that takes one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import app.user2.UserProfile;
import review2.Review;

/**
 * Abstract binding of layout_review_writer (a review's header: writer profile, rating row with the
 * accuse button, original product, owner menu and bookmark (scrap) button). Fields in the order of
 * the first-commit concrete ReviewWriterBinding2's super(...) call.
 */
public abstract class ReviewWriterBinding extends ViewDataBinding {
    /**
     * Nested binding for an included layout, so its views are reached through this object rather
     * than as fields here.
     */
    public final BindingLayoutOriginalProductBinding originalProductLayout;

    public final BindingLayoutReviewRatingBinding reviewRatingLayout;

    public final FrameLayout buttonContainer;

    public final ImageView ownerMenuButton;

    public final LinearLayout profileLayout;

    public final ImageView bookmarkButton;

    /**
     * This field and the three below start as null or false and change only through the subclass
     * setters.
     */
    protected Review review;

    protected boolean hideBookmark;

    protected boolean bookmarked;

    protected UserProfile user;

    /**
     * Views arrive by position from the subclass. Swapping two of the same type, such as
     * ownerMenuButton and bookmarkButton (both ImageView), would compile but bind the wrong view.
     */
    public ReviewWriterBinding(Object paramObject, View paramView, int paramInt,
            BindingLayoutOriginalProductBinding originalProductLayout, BindingLayoutReviewRatingBinding reviewRatingLayout,
            FrameLayout buttonContainer, ImageView ownerMenuButton, LinearLayout profileLayout, ImageView bookmarkButton) {
        super(paramObject, paramView, paramInt);
        this.originalProductLayout = originalProductLayout;
        this.reviewRatingLayout = reviewRatingLayout;
        this.buttonContainer = buttonContainer;
        this.ownerMenuButton = ownerMenuButton;
        this.profileLayout = profileLayout;
        this.bookmarkButton = bookmarkButton;
    }

    public Review getReview() {
        return review;
    }

    public boolean getHideBookmark() {
        return hideBookmark;
    }

    public boolean getBookmarked() {
        return bookmarked;
    }

    public UserProfile getUser() {
        return user;
    }

    public abstract void setReview(Review review);

    public abstract void setHideBookmark(boolean hideBookmark);

    public abstract void setBookmarked(boolean bookmarked);

    public abstract void setUser(UserProfile user);

    /**
     * Passes null as the binding component, unlike the classes that fall back to DataBindingUtil's
     * default.
     */
    public static ReviewWriterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ReviewWriterBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_review_writer, root, attachToRoot, null);
    }
}
