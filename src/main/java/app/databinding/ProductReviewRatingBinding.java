/*
 * Binds a product review summary: an average rating with a progress bar, five per-score rating
 * bars, up to two inline reviews with writer headers and block covers, a photo strip, a contents
 * title with a more link, and a write-review prompt. Each setter stores its value, sets its own
 * bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears the flags under
 * the lock. It then recomputes text, visibility and colours only for the groups whose bits are
 * set, writes them to views and child bindings, and finally runs each child binding. invalidateAll
 * sets a bit that every group's mask contains, so the first pass after construction fills every
 * view.
 */
package app.databinding;

import androidx.databinding.adapters.ViewBindingAdapter;

import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.databinding.adapters.Converters;

import androidx.appcompat.content.res.AppCompatResources;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ColorRes;
import app.res.DrawableRes;
import kr.co.dralero.valrazo.BR;
import app.res.LayoutIds;
import app.res.StringRes;
import app.res.ViewIds;
import app.user2.UserProfile;
import review2.Review;

import java.util.List;

import kotlin.Pair;

import kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewList.ReviewContentView;
import kr.co.dralero.valrazo.presentation.util.RecyclerViewUtilsKt;
import kr.co.dralero.valrazo.presentation.view.ViewStyle;

/**
 * Variables such as mRating, mReviews or mUser and several views such as contentsTitle or
 * secondReviewLayout are not declared here and come from RatingBindingBase; this class adds the
 * remaining views and the whole binding pass.
 */
public class ProductReviewRatingBinding extends RatingBindingBase {

    /**
     * Describes 28 binding slots; the setIncludes calls below say which slots are filled by
     * included layouts and under which parent slot each sits.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(28);
    /**
     * Views that have an id but no binding expression, mapped from view id to binding slot so
     * mapBindings can place them in the array.
     */
    public static final SparseIntArray sViewsWithIds;
    // one bit per changed variable or observed child binding
    public long mDirtyFlags = -1L;
    /**
     * Root view of the layout, binding slot 0.
     */
    public final LinearLayout mboundView0;
    /**
     * Slot 1; shows the writer name, or the write_review string when that name is null or empty.
     */
    public final TextView writeReviewText;
    /**
     * Block cover of the second inline review (slot 23); visible only while secondReviewMine is
     * true.
     */
    public final ReviewBlockUserCoverBinding secondBlockUserCover;
    /**
     * Slot 12; text built from the more_reviews string with primaryCount as its argument.
     */
    public final TextView moreReviewsText;
    /**
     * Slot 2; hidden when the review list is null or empty, shown otherwise.
     */
    public final LinearLayout reviewContentLayout;
    /**
     * Slot 4; average rating formatted with the format_rating string.
     */
    public final TextView ratingText;
    public final LinearLayout ratingBarsLayout;
    /**
     * Child bindings for scores 5 down to 1 (slots 15 to 19); each gets its fixed score, two tag
     * flags and a pair of counts from ratingBadges.
     */
    public final RatingProgressBarBinding ratingBar5;
    public final RatingProgressBarBinding ratingBar4;
    public final RatingProgressBarBinding ratingBar3;
    public final RatingProgressBarBinding ratingBar2;
    public final RatingProgressBarBinding ratingBar1;
    /**
     * Block cover of the first inline review (slot 21); visible only while firstReviewMine is
     * true.
     */
    public final ReviewBlockUserCoverBinding firstBlockUserCover;
    /**
     * Slot 9; the divider shares the second review's visibility, so it only appears when there are
     * at least two reviews.
     */
    public final View reviewDivider;

    static {
        // included layouts: the contents title, five rating bars and the two review writer blocks
        sIncludes.setIncludes(0, new String[]{"component_contents_title"}, new int[]{14}, new int[]{LayoutIds.component_contents_title});
        // The five rating bars all inflate the same layout under slot 6 at slots 15 to 19; the
        // array order gives the score-5 bar the lowest slot.
        String[] ratingLayouts = {"layout_rating_progressbar", "layout_rating_progressbar", "layout_rating_progressbar",
                "layout_rating_progressbar", "layout_rating_progressbar"};
        int[] ratingIndexes = {15, 16, 17, 18, 19};
        int[] ratingLayoutIds = new int[5];
        int layoutRatingProgressbar = LayoutIds.layout_rating_progressbar;
        ratingLayoutIds[0] = layoutRatingProgressbar;
        ratingLayoutIds[1] = layoutRatingProgressbar;
        ratingLayoutIds[2] = layoutRatingProgressbar;
        ratingLayoutIds[3] = layoutRatingProgressbar;
        ratingLayoutIds[4] = layoutRatingProgressbar;
        sIncludes.setIncludes(6, ratingLayouts, ratingIndexes, ratingLayoutIds);
        // Each inline review includes a writer header followed by a block cover, so header and
        // cover always sit in consecutive slots.
        String[] reviewLayouts = {"layout_review_writer", "layout_review_block_user_cover"};
        int[] firstReviewIndexes = {20, 21};
        int[] secondReviewLayoutIds = new int[2];
        int[] firstReviewLayoutIds = new int[2];
        // The two layout ids are read once into the first review's array and copied into the
        // second review's array, so both reviews inflate identical layouts.
        int writerLayoutId = firstReviewLayoutIds[0] = LayoutIds.layout_review_writer;
        int blockCoverLayoutId = firstReviewLayoutIds[1] = LayoutIds.layout_review_block_user_cover;
        secondReviewLayoutIds[0] = writerLayoutId;
        secondReviewLayoutIds[1] = blockCoverLayoutId;
        // First review: header at slot 20 and cover at 21 under parent slot 8; the next call puts
        // the second review's pair at 22 and 23 under slot 10.
        sIncludes.setIncludes(8, reviewLayouts, firstReviewIndexes, firstReviewLayoutIds);
        sIncludes.setIncludes(10, new String[]{"layout_review_writer", "layout_review_block_user_cover"}, new int[]{22, 23}, secondReviewLayoutIds);
        // Slots 24 to 27 are filled by id lookup and passed straight to the base constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.btn_write_review, 24);
        sViewsWithIds.put(ViewIds.rating_divider, 25);
        sViewsWithIds.put(ViewIds.layout_first_review_content, 26);
        sViewsWithIds.put(ViewIds.layout_second_review_content, 27);
    }

    /**
     * Collects all 28 views and included bindings from the inflated tree, then hands the array to
     * the main constructor.
     */
    public ProductReviewRatingBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 28, sIncludes, sViewsWithIds));
    }

    /**
     * Observer callback for local field 2; only a change reported for all fields (BR._all) marks
     * bit 4 and returns true, and any other field id returns false without marking anything.
     */
    public final boolean onChangeTitleViewModel(ComponentContentsTitleBinding componentContentsTitleBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x200 drives only the write-review text; notifyPropertyChanged informs outside observers
     * and requestRebind schedules the next executeBindings.
     */
    public void setWriterName(String writerName) {
        this.mWriterName = writerName;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.writerName);
        super.requestRebind();
    }

    public void setReviewCount(int reviewCount) {
        this.mReviewCount = reviewCount;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (contentsTitle.hasPendingBindings()) {
            return true;
        }
        if (ratingBar5.hasPendingBindings()) {
            return true;
        }
        if (ratingBar4.hasPendingBindings()) {
            return true;
        }
        if (ratingBar3.hasPendingBindings()) {
            return true;
        }
        if (ratingBar2.hasPendingBindings()) {
            return true;
        }
        if (ratingBar1.hasPendingBindings()) {
            return true;
        }
        if (layoutFirstReviewHeader.hasPendingBindings()) {
            return true;
        }
        if (firstBlockUserCover.hasPendingBindings()) {
            return true;
        }
        if (layoutSecondReviewHeader.hasPendingBindings()) {
            return true;
        }
        if (secondBlockUserCover.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 524288L;
        }
        contentsTitle.invalidateAll();
        ratingBar5.invalidateAll();
        ratingBar4.invalidateAll();
        ratingBar3.invalidateAll();
        ratingBar2.invalidateAll();
        ratingBar1.invalidateAll();
        layoutFirstReviewHeader.invalidateAll();
        firstBlockUserCover.invalidateAll();
        layoutSecondReviewHeader.invalidateAll();
        secondBlockUserCover.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                return onChangeTitleViewModel((ComponentContentsTitleBinding) object, fieldId);
            }
            return onChangeBlockViewModel((ReviewWriterBinding) object, fieldId);
        }
        return onChangeWriterViewModel((ReviewWriterBinding) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentsTitle.setLifecycleOwner(lifecycleOwner);
        ratingBar5.setLifecycleOwner(lifecycleOwner);
        ratingBar4.setLifecycleOwner(lifecycleOwner);
        ratingBar3.setLifecycleOwner(lifecycleOwner);
        ratingBar2.setLifecycleOwner(lifecycleOwner);
        ratingBar1.setLifecycleOwner(lifecycleOwner);
        layoutFirstReviewHeader.setLifecycleOwner(lifecycleOwner);
        firstBlockUserCover.setLifecycleOwner(lifecycleOwner);
        layoutSecondReviewHeader.setLifecycleOwner(lifecycleOwner);
        secondBlockUserCover.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object o) {
        if (BR.firstReviewScrapped == variableId) {
            setFirstReviewScrapped((Boolean) o);
        } else if (BR.rating == variableId) {
            setRating((Double) o);
        } else if (BR.secondReviewScrapped == variableId) {
            setSecondReviewScrapped((Boolean) o);
        } else if (BR.reviews == variableId) {
            setReviews((List) o);
        } else if (BR.primaryCount == variableId) {
            setPrimaryCount((Integer) o);
        } else if (BR.reviewCount == variableId) {
            setReviewCount((Integer) o);
        } else if (BR.writerName == variableId) {
            setWriterName((String) o);
        } else if (BR.firstReviewMine == variableId) {
            setFirstReviewMine((Boolean) o);
        } else if (BR.secondReviewMine == variableId) {
            setSecondReviewMine((Boolean) o);
        } else if (BR.user == variableId) {
            setUser((UserProfile) o);
        } else if (BR.reviewImages == variableId) {
            setReviewImages((List) o);
        } else if (BR.tags == variableId) {
            setTags((List) o);
        } else if (BR.summaryRating == variableId) {
            setSummaryRating((Double) o);
        } else if (BR.onClickReviewMore == variableId) {
            setOnClickReviewMore((View.OnClickListener) o);
        } else if (BR.ratingBadges == variableId) {
            setRatingBadges((List) o);
        } else {
            // Unknown ids end here and return false without changing any state.
            if (BR.sortOrder != variableId) {
                return false;
            }
            setSortOrder((Integer) o);
        }
        return true;
    }

    @Override
    public void setFirstReviewMine(boolean highlighted) {
        this.mFirstReviewMine = highlighted;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.firstReviewMine);
        super.requestRebind();
    }

    @Override
    public void setFirstReviewScrapped(boolean isAuthor) {
        this.mFirstReviewScrapped = isAuthor;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.firstReviewScrapped);
        super.requestRebind();
    }

    @Override
    public void setSecondReviewScrapped(boolean showReviewCount) {
        this.mSecondReviewScrapped = showReviewCount;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.secondReviewScrapped);
        super.requestRebind();
    }

    @Override
    public void setRating(double rating) {
        this.mRating = rating;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.rating);
        super.requestRebind();
    }

    @Override
    public void setSummaryRating(Double summaryRating) {
        this.mSummaryRating = summaryRating;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.summaryRating);
        super.requestRebind();
    }

    @Override
    public void setRatingBadges(List ratingBadges) {
        this.mRatingBadges = ratingBadges;
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.ratingBadges);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared in one locked step; a setter that runs after this point
        // sets its bit again and requests another pass, so its change is picked up then.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Every variable is copied to a local once, so the whole pass works on one consistent set
        // of values.
        boolean isAuthor = this.mFirstReviewScrapped;
        double rating = this.mRating;
        boolean showReviewCount = this.mSecondReviewScrapped;
        List reviewList = this.mReviews;
        int primaryCount = this.mPrimaryCount;
        String writerName = this.mWriterName;
        boolean highlighted = this.mFirstReviewMine;
        boolean isWritable = this.mSecondReviewMine;
        UserProfile userProfile = this.mUser;
        List primaryReviews = this.mReviewImages;
        List tags = this.mTags;
        Double summaryRating = this.mSummaryRating;
        View.OnClickListener onMoreClick = this.mOnClickReviewMore;
        List ratingBadges = this.mRatingBadges;
        int scaledScore;
        String ratingString;
        // Example: rating 4.3 is passed as Double 4.3 to the format_rating string, and
        // Review.toScaledScore(4.3) becomes the progress value; when the group is not dirty the
        // placeholders are never written.
        if ((dirtyFlags & 0x80010L) != 0L) {
            scaledScore = Review.toScaledScore(rating);
            ratingString = ratingText.getResources().getString(StringRes.format_rating, Double.valueOf(rating));
        } else {
            ratingString = null;
            scaledScore = 0;
        }
        // Visibility values here are View constants: 0 is VISIBLE and 8 is GONE.
        int gone = 8;
        int emptyVisibility;
        Review firstReview;
        int secondBackgroundColor;
        int firstReviewVisibility;
        int firstBackgroundColor;
        int reviewContentVisibility;
        Review secondReview;
        int secondReviewVisibility;
        // This group covers review visibility, the two review objects and their background
        // colours; it reruns when reviews (0x40) or user (0x1000) change, because the colours
        // depend on both.
        if ((dirtyFlags & 0x81040L) != 0L) {
            long reviewListDirty = dirtyFlags & 0x80040L;
            // Visibility depends only on the list, so it is recomputed only when reviews changed;
            // a user-only change leaves placeholders that are not written, because the visibility
            // writes below use the same 0x80040 mask.
            if (reviewListDirty != 0L) {
                int size;
                int sizeForEmpty;
                // A null list counts as empty. Example: two or more reviews show both blocks and
                // the divider, one review shows only the first block, and zero or null hides the
                // content layout and shows the empty state.
                if (reviewList != null) {
                    size = reviewList.size();
                    sizeForEmpty = reviewList.size();
                } else {
                    size = 0;
                    sizeForEmpty = 0;
                }
                boolean hasSecondReview = size > 1;
                boolean hasFirstReview = size > 0;
                boolean noReviews = sizeForEmpty == 0;
                if (reviewListDirty != 0L) {
                    dirtyFlags |= hasSecondReview ? 2097152L : 1048576L;
                }
                if ((dirtyFlags & 0x80040L) != 0L) {
                    dirtyFlags |= hasFirstReview ? 137438953472L : 68719476736L;
                }
                if ((dirtyFlags & 0x80040L) != 0L) {
                    dirtyFlags |= noReviews ? 8798240505856L : 4399120252928L;
                }
                if (hasSecondReview) {
                    secondReviewVisibility = 0;
                } else {
                    secondReviewVisibility = 8;
                }
                if (hasFirstReview) {
                    firstReviewVisibility = 0;
                } else {
                    firstReviewVisibility = 8;
                }
                reviewContentVisibility = noReviews ? 8 : 0;
                emptyVisibility = noReviews ? 0 : 8;
            } else {
                firstReviewVisibility = 0;
                secondReviewVisibility = 0;
                emptyVisibility = 0;
                reviewContentVisibility = 0;
            }
            // getFromList yields null for an index past the end of the list, so a one-item list
            // gives a null second review.
            if (reviewList != null) {
                secondReview = (Review) ViewDataBinding.getFromList(reviewList, 1);
                firstReview = (Review) ViewDataBinding.getFromList(reviewList, 0);
            } else {
                firstReview = null;
                secondReview = null;
            }
            // A review counts as the current user's own only when both its user id and the
            // profile's user id are present and equal; a null profile or a null review therefore
            // means not mine.
            String userId;
            if (userProfile != null) {
                userId = userProfile.getUserId();
            } else {
                userId = null;
            }
            String secondUserId;
            if (secondReview != null) {
                secondUserId = secondReview.getUserId();
            } else {
                secondUserId = null;
            }
            String firstUserId;
            if (firstReview != null) {
                firstUserId = firstReview.getUserId();
            } else {
                firstUserId = null;
            }
            boolean isSecondMine;
            if (secondUserId != null) {
                isSecondMine = secondUserId.equals(userId);
            } else {
                isSecondMine = false;
            }
            if ((dirtyFlags & 0x81040L) != 0L) {
                dirtyFlags |= isSecondMine ? 33554432L : 16777216L;
            }
            boolean isFirstMine;
            if (firstUserId != null) {
                isFirstMine = firstUserId.equals(userId);
            } else {
                isFirstMine = false;
            }
            if ((dirtyFlags & 0x81040L) != 0L) {
                dirtyFlags |= isFirstMine ? 134217728L : 67108864L;
            }
            // Each block's background is the highlight colour when the review is mine and white
            // otherwise; the colour is resolved against that block's own layout.
            LinearLayout secondLayout;
            int secondColorRes;
            if (isSecondMine) {
                secondLayout = secondReviewLayout;
                secondColorRes = ColorRes.my_review_highlight_bg;
            } else {
                secondLayout = secondReviewLayout;
                secondColorRes = ColorRes.white;
            }
            secondBackgroundColor = ViewDataBinding.getColorFromResource(secondLayout, secondColorRes);
            LinearLayout firstLayout;
            int firstColorRes;
            if (isFirstMine) {
                firstLayout = firstReviewLayout;
                firstColorRes = ColorRes.my_review_highlight_bg;
            } else {
                firstLayout = firstReviewLayout;
                firstColorRes = ColorRes.white;
            }
            firstBackgroundColor = ViewDataBinding.getColorFromResource(firstLayout, firstColorRes);
        } else {
            firstReview = null;
            secondReview = null;
            firstReviewVisibility = 0;
            reviewContentVisibility = 0;
            secondReviewVisibility = 0;
            emptyVisibility = 0;
            secondBackgroundColor = 0;
            firstBackgroundColor = 0;
        }
        // Title and more button depend on primaryCount. Example: 0 gives no arrow icon and no
        // button, 2 gives the arrow but still no button since two reviews are already shown
        // inline, and 3 shows both.
        long primaryCountDirty = dirtyFlags & 0x80080L;
        String moreReviewsString;
        int moreReviewsVisibility;
        Drawable titleIcon;
        String titleString;
        if (primaryCountDirty != 0L) {
            titleString = getRoot().getResources().getString(StringRes.review_primary_count, Integer.valueOf(primaryCount));
            moreReviewsString = moreReviewsText.getResources().getString(StringRes.more_reviews, Integer.valueOf(primaryCount));
            boolean hasReviews = primaryCount > 0;
            boolean hasMoreReviews = primaryCount > 2;
            if (primaryCountDirty != 0L) {
                dirtyFlags |= hasReviews ? 8589934592L : 4294967296L;
            }
            if ((dirtyFlags & 0x80080L) != 0L) {
                dirtyFlags |= hasMoreReviews ? 536870912L : 268435456L;
            }
            // A null icon is passed when there are no reviews, so the title shows no arrow.
            titleIcon = hasReviews ? AppCompatResources.getDrawable(getRoot().getContext(), DrawableRes.ic_arrow_right) : null;
            moreReviewsVisibility = hasMoreReviews ? 0 : 8;
        } else {
            moreReviewsString = null;
            titleString = null;
            titleIcon = null;
            moreReviewsVisibility = 0;
        }
        // A null or empty writer name is flagged here and replaced by the write_review string
        // further down.
        long writerNameDirty = dirtyFlags & 0x80200L;
        boolean writerNameEmpty;
        if (writerNameDirty != 0L) {
            writerNameEmpty = TextUtils.isEmpty(writerName);
            if (writerNameDirty != 0L) {
                dirtyFlags |= writerNameEmpty ? 549755813888L : 274877906944L;
            }
        } else {
            writerNameEmpty = false;
        }
        // firstReviewMine true shows the first block cover and false hides it.
        long highlightedDirty = dirtyFlags & 0x80400L;
        int firstBlockCoverVisibility;
        if (highlightedDirty != 0L) {
            if (highlightedDirty != 0L) {
                dirtyFlags |= highlighted ? 8388608L : 4194304L;
            }
            if (!highlighted) {
                firstBlockCoverVisibility = 8;
            } else {
                firstBlockCoverVisibility = 0;
            }
        } else {
            firstBlockCoverVisibility = 0;
        }
        // secondReviewMine true shows the second block cover and false hides it.
        long isWritableDirty = dirtyFlags & 0x80800L;
        int secondBlockCoverVisibility;
        if (isWritableDirty != 0L) {
            if (isWritableDirty != 0L) {
                dirtyFlags |= isWritable ? 2199023255552L : 1099511627776L;
            }
            if (!isWritable) {
                secondBlockCoverVisibility = 8;
            } else {
                secondBlockCoverVisibility = 0;
            }
        } else {
            secondBlockCoverVisibility = 0;
        }
        // The photo strip is hidden when the image list is null or empty; example, a list of three
        // images shows it.
        long primaryReviewsDirty = dirtyFlags & 0x82000L;
        int primaryReviewsVisibility;
        if (primaryReviewsDirty != 0L) {
            boolean noPrimaryReviews = (primaryReviews != null ? primaryReviews.size() : 0) == 0;
            if (primaryReviewsDirty != 0L) {
                dirtyFlags |= noPrimaryReviews ? 34359738368L : 17179869184L;
            }
            primaryReviewsVisibility = noPrimaryReviews ? 8 : 0;
        } else {
            primaryReviewsVisibility = 0;
        }
        boolean firstRatingIs1;
        boolean tagsContain3;
        boolean tagsContain5;
        boolean firstRatingIs4;
        boolean firstRatingIs2;
        boolean tagsContain2;
        boolean tagsContain1;
        boolean firstRatingIs5;
        boolean firstRatingIs3;
        boolean tagsContain4;
        // For each score from 1 to 5, computes whether tags contains that number as a boxed
        // Integer and what Review.isFirstRatingEqual reports for it; a null tags list makes every
        // contains result false.
        if ((dirtyFlags & 0x84000L) != 0L) {
            if (tags != null) {
                tagsContain5 = tags.contains(5);
                tagsContain3 = tags.contains(3);
                tagsContain1 = tags.contains(1);
                tagsContain4 = tags.contains(4);
                tagsContain2 = tags.contains(2);
            } else {
                tagsContain3 = false;
                tagsContain5 = false;
                tagsContain2 = false;
                tagsContain1 = false;
                tagsContain4 = false;
            }
            firstRatingIs5 = Review.isFirstRatingEqual(tags, 5);
            firstRatingIs2 = Review.isFirstRatingEqual(tags, 2);
            firstRatingIs4 = Review.isFirstRatingEqual(tags, 4);
            firstRatingIs3 = Review.isFirstRatingEqual(tags, 3);
            firstRatingIs1 = Review.isFirstRatingEqual(tags, 1);
        } else {
            firstRatingIs5 = false;
            tagsContain5 = false;
            tagsContain4 = false;
            firstRatingIs4 = false;
            firstRatingIs3 = false;
            tagsContain3 = false;
            firstRatingIs2 = false;
            tagsContain2 = false;
            firstRatingIs1 = false;
            tagsContain1 = false;
        }
        // safeUnbox turns a null summary into 0.0, so both null and 0.0 hide the review header;
        // example, 4.5 shows it.
        long summaryRatingDirty = dirtyFlags & 0x88000L;
        int summaryVisibility;
        if (summaryRatingDirty != 0L) {
            boolean hasSummary = ViewDataBinding.safeUnbox(summaryRating) != 0.0;
            if (summaryRatingDirty != 0L) {
                dirtyFlags |= hasSummary ? 35184372088832L : 17592186044416L;
            }
            summaryVisibility = hasSummary ? 0 : gone;
        } else {
            summaryVisibility = 0;
        }
        // The more-click listener has its own bit and is forwarded unchanged to the contents
        // title.
        long onMoreClickDirty = dirtyFlags & 0x90000L;
        long ratingBadgesDirty = dirtyFlags & 0xa0000L;
        int firstCount2;
        int firstCount3;
        int secondCount3;
        int firstCount1;
        int firstCount4;
        int secondCount1;
        int secondCount4;
        int secondCount2;
        int secondCount5;
        int firstCount5;
        // ratingBadges is indexed from the top score down: entry 0 feeds bar 5 and entry 4 feeds
        // bar 1. In each Pair, second becomes the bar's first count and first becomes its second
        // count; a missing entry or a null value gives 0.
        if (ratingBadgesDirty != 0L) {
            Pair badge2;
            Pair badge4;
            Pair badge1;
            Pair badge3;
            Pair badge0;
            if (ratingBadges != null) {
                badge2 = (Pair) ViewDataBinding.getFromList(ratingBadges, 2);
                badge4 = (Pair) ViewDataBinding.getFromList(ratingBadges, 4);
                badge1 = (Pair) ViewDataBinding.getFromList(ratingBadges, 1);
                badge0 = (Pair) ViewDataBinding.getFromList(ratingBadges, 0);
                badge3 = (Pair) ViewDataBinding.getFromList(ratingBadges, 3);
            } else {
                badge3 = null;
                badge0 = null;
                badge2 = null;
                badge4 = null;
                badge1 = null;
            }
            Integer firstCountValue3;
            Integer secondCountValue3;
            // Entry 2 belongs to the score-3 bar.
            if (badge2 != null) {
                firstCountValue3 = (Integer) badge2.getSecond();
                secondCountValue3 = (Integer) badge2.getFirst();
            } else {
                firstCountValue3 = null;
                secondCountValue3 = null;
            }
            Integer secondCountValue1;
            Integer firstCountValue1;
            // Entry 4 belongs to the score-1 bar.
            if (badge4 != null) {
                secondCountValue1 = (Integer) badge4.getFirst();
                firstCountValue1 = (Integer) badge4.getSecond();
            } else {
                firstCountValue1 = null;
                secondCountValue1 = null;
            }
            Integer secondCountValue4;
            Integer firstCountValue4;
            // Entry 1 belongs to the score-4 bar.
            if (badge1 != null) {
                secondCountValue4 = (Integer) badge1.getFirst();
                firstCountValue4 = (Integer) badge1.getSecond();
            } else {
                firstCountValue4 = null;
                secondCountValue4 = null;
            }
            Integer secondCountValue5;
            Integer firstCountValue5;
            // Entry 0 belongs to the score-5 bar.
            if (badge0 != null) {
                secondCountValue5 = (Integer) badge0.getFirst();
                firstCountValue5 = (Integer) badge0.getSecond();
            } else {
                firstCountValue5 = null;
                secondCountValue5 = null;
            }
            Integer secondCountValue2;
            Integer firstCountValue2;
            // Entry 3 belongs to the score-2 bar.
            if (badge3 != null) {
                secondCountValue2 = (Integer) badge3.getFirst();
                firstCountValue2 = (Integer) badge3.getSecond();
            } else {
                firstCountValue2 = null;
                secondCountValue2 = null;
            }
            firstCount3 = ViewDataBinding.safeUnbox(firstCountValue3);
            secondCount3 = ViewDataBinding.safeUnbox(secondCountValue3);
            secondCount1 = ViewDataBinding.safeUnbox(secondCountValue1);
            firstCount1 = ViewDataBinding.safeUnbox(firstCountValue1);
            secondCount4 = ViewDataBinding.safeUnbox(secondCountValue4);
            firstCount4 = ViewDataBinding.safeUnbox(firstCountValue4);
            secondCount5 = ViewDataBinding.safeUnbox(secondCountValue5);
            firstCount5 = ViewDataBinding.safeUnbox(firstCountValue5);
            secondCount2 = ViewDataBinding.safeUnbox(secondCountValue2);
            firstCount2 = ViewDataBinding.safeUnbox(firstCountValue2);
        } else {
            firstCount5 = 0;
            secondCount5 = 0;
            firstCount4 = 0;
            secondCount4 = 0;
            firstCount3 = 0;
            secondCount3 = 0;
            firstCount2 = 0;
            secondCount2 = 0;
            firstCount1 = 0;
            secondCount1 = 0;
        }
        // Uses the same mask as writerNameDirty, so writerNameEmpty is always fresh when read;
        // outside it writerName becomes null and the text is not written.
        long writeReviewTextDirty = dirtyFlags & 0x80200L;
        if (writeReviewTextDirty != 0L) {
            if (writerNameEmpty) {
                writerName = writeReviewText.getResources().getString(StringRes.write_review);
            }
        } else {
            writerName = null;
        }
        // Each write below is guarded by the same mask as the value it uses, so a placeholder from
        // an inactive group never reaches a view.
        if ((dirtyFlags & 0x80040L) != 0L) {
            composeEmptyState.setVisibility(emptyVisibility);
            firstReviewLayout.setVisibility(firstReviewVisibility);
            // Headers receive null when the list has fewer reviews than their position.
            layoutFirstReviewHeader.setReview(firstReview);
            layoutSecondReviewHeader.setReview(secondReview);
            reviewContentLayout.setVisibility(reviewContentVisibility);
            reviewDivider.setVisibility(secondReviewVisibility);
            secondReviewLayout.setVisibility(secondReviewVisibility);
        }
        if ((dirtyFlags & 0x81040L) != 0L) {
            // Colour ints are wrapped as drawables because setBackground takes a Drawable.
            ViewBindingAdapter.setBackground(firstReviewLayout, Converters.convertColorToDrawable(firstBackgroundColor));
            ViewBindingAdapter.setBackground(secondReviewLayout, Converters.convertColorToDrawable(secondBackgroundColor));
        }
        // firstReviewScrapped goes to the first header's bookmarked flag.
        if ((dirtyFlags & 0x80008L) != 0L) {
            layoutFirstReviewHeader.setBookmarked(isAuthor);
        }
        // Both headers get the same current user profile.
        if ((dirtyFlags & 0x81000L) != 0L) {
            layoutFirstReviewHeader.setUser(userProfile);
            layoutSecondReviewHeader.setUser(userProfile);
        }
        if ((dirtyFlags & 0x80020L) != 0L) {
            layoutSecondReviewHeader.setBookmarked(showReviewCount);
        }
        if (writeReviewTextDirty != 0L) {
            TextViewBindingAdapter.setText(writeReviewText, writerName);
        }
        if ((dirtyFlags & 0x80800L) != 0L) {
            // The cover is toggled on the included layout's root view.
            secondBlockUserCover.getRoot().setVisibility(secondBlockCoverVisibility);
        }
        if ((dirtyFlags & 0x80080L) != 0L) {
            // Text, button visibility, icon and title are written together because they all derive
            // from primaryCount.
            TextViewBindingAdapter.setText(moreReviewsText, moreReviewsString);
            btnReviewMore.setVisibility(moreReviewsVisibility);
            contentsTitle.setIcon(titleIcon);
            contentsTitle.setTitle(titleString);
        }
        if ((dirtyFlags & 0x80010L) != 0L) {
            TextViewBindingAdapter.setText(ratingText, ratingString);
            // Progress takes the scaled score computed in the rating group.
            ratingProgressBar.setProgress(scaledScore);
        }
        if ((dirtyFlags & 0x84000L) != 0L) {
            // Each bar gets its equal flag and its has flag for its own score.
            ratingBar5.setEqual(firstRatingIs5);
            ratingBar5.setHas(tagsContain5);
            ratingBar4.setEqual(firstRatingIs4);
            ratingBar4.setHas(tagsContain4);
            ratingBar3.setEqual(firstRatingIs3);
            ratingBar3.setHas(tagsContain3);
            ratingBar2.setEqual(firstRatingIs2);
            ratingBar2.setHas(tagsContain2);
            ratingBar1.setEqual(firstRatingIs1);
            ratingBar1.setHas(tagsContain1);
        }
        if (ratingBadgesDirty != 0L) {
            // First and second counts for each bar come from the badge entry of its score.
            ratingBar5.setFirstCount(firstCount5);
            ratingBar5.setSecondCount(secondCount5);
            ratingBar4.setFirstCount(firstCount4);
            ratingBar4.setSecondCount(secondCount4);
            ratingBar3.setFirstCount(firstCount3);
            ratingBar3.setSecondCount(secondCount3);
            ratingBar2.setFirstCount(firstCount2);
            ratingBar2.setSecondCount(secondCount2);
            ratingBar1.setFirstCount(firstCount1);
            ratingBar1.setSecondCount(secondCount1);
        }
        // Only a full invalidation writes the fixed scores 5 to 1 and the title style, since no
        // variable changes them.
        if ((0x80000L & dirtyFlags) != 0L) {
            ratingBar5.setScore(5);
            ratingBar4.setScore(4);
            ratingBar3.setScore(3);
            ratingBar2.setScore(2);
            ratingBar1.setScore(1);
            contentsTitle.setStyle(ViewStyle.Medium);
        }
        if ((dirtyFlags & 0x80400L) != 0L) {
            firstBlockUserCover.getRoot().setVisibility(firstBlockCoverVisibility);
        }
        if ((dirtyFlags & 0x82000L) != 0L) {
            // The list itself, which may be null, is passed to replaceCommonItems right after the
            // visibility is set.
            rvReviewPhotos.setVisibility(primaryReviewsVisibility);
            RecyclerViewUtilsKt.replaceCommonItems(rvReviewPhotos, primaryReviews);
        }
        if ((dirtyFlags & 0x88000L) != 0L) {
            // The review header visibility comes from the summary rating group.
            layoutReviewHeader.setVisibility(summaryVisibility);
        }
        if (onMoreClickDirty != 0L) {
            contentsTitle.setMoreClickListener(onMoreClick);
        }
        // Children run last so they bind the values this pass has just pushed into them.
        ViewDataBinding.executeBindingsOn(contentsTitle);
        ViewDataBinding.executeBindingsOn(ratingBar5);
        ViewDataBinding.executeBindingsOn(ratingBar4);
        ViewDataBinding.executeBindingsOn(ratingBar3);
        ViewDataBinding.executeBindingsOn(ratingBar2);
        ViewDataBinding.executeBindingsOn(ratingBar1);
        ViewDataBinding.executeBindingsOn(layoutFirstReviewHeader);
        ViewDataBinding.executeBindingsOn(firstBlockUserCover);
        ViewDataBinding.executeBindingsOn(layoutSecondReviewHeader);
        ViewDataBinding.executeBindingsOn(secondBlockUserCover);
    }

    @Override
    public void setPrimaryCount(int primaryCount) {
        this.mPrimaryCount = primaryCount;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.primaryCount);
        super.requestRebind();
    }

    @Override
    public void setSortOrder(int sortOrder) {
        this.mSortOrder = sortOrder;
    }

    @Override
    public void setReviewImages(List primaryReviews) {
        this.mReviewImages = primaryReviews;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.reviewImages);
        super.requestRebind();
    }

    @Override
    public void setReviews(List reviewList) {
        this.mReviews = reviewList;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.reviews);
        super.requestRebind();
    }

    @Override
    public void setSecondReviewMine(boolean isWritable) {
        this.mSecondReviewMine = isWritable;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.secondReviewMine);
        super.requestRebind();
    }

    @Override
    public void setOnClickReviewMore(View.OnClickListener onMoreClick) {
        this.mOnClickReviewMore = onMoreClick;
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.onClickReviewMore);
        super.requestRebind();
    }

    @Override
    public void setTags(List tags) {
        this.mTags = tags;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.tags);
        super.requestRebind();
    }

    @Override
    public void setUser(UserProfile userProfile) {
        this.mUser = userProfile;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    /**
     * Observer callback for local field 0; a BR._all change marks bit 1 and returns true, and any
     * other field id returns false.
     */
    public final boolean onChangeWriterViewModel(ReviewWriterBinding reviewWriterBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Observer callback for local field 1; a BR._all change marks bit 2 and returns true, and any
     * other field id returns false.
     */
    public final boolean onChangeBlockViewModel(ReviewWriterBinding reviewWriterBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Main constructor: passes 3 as the number of observed local fields and hands the base class
     * its views and bindings by slot, so every cast must match the slot it reads.
     */
    public ProductReviewRatingBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 3, (LinearLayout) bindings[24], (ComposeView) bindings[13], (LinearLayout) bindings[8],
                (ReviewContentView) bindings[26], (ReviewWriterBinding) bindings[20], (ReviewContentView) bindings[27], (ReviewWriterBinding) bindings[22], (ProgressBar) bindings[5],
                (View) bindings[25], (RecyclerView) bindings[7], (LinearLayout) bindings[11], (ConstraintLayout) bindings[3], (ComponentContentsTitleBinding) bindings[14],
                (LinearLayout) bindings[10]);
        // Clearing the tags removes the markers that mapBindings used to find these views;
        // setContainedBinding links each child binding to this parent.
        composeEmptyState.setTag(null);
        firstReviewLayout.setTag(null);
        setContainedBinding(layoutFirstReviewHeader);
        setContainedBinding(layoutSecondReviewHeader);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        writeReviewText = (TextView) bindings[1];
        writeReviewText.setTag(null);
        secondBlockUserCover = (ReviewBlockUserCoverBinding) bindings[23];
        setContainedBinding(secondBlockUserCover);
        moreReviewsText = (TextView) bindings[12];
        moreReviewsText.setTag(null);
        reviewContentLayout = (LinearLayout) bindings[2];
        reviewContentLayout.setTag(null);
        ratingText = (TextView) bindings[4];
        ratingText.setTag(null);
        ratingBarsLayout = (LinearLayout) bindings[6];
        ratingBarsLayout.setTag(null);
        ratingBar5 = (RatingProgressBarBinding) bindings[15];
        setContainedBinding(ratingBar5);
        ratingBar4 = (RatingProgressBarBinding) bindings[16];
        setContainedBinding(ratingBar4);
        ratingBar3 = (RatingProgressBarBinding) bindings[17];
        setContainedBinding(ratingBar3);
        ratingBar2 = (RatingProgressBarBinding) bindings[18];
        setContainedBinding(ratingBar2);
        ratingBar1 = (RatingProgressBarBinding) bindings[19];
        setContainedBinding(ratingBar1);
        firstBlockUserCover = (ReviewBlockUserCoverBinding) bindings[21];
        setContainedBinding(firstBlockUserCover);
        reviewDivider = (View) bindings[9];
        reviewDivider.setTag(null);
        ratingProgressBar.setTag(null);
        rvReviewPhotos.setTag(null);
        btnReviewMore.setTag(null);
        layoutReviewHeader.setTag(null);
        setContainedBinding(contentsTitle);
        secondReviewLayout.setTag(null);
        // The root tag is set before invalidateAll, which then schedules the first full binding
        // pass.
        setRootTag(view);
        invalidateAll();
    }
}
