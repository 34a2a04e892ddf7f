/*
 * Declares the binding for one cell of a review image strip, with an image, the total image count,
 * a flag marking the cell as the "more" button, and a click listener. Subclasses implement the
 * four setters, which store the values into the protected fields read by the getters. The inflate
 * overloads pick the parent, attach flag and component, and the one-argument form inflates
 * detached with the default component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;
import review3.ReviewImage;

public abstract class ReviewImageCollectionBinding
        extends ViewDataBinding {
    /**
     * These fields stay null until their setters run, and the boxed types let the getters return
     * null for an unset count or flag.
     */
    protected ReviewImage imageUrl;
    protected Integer totalCount;
    protected Boolean isMoreButton;
    protected OnClickListener clickListener;

    public ReviewImageCollectionBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public static ReviewImageCollectionBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static ReviewImageCollectionBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        return (ReviewImageCollectionBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_review_image_collection, paramViewGroup, paramBoolean, paramObject);
    }

    public static ReviewImageCollectionBinding inflate(LayoutInflater paramLayoutInflater) {
        // Same as passing a null parent and false, so the caller must add the root to a container
        // itself.
        return inflate(paramLayoutInflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public ReviewImage getImageUrl() {
        return imageUrl;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public Boolean getIsMoreButton() {
        return isMoreButton;
    }

    public OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Implementations decide how the image and the other three values reach the cell's views.
     */
    public abstract void setImageUrl(ReviewImage param);

    public abstract void setTotalCount(Integer param);

    public abstract void setIsMoreButton(Boolean param);

    public abstract void setClickListener(OnClickListener param);
}
