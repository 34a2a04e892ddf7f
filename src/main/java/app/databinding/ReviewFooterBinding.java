package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Abstract binding of layout_review_lock_cover (the cover over a review row past the number the
 * viewer may read; a tap opens the review write screen).
 */
public abstract class ReviewFooterBinding extends ViewDataBinding {
    protected String mNickName;
    protected Integer mMaxVisibleImages;

    public ReviewFooterBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public abstract void setNickName(String nickName);

    public abstract void setMaxVisibleImages(Integer maxVisibleImages);

    public String getNickName() {
        return mNickName;
    }

    public Integer getMaxVisibleImages() {
        return mMaxVisibleImages;
    }

    public static ReviewFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ReviewFooterBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_review_lock_cover, root, attachToRoot, null);
    }
}
