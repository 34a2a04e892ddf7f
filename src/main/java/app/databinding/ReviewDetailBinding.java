/*
 * Abstract binding for the review detail header. The constructor sets four included bindings for
 * content, rating, writer and product once. The binding also keeps eleven variables in protected
 * fields, which the getters return unchanged and whose setters are left to a subclass. Inflation
 * passes a null component rather than the default one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.res.LayoutIds;
import app.user2.UserProfile;
import review2.Review;
import review3.ReviewImage;

/**
 * Abstract binding of header_review_detail (the header of the review detail list: writer, rating,
 * content and product).
 */
public abstract class ReviewDetailBinding extends ViewDataBinding {
    /**
     * The four included bindings are final, so each stays the same object for this binding's life.
     */
    public final LayoutReviewContentBinding contentLayout;

    public final BindingLayoutReviewRatingBinding ratingLayout;

    public final ReviewWriterFollowBinding writerLayout;

    public final LayoutReviewProductABinding productLayout;

    /**
     * All variable fields start as null, so each getter can return null until its setter has run.
     */
    protected Review reviewItem;

    /**
     * isFollowed, isLiked, isMine and isScrapped are boxed Booleans, so unboxing one before its
     * setter runs throws NullPointerException.
     */
    protected Boolean isFollowed;

    protected Boolean isLiked;

    /**
     * likeCount, commentCount and keywordIndex are boxed Integers; unboxing one before it is set
     * throws NullPointerException.
     */
    protected Integer likeCount;

    protected Integer commentCount;

    protected Boolean isMine;

    protected Boolean isScrapped;

    protected List<ReviewImage> images;

    protected Integer keywordIndex;

    protected CharSequence reviewInfo;

    /**
     * Despite its name, this field holds a UserProfile.
     */
    protected UserProfile viewModel;

    /**
     * Included bindings arrive in the order content, rating, writer, product, and that is the
     * order in which the subclass must pass them.
     */
    public ReviewDetailBinding(Object paramObject, View paramView, int paramInt,
            LayoutReviewContentBinding contentLayout, BindingLayoutReviewRatingBinding ratingLayout,
            ReviewWriterFollowBinding writerLayout, LayoutReviewProductABinding productLayout) {
        super(paramObject, paramView, paramInt);
        this.contentLayout = contentLayout;
        this.ratingLayout = ratingLayout;
        this.writerLayout = writerLayout;
        this.productLayout = productLayout;
    }

    public Review getReviewItem() {
        return reviewItem;
    }

    public Boolean getIsFollowed() {
        return isFollowed;
    }

    public Boolean getIsLiked() {
        return isLiked;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public Boolean getIsMine() {
        return isMine;
    }

    public Boolean getIsScrapped() {
        return isScrapped;
    }

    public List<ReviewImage> getImages() {
        return images;
    }

    public Integer getKeywordIndex() {
        return keywordIndex;
    }

    public CharSequence getReviewInfo() {
        return reviewInfo;
    }

    public UserProfile getViewModel() {
        return viewModel;
    }

    public abstract void setReviewItem(Review reviewItem);

    public abstract void setIsFollowed(Boolean isFollowed);

    public abstract void setIsLiked(Boolean isLiked);

    public abstract void setLikeCount(Integer likeCount);

    public abstract void setCommentCount(Integer commentCount);

    public abstract void setIsMine(Boolean isMine);

    public abstract void setIsScrapped(Boolean isScrapped);

    public abstract void setImages(List<ReviewImage> images);

    public abstract void setKeywordIndex(Integer keywordIndex);

    public abstract void setReviewInfo(CharSequence reviewInfo);

    public abstract void setViewModel(UserProfile viewModel);

    public static ReviewDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes null as the component, unlike the other inflate methods in this package, which
        // use DataBindingUtil.getDefaultComponent().
        return (ReviewDetailBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.header_review_detail, root, attachToRoot, null);
    }
}
