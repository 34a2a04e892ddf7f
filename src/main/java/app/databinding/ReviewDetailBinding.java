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
    public final LayoutReviewContentBinding contentLayout;

    public final BindingLayoutReviewRatingBinding ratingLayout;

    public final ReviewWriterFollowBinding writerLayout;

    public final LayoutReviewProductABinding productLayout;

    public Review reviewItem;

    public Boolean isFollowed;

    public Boolean isLiked;

    public Integer likeCount;

    public Integer commentCount;

    public Boolean isMine;

    public Boolean isScrapped;

    public List<ReviewImage> images;

    public Integer keywordIndex;

    public CharSequence reviewInfo;

    public UserProfile viewModel;

    public ReviewDetailBinding(Object paramObject, View paramView, int paramInt,
            LayoutReviewContentBinding contentLayout, BindingLayoutReviewRatingBinding ratingLayout,
            ReviewWriterFollowBinding writerLayout, LayoutReviewProductABinding productLayout) {
        super(paramObject, paramView, paramInt);
        this.contentLayout = contentLayout;
        this.ratingLayout = ratingLayout;
        this.writerLayout = writerLayout;
        this.productLayout = productLayout;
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
        return (ReviewDetailBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.header_review_detail, root, attachToRoot, null);
    }
}
