/*
 * Abstract data binding for the product detail's review section. It exposes fourteen views and
 * nested bindings through final fields and declares fifteen variables, each with a getter and an
 * abstract setter. The constructor receives every view and nested binding from the concrete
 * subclass and only stores them. The getters return the protected fields that subclass setters
 * fill. Inflation goes through one static method that passes a null binding component to
 * inflateInternal, not the default component used by the other bindings in this package.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.user2.UserProfile;
import review2.Review;

import java.util.List;

import kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewList.ReviewContentView;

/**
 * Abstract binding of layout_product_information_review_content (the product detail's review section:
 * rating summary, photo strip, the first two reviews with their headers, write and more buttons, the
 * empty state). Fields in the order of the first-commit concrete ProductReviewRatingBinding's super(...)
 * call, named as ReviewListFragment reads them.
 */
public abstract class RatingBindingBase extends ViewDataBinding {
    /**
     * Fields carry no null annotations, unlike most of the other bindings here.
     */
    public final LinearLayout btnReviewWrite;

    public final ComposeView composeEmptyState;

    public final LinearLayout firstReviewLayout;

    /**
     * The first review is split into a content view and a separate header binding, both inside
     * firstReviewLayout; the second review repeats this structure with its own pair of fields.
     */
    public final ReviewContentView layoutFirstReviewContent;

    /**
     * A nested binding, not a view, so its own views are reached through this object.
     */
    public final ReviewWriterBinding layoutFirstReviewHeader;

    public final ReviewContentView layoutSecondReviewContent;

    public final ReviewWriterBinding layoutSecondReviewHeader;

    public final ProgressBar ratingProgressBar;

    public final View ratingDivider;

    public final RecyclerView rvReviewPhotos;

    public final LinearLayout btnReviewMore;

    public final ConstraintLayout layoutReviewHeader;

    /**
     * Nested binding of the included title component above the section.
     */
    public final ComponentContentsTitleBinding contentsTitle;

    public final LinearLayout secondReviewLayout;

    /**
     * The first and second reviews each have their own scrapped and mine flags, set independently
     * by the subclass.
     */
    protected boolean mFirstReviewScrapped;

    /**
     * mRating is a primitive and reads 0.0 until set, while mSummaryRating below is a boxed Double
     * that starts as null and accepts null.
     */
    protected double mRating;

    protected boolean mSecondReviewScrapped;

    /**
     * The only list with an element type. The image, tag and badge lists are raw, so reading their
     * elements needs casts.
     */
    protected List<Review> mReviews;

    protected int mPrimaryCount;

    protected int mReviewCount;

    protected String mWriterName;

    protected boolean mFirstReviewMine;

    protected boolean mSecondReviewMine;

    /**
     * Null until setUser stores a profile.
     */
    protected UserProfile mUser;

    protected List mReviewImages;

    protected List mTags;

    protected Double mSummaryRating;

    /**
     * Null until set; the getter returns the listener object itself.
     */
    protected View.OnClickListener mOnClickReviewMore;

    protected List mRatingBadges;

    /**
     * The int variables read 0 until their setters run.
     */
    protected int mSortOrder;

    /**
     * Fourteen view and binding arguments follow the three standard ones; their order must match
     * the subclass's call, and several share a type, so a swap would still compile.
     */
    public RatingBindingBase(Object paramObject, View paramView, int paramInt, LinearLayout btnReviewWrite,
            ComposeView composeEmptyState, LinearLayout firstReviewLayout, ReviewContentView layoutFirstReviewContent,
            ReviewWriterBinding layoutFirstReviewHeader, ReviewContentView layoutSecondReviewContent,
            ReviewWriterBinding layoutSecondReviewHeader, ProgressBar ratingProgressBar, View ratingDivider,
            RecyclerView rvReviewPhotos, LinearLayout btnReviewMore, ConstraintLayout layoutReviewHeader,
            ComponentContentsTitleBinding contentsTitle, LinearLayout secondReviewLayout) {
        // paramInt is the number of observed local fields the subclass declares.
        super(paramObject, paramView, paramInt);
        this.btnReviewWrite = btnReviewWrite;
        this.composeEmptyState = composeEmptyState;
        this.firstReviewLayout = firstReviewLayout;
        this.layoutFirstReviewContent = layoutFirstReviewContent;
        this.layoutFirstReviewHeader = layoutFirstReviewHeader;
        this.layoutSecondReviewContent = layoutSecondReviewContent;
        this.layoutSecondReviewHeader = layoutSecondReviewHeader;
        this.ratingProgressBar = ratingProgressBar;
        this.ratingDivider = ratingDivider;
        this.rvReviewPhotos = rvReviewPhotos;
        this.btnReviewMore = btnReviewMore;
        this.layoutReviewHeader = layoutReviewHeader;
        this.contentsTitle = contentsTitle;
        this.secondReviewLayout = secondReviewLayout;
    }

    public boolean getFirstReviewScrapped() {
        return mFirstReviewScrapped;
    }

    public abstract void setFirstReviewScrapped(boolean firstReviewScrapped);

    public double getRating() {
        return mRating;
    }

    public abstract void setRating(double rating);

    public boolean getSecondReviewScrapped() {
        return mSecondReviewScrapped;
    }

    public abstract void setSecondReviewScrapped(boolean secondReviewScrapped);

    public List<Review> getReviews() {
        return mReviews;
    }

    public abstract void setReviews(List<Review> reviews);

    public int getPrimaryCount() {
        return mPrimaryCount;
    }

    public abstract void setPrimaryCount(int primaryCount);

    public int getReviewCount() {
        return mReviewCount;
    }

    public abstract void setReviewCount(int reviewCount);

    public String getWriterName() {
        return mWriterName;
    }

    public abstract void setWriterName(String writerName);

    public boolean getFirstReviewMine() {
        return mFirstReviewMine;
    }

    public abstract void setFirstReviewMine(boolean firstReviewMine);

    public boolean getSecondReviewMine() {
        return mSecondReviewMine;
    }

    public abstract void setSecondReviewMine(boolean secondReviewMine);

    public UserProfile getUser() {
        return mUser;
    }

    public abstract void setUser(UserProfile user);

    public List getReviewImages() {
        return mReviewImages;
    }

    public abstract void setReviewImages(List reviewImages);

    public List getTags() {
        return mTags;
    }

    public abstract void setTags(List tags);

    public Double getSummaryRating() {
        return mSummaryRating;
    }

    public abstract void setSummaryRating(Double summaryRating);

    public View.OnClickListener getOnClickReviewMore() {
        return mOnClickReviewMore;
    }

    public abstract void setOnClickReviewMore(View.OnClickListener onClickReviewMore);

    public List getRatingBadges() {
        return mRatingBadges;
    }

    public abstract void setRatingBadges(List ratingBadges);

    public int getSortOrder() {
        return mSortOrder;
    }

    public abstract void setSortOrder(int sortOrder);

    /**
     * The only inflate overload. It passes a null component, so no DataBindingComponent reaches
     * the created binding.
     */
    public static RatingBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (RatingBindingBase) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_product_information_review_content, root, attachToRoot, null);
    }
}
