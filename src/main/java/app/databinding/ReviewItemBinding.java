/*
 * Abstract binding for a product review row. The constructor sets three included bindings, for
 * author, content and header, once. Fourteen variables are kept in public fields, and the getters
 * read them back unchanged. Each field is written either by its abstract setter in a subclass or
 * by direct assignment. Inflation uses the default component unless one is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.res.LayoutIds;
import app.user2.UserProfile;
import review2.Review;

/**
 * Abstract binding of layout/item_product_review, the row of the older product review list
 * (search.ReviewAdapter; the mapper's concrete class is ItemProductReviewBinding). contentLayout,
 * authorLayout and header are plain included layouts bound by their view bindings. Written from what
 * ReviewAdapter, LikeToggleListener and BookmarkToggleListener read and set.
 */
public abstract class ReviewItemBinding extends ViewDataBinding {
    @NonNull
    public final ProductReviewItemAuthorBinding authorLayout;

    @NonNull
    public final ProductReviewItemContentBinding contentLayout;

    @NonNull
    public final ProductReviewItemHeaderBinding header;

    /**
     * Fields are public as well as exposed through getters; assigning one directly bypasses the
     * subclass setter.
     */
    @Nullable
    public Review mReview;

    /**
     * A raw List, so the element type is unchecked: any list is accepted, and casts happen
     * wherever elements are read.
     */
    @Nullable
    public List mImages;

    /**
     * Primitive flags default to false, so a fresh row reads as not scrapped, not liked, not
     * advertising and not blocked until setters run.
     */
    public boolean mScrapped;

    @Nullable
    public CharSequence mReviewContentText;

    @Nullable
    public CharSequence mReviewTitleText;

    public boolean mIsLiked;

    public boolean mIsAdvertising;

    /**
     * A primitive int starting at 0; setLikeCount takes an int too, so this count can never be
     * null.
     */
    public int mLikeCount;

    /**
     * mIsExpanded, mCollapsed and mExpanded are three independent flags with their own setters, so
     * changing one leaves the other two as they were.
     */
    public boolean mIsExpanded;

    public boolean mCollapsed;

    public boolean mExpanded;

    public boolean mBlocked;

    @Nullable
    public UserProfile mUserProfile;

    /**
     * Defaults to false like the other flags.
     */
    public boolean mViewMore;

    /**
     * Included bindings must be passed in the order author, content, header to match the field
     * assignments.
     */
    public ReviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProductReviewItemAuthorBinding authorLayout, ProductReviewItemContentBinding contentLayout,
            ProductReviewItemHeaderBinding header) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authorLayout = authorLayout;
        this.contentLayout = contentLayout;
        this.header = header;
    }

    @Nullable
    public Review getReview() {
        return mReview;
    }

    @Nullable
    public List getImages() {
        return mImages;
    }

    public boolean getScrapped() {
        return mScrapped;
    }

    @Nullable
    public CharSequence getReviewContentText() {
        return mReviewContentText;
    }

    @Nullable
    public CharSequence getReviewTitleText() {
        return mReviewTitleText;
    }

    public boolean getIsLiked() {
        return mIsLiked;
    }

    public boolean getIsAdvertising() {
        return mIsAdvertising;
    }

    public int getLikeCount() {
        return mLikeCount;
    }

    public boolean getIsExpanded() {
        return mIsExpanded;
    }

    public boolean getCollapsed() {
        return mCollapsed;
    }

    public boolean getExpanded() {
        return mExpanded;
    }

    public boolean getBlocked() {
        return mBlocked;
    }

    @Nullable
    public UserProfile getUserProfile() {
        return mUserProfile;
    }

    public boolean getViewMore() {
        return mViewMore;
    }

    public abstract void setReview(@Nullable Review review);

    public abstract void setImages(@Nullable List images);

    public abstract void setScrapped(boolean scrapped);

    public abstract void setReviewContentText(@Nullable CharSequence reviewContentText);

    public abstract void setReviewTitleText(@Nullable CharSequence reviewTitleText);

    public abstract void setIsLiked(boolean isLiked);

    public abstract void setIsAdvertising(boolean isAdvertising);

    public abstract void setLikeCount(int likeCount);

    public abstract void setIsExpanded(boolean isExpanded);

    public abstract void setCollapsed(boolean collapsed);

    public abstract void setExpanded(boolean expanded);

    public abstract void setBlocked(boolean blocked);

    public abstract void setUserProfile(@Nullable UserProfile userProfile);

    public abstract void setViewMore(boolean viewMore);

    @NonNull
    public static ReviewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReviewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the binding built for item_product_review is a subclass of this
        // type.
        return (ReviewItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_product_review, root, attachToRoot, component);
    }
}
