/*
 * Base binding for the review writer follow row. It holds the follow button view and seven
 * variables, which the concrete subclass writes through abstract setters and plain getters read
 * back. The flags and the count are boxed types (Boolean, Integer), so they can be null, which is
 * distinct from false or zero; callers of getIsFollowed or getReviewCount must handle null.
 * Inflation passes a null component to inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Abstract binding of layout_review_writer_follow (review detail: the writer, a tap opens the
 * writer's reviews, and the follow button).
 */
public abstract class ReviewWriterFollowBinding extends ViewDataBinding {
    /**
     * Typed as a plain View, so callers needing widget-specific methods must cast it.
     */
    public final View followButton;

    /**
     * All seven fields start null and change only through the subclass setters.
     */
    protected String mGender;
    protected Boolean mIsFollowed;
    protected Boolean mShowFollowButton;
    /**
     * Both the numeric count and a CharSequence text are kept. Nothing here derives one from the
     * other, so each is set on its own.
     */
    protected Integer mReviewCount;
    protected CharSequence mReviewCountText;
    protected String mImageUrl;
    protected String mNickname;

    public ReviewWriterFollowBinding(Object paramObject, View paramView, int paramInt, View followButton) {
        super(paramObject, paramView, paramInt);
        this.followButton = followButton;
    }

    public abstract void setGender(String gender);

    public abstract void setIsFollowed(Boolean isFollowed);

    public abstract void setShowFollowButton(Boolean showFollowButton);

    public abstract void setReviewCount(Integer reviewCount);

    public abstract void setReviewCountText(CharSequence reviewCountText);

    public abstract void setImageUrl(String imageUrl);

    public abstract void setNickname(String nickname);

    public String getGender() {
        return mGender;
    }

    public Boolean getIsFollowed() {
        return mIsFollowed;
    }

    public Boolean getShowFollowButton() {
        return mShowFollowButton;
    }

    public Integer getReviewCount() {
        return mReviewCount;
    }

    public CharSequence getReviewCountText() {
        return mReviewCountText;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getNickname() {
        return mNickname;
    }

    public static ReviewWriterFollowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ReviewWriterFollowBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_review_writer_follow, root, attachToRoot, null);
    }
}
