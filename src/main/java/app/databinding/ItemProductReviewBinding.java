/*
 * Binds one product review row to a Review, its image list, and a set of texts and flags, all
 * stored in fields of ReviewItemBinding. Three view ids give the author, content and header
 * includes; the constructor wraps each with its own bind method and passes them to the base class.
 * Two more text views are taken from slots 4 and 5. Every setter writes its field, raises the
 * single shared dirty bit and requests a rebind, so executeBindings rebuilds the whole row from
 * the current fields on each pass. That pass sets the author name and time and switches between
 * the header and the author and content blocks on the blocked flag. It also fills the content
 * texts, like and scrap state, and refreshes the image adapter's list.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;
import kr.co.dralero.valrazo.BR;

/**
 * Binds layout/item_product_review (res/layout/item_product_review.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 * author_layout, content_layout and header include plain layouts, bound by their view bindings.
 */
public class ItemProductReviewBinding extends app.databinding.ReviewItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 must match the indexes the constructor wraps as author, content and header,
        // in that order.
        sViewsWithIds.put(ViewIds.author_layout, 1);
        sViewsWithIds.put(ViewIds.content_layout, 2);
        sViewsWithIds.put(ViewIds.header, 3);
    }

    private long mDirtyFlags = -1;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;

    public ItemProductReviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: index 0, the three includes at 1 to 3, and the two text views at 4 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemProductReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each include is wrapped by its own binding's bind, so its child views are reached as
        // fields such as contentLayout.likeLayout.likeBtn.
        super(bindingComponent, root, 0
            , app.databinding.ProductReviewItemAuthorBinding.bind((View) bindings[1])
            , app.databinding.ProductReviewItemContentBinding.bind((View) bindings[2])
            , app.databinding.ProductReviewItemHeaderBinding.bind((View) bindings[3]));
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Queues the first pass, which sets the visibilities from the default flag values before
        // any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids are tested in turn; a wrong type throws ClassCastException, and an id matching none
        // of the fourteen returns false.
        if (BR.review == variableId) {
            setReview((review2.Review) variable);
        } else if (BR.images == variableId) {
            setImages((java.util.List) variable);
        } else if (BR.scrapped == variableId) {
            // Casts to Boolean and unboxes into a boolean parameter, so a null value for any
            // boolean or int variable throws NullPointerException.
            setScrapped((Boolean) variable);
        } else if (BR.reviewContentText == variableId) {
            setReviewContentText((java.lang.CharSequence) variable);
        } else if (BR.reviewTitleText == variableId) {
            setReviewTitleText((java.lang.CharSequence) variable);
        } else if (BR.isLiked == variableId) {
            setIsLiked((Boolean) variable);
        } else if (BR.isAdvertising == variableId) {
            setIsAdvertising((Boolean) variable);
        } else if (BR.likeCount == variableId) {
            setLikeCount((Integer) variable);
        } else if (BR.isExpanded == variableId) {
            setIsExpanded((Boolean) variable);
        } else if (BR.collapsed == variableId) {
            setCollapsed((Boolean) variable);
        } else if (BR.expanded == variableId) {
            setExpanded((Boolean) variable);
        } else if (BR.blocked == variableId) {
            setBlocked((Boolean) variable);
        } else if (BR.userProfile == variableId) {
            setUserProfile((app.user2.UserProfile) variable);
        } else if (BR.viewMore == variableId) {
            setViewMore((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setReview(@Nullable review2.Review review) {
        // Every setter writes its field outside the lock and only flips the shared bit inside it.
        this.mReview = review;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.review);
        super.requestRebind();
    }

    @Override
    public void setImages(@Nullable java.util.List images) {
        this.mImages = images;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.images);
        super.requestRebind();
    }

    @Override
    public void setScrapped(boolean scrapped) {
        this.mScrapped = scrapped;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.scrapped);
        super.requestRebind();
    }

    @Override
    public void setReviewContentText(@Nullable java.lang.CharSequence reviewContentText) {
        this.mReviewContentText = reviewContentText;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.reviewContentText);
        super.requestRebind();
    }

    @Override
    public void setReviewTitleText(@Nullable java.lang.CharSequence reviewTitleText) {
        this.mReviewTitleText = reviewTitleText;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.reviewTitleText);
        super.requestRebind();
    }

    @Override
    public void setIsLiked(boolean isLiked) {
        this.mIsLiked = isLiked;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isLiked);
        super.requestRebind();
    }

    @Override
    public void setIsAdvertising(boolean isAdvertising) {
        this.mIsAdvertising = isAdvertising;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isAdvertising);
        super.requestRebind();
    }

    @Override
    public void setLikeCount(int likeCount) {
        this.mLikeCount = likeCount;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.likeCount);
        super.requestRebind();
    }

    @Override
    public void setIsExpanded(boolean isExpanded) {
        this.mIsExpanded = isExpanded;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isExpanded);
        super.requestRebind();
    }

    @Override
    public void setCollapsed(boolean collapsed) {
        this.mCollapsed = collapsed;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.collapsed);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.mExpanded = expanded;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.expanded);
        super.requestRebind();
    }

    @Override
    public void setBlocked(boolean blocked) {
        this.mBlocked = blocked;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.blocked);
        super.requestRebind();
    }

    @Override
    public void setUserProfile(@Nullable app.user2.UserProfile userProfile) {
        this.mUserProfile = userProfile;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.userProfile);
        super.requestRebind();
    }

    @Override
    public void setViewMore(boolean viewMore) {
        this.mViewMore = viewMore;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewMore);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Read and clear under the lock, so a setter running during this pass sets the bit
            // again and triggers another pass.
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The review row: author line, the good/bad/other texts, its photos, like/scrap state and "view more";
            // a blocked author's row shows only the header line.
            mboundView4.setText(mReview != null ? mReview.getUserName() : null);
            mboundView5.setText(mReview != null ? mReview.getDisplayTime() : null);
            // Blocked is an either-or switch: with mBlocked true only the header shows and the
            // author and content blocks are GONE; with false it is the reverse.
            header.getRoot().setVisibility(mBlocked ? View.VISIBLE : View.GONE);
            authorLayout.getRoot().setVisibility(mBlocked ? View.GONE : View.VISIBLE);
            contentLayout.getRoot().setVisibility(mBlocked ? View.GONE : View.VISIBLE);
            // The good text box receives reviewContentText and the bad text box receives
            // reviewTitleText.
            contentLayout.contentItemGoodBtn.contentItemDesc.setText(mReviewContentText);
            contentLayout.contentItemBadBtn.contentItemDesc.setText(mReviewTitleText);
            // The third content box shows the review's additional text, or nothing when there is
            // no review.
            contentLayout.contentItemSecondUsage.contentItemDesc.setText(mReview != null ? mReview.getAdditionText() : null);
            // Read directly from the primitive field; the field's default is false until
            // setViewMore runs.
            contentLayout.viewMoreBtn.setVisibility(mViewMore ? View.VISIBLE : View.GONE);
            contentLayout.likeLayout.likeBtn.setSelected(mIsLiked);
            // The label is the product_review_like string, a space and the count; for example, a
            // likeCount of 12 appends " 12".
            contentLayout.likeLayout.likeBtn.setText(contentLayout.likeLayout.likeBtn.getResources().getString(app.res.StringRes.product_review_like) + " " + mLikeCount);
            authorLayout.scrap.setSelected(mScrapped);
            // Images are pushed only when the recycler already has a ReviewImageAdapter; otherwise
            // they wait for a pass after an adapter is attached.
            if (contentLayout.reviewContentImageRecyclerView.getAdapter() instanceof kr.co.dralero.valrazo.presentation.common.adapter.ReviewImageAdapter) {
                kr.co.dralero.valrazo.presentation.common.adapter.ReviewImageAdapter imageAdapter = (kr.co.dralero.valrazo.presentation.common.adapter.ReviewImageAdapter) contentLayout.reviewContentImageRecyclerView.getAdapter();
                // Clearing before adding replaces the adapter's list in place, so a null images
                // value leaves it empty rather than keeping old photos.
                imageAdapter.getReviewImageUrlList().clear();
                if (mImages != null) imageAdapter.getReviewImageUrlList().addAll(mImages);
                // A full refresh is needed because the list was changed directly, not through
                // per-item notifications.
                imageAdapter.notifyDataSetChanged();
            }
        }
    }
}
