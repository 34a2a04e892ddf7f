/*
 * Concrete binding for another user's screen: five views are found by id, and an included header
 * binding from layout_review_writer_follow sits in slot 2. Six variables arrive through
 * setVariable or their own setters. Each setter stores the value, marks the single dirty bit,
 * notifies observers and requests a rebind. executeBindings then copies the user's nickname, image
 * URL and gender, the header text and the follow flags into the header, and runs the header's own
 * pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner are all passed on to
 * the header, so the two bindings stay in step.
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
 * Binds layout/activity_otheruser_review (res/layout/activity_otheruser_review.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class OtheruserReviewBinding extends databinding.OtherUserReviewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 7 is the number of slots; only slot 0, the root, holds an include.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include sits under the root view at index 0 and fills slot 2 of the bindings array,
        // which the constructor casts to ReviewWriterFollowBinding.
        sIncludes.setIncludes(0, new String[] {"layout_review_writer_follow"}, new int[] {2}, new int[] {LayoutIds.layout_review_writer_follow});
        // Slot 2 has no entry in this table because the include fills it, not a view id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar_wrapper, 1);
        sViewsWithIds.put(ViewIds.refresh_layout, 3);
        sViewsWithIds.put(ViewIds.other_user_review_recycler_view, 4);
        sViewsWithIds.put(ViewIds.empty_view, 5);
        sViewsWithIds.put(ViewIds.blocked_layout, 6);
    }

    private long mDirtyFlags = -1;

    public OtheruserReviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indexes 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private OtheruserReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper) bindings[1]
            , (app.databinding.ReviewWriterFollowBinding) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]);
        // This registers this binding as the header's containing binding, so a rebind the header
        // requests is routed through this binding.
        setContainedBinding(this.header);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The header is invalidated too, so a full refresh also redraws the included layout.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, because executeBindings runs it.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each recognised id casts its value to the setter's type, and a value of another type
        // throws ClassCastException; any other id returns false.
        if (BR.isFollowing == variableId) {
            setIsFollowing((java.lang.Boolean) variable);
        } else if (BR.isFollowButtonVisible == variableId) {
            setIsFollowButtonVisible((java.lang.Boolean) variable);
        } else if (BR.userId == variableId) {
            setUserId((java.lang.String) variable);
        } else if (BR.otherUserId == variableId) {
            setOtherUserId((java.lang.String) variable);
        } else if (BR.user == variableId) {
            setUser((app.model2.OtherUser) variable);
        } else if (BR.headerText == variableId) {
            setHeaderText((java.lang.CharSequence) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Every setter follows this pattern, and all of them set the same bit 1, so any single change
     * recomputes every header value in executeBindings.
     */
    @Override
    public void setIsFollowing(@Nullable java.lang.Boolean isFollowing) {
        this.mIsFollowing = isFollowing;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Registered property callbacks are told of the change before the rebind is scheduled.
        notifyPropertyChanged(BR.isFollowing);
        super.requestRebind();
    }

    @Override
    public void setIsFollowButtonVisible(@Nullable java.lang.Boolean isFollowButtonVisible) {
        this.mIsFollowButtonVisible = isFollowButtonVisible;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isFollowButtonVisible);
        super.requestRebind();
    }

    @Override
    public void setUserId(@Nullable java.lang.String userId) {
        this.mUserId = userId;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.userId);
        super.requestRebind();
    }

    @Override
    public void setOtherUserId(@Nullable java.lang.String otherUserId) {
        this.mOtherUserId = otherUserId;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.otherUserId);
        super.requestRebind();
    }

    @Override
    public void setUser(@Nullable app.model2.OtherUser user) {
        this.mUser = user;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    public void setHeaderText(@Nullable java.lang.CharSequence headerText) {
        this.mHeaderText = headerText;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.headerText);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included header uses the same lifecycle owner as this binding.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, because the local field count is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flag is read and reset under the lock, so a setter that runs during this pass
            // sets the bit again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // On a clean pass the header setters are not called at all.
        if (dirtyFlags != 0) {
            // The writer header: the other user's photo, nickname, review count and follow state.
            header.setNickname(mUser != null ? mUser.getNickname() : null);
            // When mUser is null, the nickname, image URL and gender are passed as null rather
            // than skipped, which clears the header's earlier values.
            header.setImageUrl(mUser != null ? mUser.getImageUrl() : null);
            header.setGender(mUser != null ? mUser.getGender() : null);
            // The header text and both follow flags are passed through unchanged, nulls included.
            header.setReviewCountText(mHeaderText);
            header.setIsFollowed(mIsFollowing);
            header.setShowFollowButton(mIsFollowButtonVisible);
        }
        // This runs outside the dirty check, so the header's own pending changes are applied even
        // when this binding had nothing new.
        executeBindingsOn(header);
    }
}
