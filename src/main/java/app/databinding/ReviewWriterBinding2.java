/*
 * Fills the review writer views from four variables (review, user, bookmarked and hideBookmark)
 * and forwards values to two included bindings for the rating and the original product. Each
 * setter stores its value and sets one bit in dirtyFlags; executeBindings takes and clears those
 * bits under the object lock and recomputes only the views whose input bits are set. The bits are
 * 1 and 2 for whole-binding changes of the included layouts, 4 review, 8 hideBookmark, 16
 * bookmarked, 32 user and 64 full invalidate. A review whose user id equals the viewer's hides the
 * bookmark button and shows the owner menu.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.databinding.adapters.ImageViewBindingAdapter;

import androidx.appcompat.content.res.AppCompatResources;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.res.DrawableRes;
import kr.co.dralero.valrazo.BR;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.user2.UserProfile;
import app.image2.ImageLoadHelper;
import image2.ImageSize;
import review2.Review;

public class ReviewWriterBinding2 extends ReviewWriterBinding {

    /**
     * includedLayouts tells mapBindings which slots hold included layouts, and viewsWithIds maps
     * view ids to slots 9 and 10; the static block fills both.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewsWithIds;
    // Bit flags of the bindings that still have to be executed
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final ImageView profileImage;
    public final TextView nicknameText;
    public final TextView productInfoText;
    public final TextView labelText;

    public ReviewWriterBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and fills an array of 11 slots, which the second
        // constructor then splits up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
    }

    public ReviewWriterBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 5 to 10 go to the superclass: 8 and 7 are the included original product and rating
        // bindings, and 9 and 10 are the id-mapped LinearLayout and FrameLayout. The 2 is the
        // number of observed local fields, ids 0 and 1 in onFieldChange.
        super(bindingComponent, view, 2, (BindingLayoutOriginalProductBinding) bindings[8], (BindingLayoutReviewRatingBinding) bindings[7], (FrameLayout) bindings[10], (ImageView) bindings[6], (LinearLayout) bindings[9], (ImageView) bindings[5]);
        setContainedBinding(this.originalProductLayout);
        setContainedBinding(this.reviewRatingLayout);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each captured view has its tag cleared, so the tag is null after construction.
        this.rootLayout.setTag(null);
        this.profileImage = (ImageView) bindings[1];
        this.profileImage.setTag(null);
        this.nicknameText = (TextView) bindings[2];
        this.nicknameText.setTag(null);
        this.productInfoText = (TextView) bindings[3];
        this.productInfoText.setTag(null);
        this.labelText = (TextView) bindings[4];
        this.labelText.setTag(null);
        this.ownerMenuButton.setTag(null);
        this.bookmarkButton.setTag(null);
        setRootTag(view);
        // invalidateAll replaces the initial -1 flags with bit 64 and schedules the first full
        // rebind.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is originalProductLayout (dirty bit 1) and field 1 is reviewRatingLayout
        // (dirty bit 2); any other id reports no change.
        if (localFieldId != 0) {
            return localFieldId != 1 ? false : onChangeReviewRatingLayout((BindingLayoutReviewRatingBinding) object, fieldId);
        }
        return onChangeOriginalProductLayout((BindingLayoutOriginalProductBinding) object, fieldId);
    }

    public final boolean onChangeOriginalProductLayout(BindingLayoutOriginalProductBinding binding, int fieldId) {
        // Only a whole-binding change (BR._all) marks the bit; specific property ids are ignored
        // and return false.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeReviewRatingLayout(BindingLayoutReviewRatingBinding binding, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own dirty bits are checked under the lock first, and the included
            // bindings are asked only when none are set.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.reviewRatingLayout.hasPendingBindings() || this.originalProductLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment rather than an OR: bit 64 is in every mask in executeBindings,
            // so every view update runs on the next pass.
            this.dirtyFlags = 64;
        }
        // The included bindings are invalidated too, since this binding's flags do not cover their
        // state.
        this.reviewRatingLayout.invalidateAll();
        this.originalProductLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.reviewRatingLayout.setLifecycleOwner(lifecycleOwner);
        this.originalProductLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes a variable id to its typed setter and returns false for ids this layout does not
        // declare. The Boolean casts unbox, so a null value for hideBookmark or bookmarked throws
        // NullPointerException.
        if (BR.review == variableId) {
            setReview((Review) variable);
        } else if (BR.hideBookmark == variableId) {
            setHideBookmark((Boolean) variable);
        } else if (BR.bookmarked == variableId) {
            setBookmarked((Boolean) variable);
        } else {
            if (BR.user != variableId) {
                return false;
            }
            setUser((UserProfile) variable);
        }
        return true;
    }

    @Override
    public void setHideBookmark(boolean hideBookmark) {
        // Each setter follows the same order: store the value, OR in its own bit under the lock (8
        // here, 16 bookmarked, 4 review, 32 user), notify observers, then request a rebind.
        this.hideBookmark = hideBookmark;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.hideBookmark);
        super.requestRebind();
    }

    @Override
    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.bookmarked);
        super.requestRebind();
    }

    @Override
    public void setReview(Review review) {
        this.review = review;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.review);
        super.requestRebind();
    }

    @Override
    public void setUser(UserProfile userProfile) {
        this.user = userProfile;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    // Applies only the bindings whose dirty bits are set
    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a setter that runs during this
            // pass sets fresh bits and triggers another pass, so its change is not lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Review review = this.review;
        boolean hideBookmark = this.hideBookmark;
        boolean bookmarked = this.bookmarked;
        UserProfile userProfile = this.user;
        // 108 is 64|32|8|4 (invalidate, user, hideBookmark, review), which covers every input that
        // decides whether the viewer wrote the review or whether the bookmark is hidden.
        long writerFlags = flags & 108;
        Drawable bookmarkDrawable = null;
        int bookmarkVisibility = 0;
        boolean isWriter;
        String nickname;
        int rating;
        String productName;
        int productId;
        int productVisibility;
        int labelVisibility;
        String profileImageUrl;
        int menuVisibility;
        String dateText;
        if (writerFlags != 0) {
            String writerId = review != null ? review.getUserId() : null;
            String userId = userProfile != null ? userProfile.getUserId() : null;
            // The viewer counts as the writer only when the review's user id is non-null and equal
            // to the profile's; a null review or null user gives false.
            isWriter = writerId != null ? writerId.equals(userId) : false;
            if (writerFlags != 0) {
                flags |= isWriter ? 4096L : 2048L;
            }
            if ((flags & 100) != 0) {
                flags |= isWriter ? 65536L : 32768L;
            }
            // 100 is 64|32|4, the mask without hideBookmark. Under it a non-writer gets GONE (8)
            // for the owner menu: a review by user "a" viewed by user "b" hides the menu.
            menuVisibility = (flags & 100) != 0 && !isWriter ? 8 : 0;
            // 68 is 64|4, so the review-derived texts, image and product values are recomputed
            // only when the review changed or on a full invalidate.
            long reviewFlags = flags & 68;
            if (reviewFlags != 0) {
                Review.OriginalProduct originalProduct;
                int score;
                if (review != null) {
                    dateText = review.getDisplayTime();
                    score = review.getRating();
                    nickname = review.getUserName();
                    originalProduct = review.getOriginalProduct();
                    profileImageUrl = review.getUserImageUrl();
                } else {
                    nickname = null;
                    dateText = null;
                    originalProduct = null;
                    profileImageUrl = null;
                    score = 0;
                }
                rating = score;
                boolean hasOriginalProduct = originalProduct != null;
                if (reviewFlags != 0) {
                    flags |= hasOriginalProduct ? 262144L : 131072L;
                }
                if (originalProduct != null) {
                    productName = originalProduct.getName();
                    productId = originalProduct.getId();
                } else {
                    productName = null;
                    productId = 0;
                }
                // The original product block is GONE (8) when the review has no original product
                // and VISIBLE (0) otherwise.
                productVisibility = hasOriginalProduct ? 0 : 8;
            } else {
                // These defaults never reach the views, because the block under mask 68 below is
                // skipped whenever bits 4 and 64 are both clear.
                nickname = null;
                productName = null;
                dateText = null;
                profileImageUrl = null;
                rating = 0;
                productVisibility = 0;
                productId = 0;
            }
            long viewerFlags = flags & 100;
            if (viewerFlags != 0) {
                // The label is shown only when review.isOwnedBy(user) returns true, and it is GONE
                // if either value is null.
                boolean shown = review != null && userProfile != null ? review.isOwnedBy(userProfile) : false;
                if (viewerFlags != 0) {
                    flags |= shown ? 256L : 128L;
                }
                labelVisibility = shown ? 0 : 8;
            } else {
                labelVisibility = 0;
            }
        } else {
            profileImageUrl = null;
            nickname = null;
            dateText = null;
            productName = null;
            rating = 0;
            isWriter = false;
            productVisibility = 0;
            productId = 0;
            menuVisibility = 0;
            labelVisibility = 0;
        }
        int placeholder = (flags & 68) != 0 ? DrawableRes.profile : 0;
        // 80 is 64|16, so the bookmark icon is resolved again only when bookmarked changes or on a
        // full invalidate: the active icon for true, the default icon for false.
        long bookmarkFlags = flags & 80;
        if (bookmarkFlags != 0) {
            if (bookmarkFlags != 0) {
                flags |= bookmarked ? 16384L : 8192L;
            }
            bookmarkDrawable = bookmarked ? AppCompatResources.getDrawable(this.bookmarkButton.getContext(), DrawableRes.ic_bookmark_active_24) : AppCompatResources.getDrawable(this.bookmarkButton.getContext(), DrawableRes.ic_bookmark_default_24);
        }
        long hideFlags = flags & 108;
        if (hideFlags != 0) {
            // The writer never sees the bookmark button, because isWriter forces hidden; otherwise
            // hideBookmark decides, so isWriter false with hideBookmark true gives GONE (8).
            boolean hidden = isWriter ? true : hideBookmark;
            if (hideFlags != 0) {
                flags |= hidden ? 1024L : 512L;
            }
            if (hidden) {
                bookmarkVisibility = 8;
            }
        }
        // From here the views are written. Each block tests the mask of the inputs it reads, so a
        // pass with only bit 16 set touches just the bookmark drawable.
        if ((68 & flags) != 0) {
            this.originalProductLayout.getRoot().setVisibility(productVisibility);
            this.originalProductLayout.setProductId(productId);
            this.originalProductLayout.setProductName(productName);
            this.reviewRatingLayout.setRating(rating);
            this.reviewRatingLayout.setDateText(dateText);
            ImageLoadHelper.loadCroppedResized(this.profileImage, profileImageUrl, ImageSize.S, true, placeholder);
            TextViewBindingAdapter.setText(this.nicknameText, nickname);
        }
        // 72 is 64|8: the rating layout gets the raw hideBookmark value, not the writer-adjusted
        // value used for the button.
        if ((72 & flags) != 0) {
            this.reviewRatingLayout.setHideBookmark(hideBookmark);
        }
        if ((flags & 100) != 0) {
            this.reviewRatingLayout.setMyReview(isWriter);
            // The detail text is rebuilt from the review's age, skin type, sensitivity, atopy and
            // trouble plus the user, and is set to null when there is no review.
            TextViewBindingAdapter.setText(this.productInfoText, review != null ? Review.util.buildDetailText(review.getAge(), review.getSkinType(), review.getSensitive(), review.getAtopy(), review.getTrouble(), userProfile) : null);
            this.labelText.setVisibility(labelVisibility);
            this.ownerMenuButton.setVisibility(menuVisibility);
        }
        if ((80 & flags) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.bookmarkButton, bookmarkDrawable);
        }
        if ((flags & 108) != 0) {
            // The visibility is written under the wide 108 mask because both isWriter and
            // hideBookmark feed it.
            this.bookmarkButton.setVisibility(bookmarkVisibility);
        }
        // The included bindings run their own pending bindings last, after receiving the values
        // set on them above.
        executeBindingsOn(this.reviewRatingLayout);
        executeBindingsOn(this.originalProductLayout);
    }

    static {
        // The eleven slots match the count passed to mapBindings; the root at slot 0 includes the
        // rating layout into slot 7 and the original product layout into slot 8.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(11);
        includedLayouts = includes;
        includes.setIncludes(0, new String[]{"layout_review_rating", "layout_original_product"}, new int[]{7, 8}, new int[]{LayoutIds.layout_review_rating, LayoutIds.layout_original_product});
        viewsWithIds = new SparseIntArray();
        // These two views are found by their ids and land in slots 9 and 10, which the constructor
        // casts to LinearLayout and FrameLayout.
        viewsWithIds.put(ViewIds.review_writer_profile, 9);
        viewsWithIds.put(ViewIds.review_writer_button_container, 10);
    }
}
