/*
 * Holds a writer row made of a profile image, two texts and a follow button, and fills it from
 * seven nullable variables. Each setter stores its value in an inherited field, raises the one
 * dirty bit, notifies property observers and asks for a rebind. executeBindings then takes and
 * clears the bits under the lock and, if any bit was set, rewrites all four views from the current
 * fields in one pass. The constructor maps five slots from the root, clears the tags on the three
 * bound views and calls invalidateAll, so the first pass runs with whatever values are set before
 * it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;
import kr.co.dralero.valrazo.BR;

/**
 * Binds layout/layout_review_writer_follow (res/layout/layout_review_writer_follow.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class LayoutReviewWriterFollowBinding extends app.databinding.ReviewWriterFollowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Sends the follow button's id to slot 1 of the bindings array, and the constructor passes
     * that slot to the superclass as followButton.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.review_writer_follow_button, 1);
    }

    /**
     * Only one bit is ever used, and any value other than 0 means all views must be rewritten.
     * Starting at -1 makes the binding read as dirty from the moment it exists, until
     * invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1;
    private final android.widget.ImageView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;

    public LayoutReviewWriterFollowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array: slot 1 comes from the id map above, and slots 2 to
        // 4 come from the tagged views that the private constructor casts, so the layout must keep
        // these view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutReviewWriterFollowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        // Drops the binding tag once the view is held in a field.
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Tags the root with this binding so it can be looked up later from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because the single bit stands for the whole layout.
            mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings for a later frame instead of running it now, so
        // several setter calls in a row cost one pass.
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
        // Returns true only for the seven ids below and false for any other id. A value of the
        // wrong type under a known id throws ClassCastException, while null passes every cast and
        // clears that variable.
        if (BR.gender == variableId) {
            setGender((java.lang.String) variable);
        } else if (BR.isFollowed == variableId) {
            setIsFollowed((java.lang.Boolean) variable);
        } else if (BR.showFollowButton == variableId) {
            setShowFollowButton((java.lang.Boolean) variable);
        } else if (BR.reviewCount == variableId) {
            setReviewCount((java.lang.Integer) variable);
        } else if (BR.reviewCountText == variableId) {
            setReviewCountText((java.lang.CharSequence) variable);
        } else if (BR.imageUrl == variableId) {
            setImageUrl((java.lang.String) variable);
        } else if (BR.nickname == variableId) {
            setNickname((java.lang.String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setGender(@Nullable java.lang.String gender) {
        this.mGender = gender;
        synchronized (this) {
            // ORs the same bit that every setter here uses, so any one change makes the next pass
            // rewrite all four views.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.gender);
        super.requestRebind();
    }

    @Override
    public void setIsFollowed(@Nullable java.lang.Boolean isFollowed) {
        this.mIsFollowed = isFollowed;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isFollowed);
        super.requestRebind();
    }

    @Override
    public void setShowFollowButton(@Nullable java.lang.Boolean showFollowButton) {
        this.mShowFollowButton = showFollowButton;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.showFollowButton);
        super.requestRebind();
    }

    @Override
    public void setReviewCount(@Nullable java.lang.Integer reviewCount) {
        this.mReviewCount = reviewCount;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.reviewCount);
        super.requestRebind();
    }

    @Override
    public void setReviewCountText(@Nullable java.lang.CharSequence reviewCountText) {
        this.mReviewCountText = reviewCountText;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.reviewCountText);
        super.requestRebind();
    }

    @Override
    public void setImageUrl(@Nullable java.lang.String imageUrl) {
        this.mImageUrl = imageUrl;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }

    @Override
    public void setNickname(@Nullable java.lang.String nickname) {
        this.mNickname = nickname;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.nickname);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags in one locked step means that a setter running during the
        // rewrite sets the bit again and gets its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The writer line: photo, nickname, review count, and the follow button (hidden when not offered).
            app.image2.ImageLoadHelper.loadCircle(mboundView2, mImageUrl, image2.ImageSize.S, 0f);
            mboundView3.setText(mNickname);
            mboundView4.setText(mReviewCountText);
            // Boolean.TRUE.equals counts null as false, so an unset showFollowButton gives GONE,
            // and the button takes no space rather than sitting invisible.
            this.followButton.setVisibility(Boolean.TRUE.equals(mShowFollowButton) ? View.VISIBLE : View.GONE);
            // The selected state and the label below both follow isFollowed. If it is null or
            // false, the label is review_writer_follow; if it is true, the label is
            // following_title.
            this.followButton.setSelected(Boolean.TRUE.equals(mIsFollowed));
            ((android.widget.TextView) this.followButton).setText(Boolean.TRUE.equals(mIsFollowed) ? app.res.StringRes.following_title : app.res.StringRes.review_writer_follow);
        }
    }
}
