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
    public final View followButton;

    public ReviewWriterFollowBinding(Object paramObject, View paramView, int paramInt, View followButton) {
        super(paramObject, paramView, paramInt);
        this.followButton = followButton;
    }

    public static ReviewWriterFollowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ReviewWriterFollowBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_review_writer_follow, root, attachToRoot, null);
    }
}
