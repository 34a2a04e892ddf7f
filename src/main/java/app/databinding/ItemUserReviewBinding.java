/*
 * Builds a user review row from five included layouts and five text views of its own. The
 * variables arrive through setters or setVariable and all share one dirty bit. executeBindings
 * reads the review object to fill the author line and the product line, pushes values into the
 * included bindings, and then runs each included binding's own pass. invalidateAll,
 * hasPendingBindings and setLifecycleOwner are each forwarded to the five included bindings, so
 * the row and its parts stay in step.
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
 * Binds layout/item_user_review (res/layout/item_user_review.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemUserReviewBinding extends app.databinding.UserReviewItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots in total. The includes entry for the root at index 0 puts the five included
        // layouts in slots 1 to 5, each matched by its tag name and layout id, which leaves slots
        // 6 to 10 for the text views.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[] {"layout_review_blind_cover", "layout_review_content", "layout_review_lock_cover", "layout_review_product_a", "layout_review_rating"}, new int[] {1, 2, 3, 4, 5}, new int[] {LayoutIds.layout_review_blind_cover, LayoutIds.layout_review_content, LayoutIds.layout_review_lock_cover, LayoutIds.layout_review_product_a, LayoutIds.layout_review_rating});
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView7;
    private final android.widget.TextView mboundView8;
    private final android.widget.TextView mboundView9;
    private final android.widget.TextView mboundView10;

    public ItemUserReviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the included slots with their bindings rather than plain views, which
        // is why the constructor casts slots 1 to 5 to binding types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemUserReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (app.databinding.ReviewBlindCoverMenuBase) bindings[1]
            , (app.databinding.LayoutReviewContentBinding) bindings[2]
            , (app.databinding.ReviewFooterBinding) bindings[3]
            , (app.databinding.LayoutReviewProductABinding) bindings[4]
            , (app.databinding.BindingLayoutReviewRatingBinding) bindings[5]);
        // Registering each included binding as contained by this one makes their rebind requests
        // go through this binding, so a change inside an include schedules this row's pass.
        setContainedBinding(this.headerBinding);
        setContainedBinding(this.contentBinding);
        setContainedBinding(this.photoBinding);
        setContainedBinding(this.footerBinding);
        setContainedBinding(this.actionBinding);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        setRootTag(root);
        // Must come after the five includes are registered and the text views are assigned, since
        // invalidateAll calls into every included binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Each include is invalidated too, so a full rebind also rewrites the views the includes
        // own.
        headerBinding.invalidateAll();
        contentBinding.invalidateAll();
        photoBinding.invalidateAll();
        footerBinding.invalidateAll();
        actionBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row counts as pending if any include has pending work. The includes are checked in
        // the same order as in invalidateAll, and the first true ends the check.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        if (photoBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (actionBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.hasPhotos == variableId) {
            // The boolean setters take a non-null Boolean, because a null fails when it is
            // unboxed.
            setHasPhotos((Boolean) variable);
        } else if (BR.isMine == variableId) {
            setIsMine((Boolean) variable);
        } else if (BR.isLiked == variableId) {
            setIsLiked((Boolean) variable);
        } else if (BR.rating == variableId) {
            setRating((Integer) variable);
        } else if (BR.isExpanded == variableId) {
            setIsExpanded((Boolean) variable);
        } else if (BR.isLongReview == variableId) {
            setIsLongReview((Boolean) variable);
        } else if (BR.isHelpful == variableId) {
            setIsHelpful((Boolean) variable);
        } else if (BR.user == variableId) {
            setUser((review2.Review) variable);
        } else if (BR.images == variableId) {
            // images is a raw List, and its elements are copied into the image adapter's URL list
            // on the next pass.
            setImages((java.util.List) variable);
        } else if (BR.reviewStats == variableId) {
            setReviewStats((app.user2.UserProfile) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setHasPhotos(boolean hasPhotos) {
        // Every setter follows the same pattern: store the field, set bit 1, notify by its BR id
        // and schedule a rebind. Several setters in a row therefore still produce one pass.
        this.mHasPhotos = hasPhotos;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.hasPhotos);
        super.requestRebind();
    }

    @Override
    public void setIsMine(boolean isMine) {
        this.mIsMine = isMine;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isMine);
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
    public void setRating(int rating) {
        this.mRating = rating;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.rating);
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
    public void setIsLongReview(boolean isLongReview) {
        this.mIsLongReview = isLongReview;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isLongReview);
        super.requestRebind();
    }

    @Override
    public void setIsHelpful(boolean isHelpful) {
        this.mIsHelpful = isHelpful;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isHelpful);
        super.requestRebind();
    }

    @Override
    public void setUser(@Nullable review2.Review user) {
        this.mUser = user;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.user);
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
    public void setReviewStats(@Nullable app.user2.UserProfile reviewStats) {
        this.mReviewStats = reviewStats;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.reviewStats);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so that LiveData bound inside the includes is observed with the same owner as
        // the row.
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        contentBinding.setLifecycleOwner(lifecycleOwner);
        photoBinding.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
        actionBinding.setLifecycleOwner(lifecycleOwner);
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
            // Clearing the flags under the lock lets a setter called during the pass schedule the
            // next one.
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The review row: the blind cover only for a blinded review, the author line, the good/bad/other
            // texts and photos, "view more" while more text is hidden, and the reviewed product.
            java.lang.CharSequence statusText = mUser != null ? mUser.getStatusText() : null;
            // isBlindOther alone decides the blind flag, and a null review means not blind.
            headerBinding.setBlind(mUser != null && mUser.isBlindOther());
            headerBinding.setTitle(statusText);
            // The header include is shown only when there is a status text. With a null review or
            // a null status text it is GONE and takes no space.
            headerBinding.getRoot().setVisibility(statusText != null ? View.VISIBLE : View.GONE);
            // The author name, profile text and display time fill the three author-line views, and
            // a null review clears all three.
            mboundView6.setText(mUser != null ? mUser.getUserName() : null);
            mboundView7.setText(mUser != null ? mUser.getProfileText() : null);
            mboundView8.setText(mUser != null ? mUser.getDisplayTime() : null);
            // The rating falls back to 0 when no review is set.
            actionBinding.setRating(mUser != null ? mUser.getRating() : 0);
            contentBinding.setGoodContent(mUser != null ? mUser.getGoodText() : null);
            contentBinding.setBadContent(mUser != null ? mUser.getBadText() : null);
            contentBinding.additionText.setText(mUser != null ? mUser.getAdditionText() : null);
            contentBinding.moreButton.setVisibility(mIsHelpful ? View.VISIBLE : View.GONE);
            // The image list is refilled only when its adapter is a ReviewImageAdapter. With no
            // adapter, or with any other adapter, the images are not touched.
            if (contentBinding.imageList.getAdapter() instanceof kr.co.dralero.valrazo.presentation.common.adapter.ReviewImageAdapter) {
                kr.co.dralero.valrazo.presentation.common.adapter.ReviewImageAdapter imageAdapter = (kr.co.dralero.valrazo.presentation.common.adapter.ReviewImageAdapter) contentBinding.imageList.getAdapter();
                // Clearing before adding replaces the list instead of appending, so a recycled row
                // does not keep the previous review's images. A null images value leaves the list
                // empty.
                imageAdapter.getReviewImageUrlList().clear();
                if (mImages != null) imageAdapter.getReviewImageUrlList().addAll(mImages);
                // notifyDataSetChanged redraws the whole list because its contents were replaced
                // in place.
                imageAdapter.notifyDataSetChanged();
            }
            mboundView9.setText(mUser != null ? mUser.getBrand() : null);
            mboundView10.setText(mUser != null ? mUser.getProductName() : null);
        }
        // The includes' own passes run after this binding has pushed values into them, so they
        // show the new values in the same frame. They also run when this binding had nothing
        // dirty, which flushes changes made only inside an include.
        executeBindingsOn(headerBinding);
        executeBindingsOn(contentBinding);
        executeBindingsOn(photoBinding);
        executeBindingsOn(footerBinding);
        executeBindingsOn(actionBinding);
    }
}
