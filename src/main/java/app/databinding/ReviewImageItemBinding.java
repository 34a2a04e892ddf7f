/*
 * Abstract binding for one review thumbnail: it holds the ImageView, set once by the constructor,
 * and a bindable ReviewImage that a subclass sets and getReviewImage returns.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import review3.ReviewImage;

/**
 * Binding of item_review_image, one thumbnail of a review's image row (ReviewImageAdapter).
 */
public abstract class ReviewImageItemBinding
        extends ViewDataBinding {
    public final ImageView imageView;
    @Bindable
    protected ReviewImage mReviewImage;

    public ReviewImageItemBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView) {
        super(paramObject, paramView, paramInt);
        this.imageView = paramImageView;
    }

    public abstract void setReviewImage(ReviewImage paramReviewImage);

    public ReviewImage getReviewImage() {
        return mReviewImage;
    }
}
