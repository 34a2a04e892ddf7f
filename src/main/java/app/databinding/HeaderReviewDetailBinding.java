/*
 * Binds the review detail header by mapping the root into seven slots: four included layouts
 * (content, rating, writer, product) and two plain text views. The review variables it binds are
 * declared on ReviewDetailBinding. Each setter stores its value, marks the one dirty bit and
 * requests a rebind. executeBindings then copies every value into the writer, rating and content
 * bindings and the two text views in one pass, and finally runs the included bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner pass through to all four included
 * bindings, so the header and its parts refresh and observe together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import app.res.ViewIds;
import kr.co.dralero.valrazo.BR;

/**
 * Binds layout/header_review_detail (res/layout/header_review_detail.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class HeaderReviewDetailBinding extends app.databinding.ReviewDetailBinding {

    /**
     * Slot layout for mapBindings: slot 0 (the root) holds four include tags whose bindings land
     * in slots 3, 2, 1 and 4, in the same order as the names and layout ids; the private
     * constructor casts those slots back by index, so the arrays and the casts must change
     * together.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Left empty, so no slot is filled by a plain id lookup.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"layout_review_writer_follow", "layout_review_rating", "layout_review_content", "layout_review_product_a"}, new int[] {3, 2, 1, 4}, new int[] {LayoutIds.layout_review_writer_follow, LayoutIds.layout_review_rating, LayoutIds.layout_review_content, LayoutIds.layout_review_product_a});
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * A single bit (1L) stands for every variable; starting at -1 counts as dirty until the
     * constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;

    /**
     * mapBindings walks root into an array of seven slots, the same count given to
     * IncludedLayouts, which the private constructor then unpacks.
     */
    public HeaderReviewDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private HeaderReviewDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 must match the indices in sIncludes; pointing a cast at the wrong slot
        // fails with ClassCastException at construction.
        super(bindingComponent, root, 0
            , (app.databinding.LayoutReviewContentBinding) bindings[1]
            , (app.databinding.BindingLayoutReviewRatingBinding) bindings[2]
            , (app.databinding.ReviewWriterFollowBinding) bindings[3]
            , (app.databinding.LayoutReviewProductABinding) bindings[4]);
        // Marking each included binding as contained routes a rebind it requests through this
        // binding.
        setContainedBinding(this.contentLayout);
        setContainedBinding(this.ratingLayout);
        setContainedBinding(this.writerLayout);
        setContainedBinding(this.productLayout);
        // Slots 5 and 6 are the brand and product name views that executeBindings fills; their
        // mapping tags are cleared once they are taken.
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Tags the root with this binding, so the binding can be found again from the view.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind; the views show no values until that
        // pass runs.
        invalidateAll();
    }

    /**
     * Resets the flag to the single bit and invalidates each included binding before requesting
     * one rebind, so a full refresh also reaches the nested layouts.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        contentLayout.invalidateAll();
        ratingLayout.invalidateAll();
        writerLayout.invalidateAll();
        productLayout.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding is dirty or any of the four included bindings has work left; checked in
     * that order, stopping at the first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentLayout.hasPendingBindings()) {
            return true;
        }
        if (ratingLayout.hasPendingBindings()) {
            return true;
        }
        if (writerLayout.hasPendingBindings()) {
            return true;
        }
        if (productLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns true. An unknown id returns false. A
     * value of the wrong type throws ClassCastException on the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.reviewItem == variableId) {
            setReviewItem((review2.Review) variable);
        } else if (BR.isFollowed == variableId) {
            setIsFollowed((java.lang.Boolean) variable);
        } else if (BR.isLiked == variableId) {
            setIsLiked((java.lang.Boolean) variable);
        } else if (BR.likeCount == variableId) {
            setLikeCount((java.lang.Integer) variable);
        } else if (BR.commentCount == variableId) {
            setCommentCount((java.lang.Integer) variable);
        } else if (BR.isMine == variableId) {
            setIsMine((java.lang.Boolean) variable);
        } else if (BR.isScrapped == variableId) {
            setIsScrapped((java.lang.Boolean) variable);
        } else if (BR.images == variableId) {
            setImages((java.util.List<review3.ReviewImage>) variable);
        } else if (BR.keywordIndex == variableId) {
            setKeywordIndex((java.lang.Integer) variable);
        } else if (BR.reviewInfo == variableId) {
            setReviewInfo((java.lang.CharSequence) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((app.user2.UserProfile) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Every setter follows these steps: store into the field declared on ReviewDetailBinding, set
     * the shared bit under the lock, notify observers of that property, then request a rebind.
     * Because all setters share bit 1, changing any one value rewrites every view in
     * executeBindings.
     */
    @Override
    public void setReviewItem(@Nullable review2.Review reviewItem) {
        this.reviewItem = reviewItem;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.reviewItem);
        super.requestRebind();
    }

    @Override
    public void setIsFollowed(@Nullable java.lang.Boolean isFollowed) {
        this.isFollowed = isFollowed;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isFollowed);
        super.requestRebind();
    }

    @Override
    public void setIsLiked(@Nullable java.lang.Boolean isLiked) {
        this.isLiked = isLiked;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isLiked);
        super.requestRebind();
    }

    @Override
    public void setLikeCount(@Nullable java.lang.Integer likeCount) {
        this.likeCount = likeCount;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.likeCount);
        super.requestRebind();
    }

    @Override
    public void setCommentCount(@Nullable java.lang.Integer commentCount) {
        this.commentCount = commentCount;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.commentCount);
        super.requestRebind();
    }

    @Override
    public void setIsMine(@Nullable java.lang.Boolean isMine) {
        this.isMine = isMine;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isMine);
        super.requestRebind();
    }

    @Override
    public void setIsScrapped(@Nullable java.lang.Boolean isScrapped) {
        this.isScrapped = isScrapped;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isScrapped);
        super.requestRebind();
    }

    @Override
    public void setImages(@Nullable java.util.List<review3.ReviewImage> images) {
        this.images = images;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.images);
        super.requestRebind();
    }

    @Override
    public void setKeywordIndex(@Nullable java.lang.Integer keywordIndex) {
        this.keywordIndex = keywordIndex;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.keywordIndex);
        super.requestRebind();
    }

    @Override
    public void setReviewInfo(@Nullable java.lang.CharSequence reviewInfo) {
        this.reviewInfo = reviewInfo;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.reviewInfo);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable app.user2.UserProfile viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Hands the same owner to the four included bindings, so their observed values follow the same
     * lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentLayout.setLifecycleOwner(lifecycleOwner);
        ratingLayout.setLifecycleOwner(lifecycleOwner);
        writerLayout.setLifecycleOwner(lifecycleOwner);
        productLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No observable fields are registered (the local field count is 0), so there is no field
     * change to act on.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot of the flag and clears it under the lock, so a setter called while
        // binding marks a new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A zero snapshot skips the copy, but the included bindings below still run.
        if (dirtyFlags != 0) {
            // The writer line (follow button unless the review is the viewer's own), the other-use text, the
            // photos and the reviewed product.
            writerLayout.setNickname(reviewItem != null ? reviewItem.getUserName() : null);
            writerLayout.setImageUrl(reviewItem != null ? reviewItem.getUserImageUrl() : null);
            writerLayout.setGender(reviewItem != null ? reviewItem.getGender() : null);
            writerLayout.setReviewCount(reviewItem != null ? reviewItem.getUserReviewCount() : null);
            writerLayout.setReviewCountText(reviewInfo);
            writerLayout.setIsFollowed(isFollowed);
            // A null isMine counts as not mine, so the follow button shows; only Boolean.TRUE
            // hides it.
            writerLayout.setShowFollowButton(!Boolean.TRUE.equals(isMine));
            // the review's stars and date, and its like button (the like count, selected once liked)
            ratingLayout.setRating(reviewItem != null ? reviewItem.getRating() : 0);
            ratingLayout.setDateText(reviewItem != null ? reviewItem.getDisplayTime() : null);
            // A null isLiked leaves the button unselected.
            contentLayout.likeLayout.likeButton.setSelected(Boolean.TRUE.equals(isLiked));
            // The label and count are written only when the like button is a TextView. With
            // likeCount 12 the text is the product_review_like string, a space and 12; a null
            // count shows 0.
            if (contentLayout.likeLayout.likeButton instanceof android.widget.TextView) {
                android.widget.TextView like = (android.widget.TextView) contentLayout.likeLayout.likeButton;
                like.setText(like.getResources().getString(app.res.StringRes.product_review_like) + " " + (likeCount != null ? likeCount : 0));
            }
            contentLayout.additionText.setText(reviewItem != null ? reviewItem.getAdditionText() : null);
            // Only a ReviewImageAdapter is refilled: its list is cleared, then filled when images
            // is non-null, so null images leave it empty; notifyDataSetChanged then redraws the
            // whole list.
            if (contentLayout.imageList.getAdapter() instanceof kr.co.dralero.valrazo.presentation.common.adapter.ReviewImageAdapter) {
                kr.co.dralero.valrazo.presentation.common.adapter.ReviewImageAdapter imageAdapter = (kr.co.dralero.valrazo.presentation.common.adapter.ReviewImageAdapter) contentLayout.imageList.getAdapter();
                imageAdapter.getReviewImageUrlList().clear();
                if (images != null) imageAdapter.getReviewImageUrlList().addAll(images);
                imageAdapter.notifyDataSetChanged();
            }
            // Without a review, both brand and product name are set to null.
            mboundView5.setText(reviewItem != null ? reviewItem.getBrand() : null);
            mboundView6.setText(reviewItem != null ? reviewItem.getProductName() : null);
        }
        // These run even when this binding was clean, so each included binding applies its own
        // pending changes.
        executeBindingsOn(contentLayout);
        executeBindingsOn(ratingLayout);
        executeBindingsOn(writerLayout);
        executeBindingsOn(productLayout);
    }
}
