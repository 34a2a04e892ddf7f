/*
 * Declares the review list layout's included section and three bindable values, leaving the
 * setters abstract for the concrete binding. Plain getters return the protected fields as they
 * stand.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.databinding.RatingBindingBase;
import app.res.LayoutIds;
import app.user2.UserProfile;

/**
 * Abstract binding of fragment_review_list (the product detail's review list: the review section
 * layout_product_information_review_content as layoutReviewList; variable user, the signed-in user).
 */
public abstract class FragmentReviewListBinding extends ViewDataBinding {
    public final RatingBindingBase layoutReviewList;

    protected UserProfile mUser;

    protected Double mRatingAverage;

    /**
     * A primitive int, so it reads 0 until a setter stores a count, while the boxed rating average
     * reads null.
     */
    protected int mTotalReviewCount;

    public FragmentReviewListBinding(Object paramObject, View paramView, int paramInt, RatingBindingBase layoutReviewList) {
        super(paramObject, paramView, paramInt);
        this.layoutReviewList = layoutReviewList;
    }

    public UserProfile getUser() {
        return mUser;
    }

    public abstract void setUser(UserProfile user);

    public Double getRatingAverage() {
        return mRatingAverage;
    }

    public abstract void setRatingAverage(Double ratingAverage);

    public int getTotalReviewCount() {
        return mTotalReviewCount;
    }

    public abstract void setTotalReviewCount(int totalReviewCount);

    public static FragmentReviewListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes null as the binding component and casts the result to this type. The concrete
        // class comes from the data binding registration for fragment_review_list.
        return (FragmentReviewListBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_review_list, root, attachToRoot, null);
    }
}
