/*
 * Abstract data-binding base for the screen that lists another user's reviews. It exposes the
 * toolbar wrapper, the included follow-header binding, the pull-to-refresh layout, the review
 * list, its empty view and the blocked cover. Six variables are held in protected fields: a
 * concrete subclass must implement their setters, and the public getters return the stored fields
 * directly. inflate lets inflateInternal resolve the concrete class from the layout id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.ReviewWriterFollowBinding;
import app.model2.OtherUser;
import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

/**
 * Abstract binding of activity_otheruser_review (another user's reviews: the writer header with the
 * follow button, the review list, its empty view and the cover shown while the user is blocked).
 */
public abstract class OtherUserReviewBinding extends ViewDataBinding {
    public final CustomToolbarWrapper toolbarWrapper;

    /**
     * This is the binding of an included layout, so the follow header's own views are reached
     * through its fields rather than directly from here.
     */
    public final ReviewWriterFollowBinding header;

    public final SwipeRefreshLayout refreshLayout;

    public final RecyclerView otherUserReviewRecyclerView;

    public final View emptyView;

    public final View blockedLayout;

    /**
     * These are boxed Booleans, so they stay null until their setters run, and a caller that
     * unboxes getIsFollowing or getIsFollowButtonVisible directly would throw
     * NullPointerException.
     */
    protected Boolean mIsFollowing;
    protected Boolean mIsFollowButtonVisible;
    protected String mUserId;
    protected String mOtherUserId;
    protected OtherUser mUser;
    protected CharSequence mHeaderText;

    /**
     * The view arguments are stored as final fields; the superclass receives only the component,
     * the root and the local field count.
     */
    public OtherUserReviewBinding(Object paramObject, View paramView, int paramInt,
            CustomToolbarWrapper toolbarWrapper, ReviewWriterFollowBinding header,
            SwipeRefreshLayout refreshLayout, RecyclerView otherUserReviewRecyclerView, View emptyView,
            View blockedLayout) {
        super(paramObject, paramView, paramInt);
        this.toolbarWrapper = toolbarWrapper;
        this.header = header;
        this.refreshLayout = refreshLayout;
        this.otherUserReviewRecyclerView = otherUserReviewRecyclerView;
        this.emptyView = emptyView;
        this.blockedLayout = blockedLayout;
    }

    public abstract void setIsFollowing(Boolean isFollowing);

    public abstract void setIsFollowButtonVisible(Boolean isFollowButtonVisible);

    public abstract void setUserId(String userId);

    public abstract void setOtherUserId(String otherUserId);

    public abstract void setUser(OtherUser user);

    public abstract void setHeaderText(CharSequence headerText);

    /**
     * All six getters return the last value a setter stored, or null if that setter was never
     * called.
     */
    public Boolean getIsFollowing() {
        return mIsFollowing;
    }

    public Boolean getIsFollowButtonVisible() {
        return mIsFollowButtonVisible;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getOtherUserId() {
        return mOtherUserId;
    }

    public OtherUser getUser() {
        return mUser;
    }

    public CharSequence getHeaderText() {
        return mHeaderText;
    }

    public static OtherUserReviewBinding inflate(LayoutInflater inflater) {
        // There is no parent, attachToParent is false and the component is null, so the caller
        // must place getRoot() into the view hierarchy itself.
        return (OtherUserReviewBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_otheruser_review, null, false, null);
    }
}
