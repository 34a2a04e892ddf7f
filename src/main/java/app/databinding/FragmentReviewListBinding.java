/*
 * Keeps a user, a rating average and a total review count, and passes them to the included
 * review-content binding that it owns and drives. Each setter stores its value, sets the single
 * dirty bit and asks for a rebind. executeBindings later clears the bit, pushes all three values
 * into the included binding and flushes that binding's own pending work. Invalidation,
 * pending-binding checks and the lifecycle owner are passed on to the included binding too, so the
 * two behave as one unit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.lifecycle.LifecycleOwner;

import app.res.LayoutIds;
import kr.co.dralero.valrazo.BR;

/**
 * Binds layout/fragment_review_list (res/layout/fragment_review_list.xml).
 * The layout's binding expressions did not survive; executeBindings hands the variables to the
 * included review section (layout_product_information_review_content), whose variables of the
 * same meaning they feed: user -> user, ratingAverage -> summaryRating, totalReviewCount -> primaryCount.
 */
public class FragmentReviewListBinding extends databinding.FragmentReviewListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots: slot 0 is the root, whose include entry places the review-content layout's
        // binding in slot 1. No views are looked up by id, so sViewsWithIds stays null.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"layout_product_information_review_content"}, new int[] {1},
            new int[] {LayoutIds.layout_product_information_review_content});
        sViewsWithIds = null;
    }

    /**
     * Starts as -1, with all bits set, so hasPendingBindings reports work even before the
     * constructor's invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1;

    public FragmentReviewListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentReviewListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (app.databinding.RatingBindingBase) bindings[1]);
        // Must follow the super call, which assigns layoutReviewList; it links the included
        // binding to this one so the two rebind together.
        setContainedBinding(this.layoutReviewList);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // The first pass pushes the initial values into the include: null user, null rating and a
        // count of 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The included binding is invalidated as well, so a full refresh also re-evaluates the
        // review section's own expressions.
        layoutReviewList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when nothing is dirty here, work can still be pending inside the included binding,
        // for example after one of its variables was set directly.
        return layoutReviewList.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutReviewList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.user == variableId) {
            setUser((app.user2.UserProfile) variable);
        } else if (BR.ratingAverage == variableId) {
            setRatingAverage((java.lang.Double) variable);
        } else if (BR.totalReviewCount == variableId) {
            // A null value throws NullPointerException here, because it is unboxed into
            // setTotalReviewCount's int parameter.
            setTotalReviewCount((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setUser(@Nullable app.user2.UserProfile user) {
        this.mUser = user;
        synchronized (this) {
            // All three setters share bit 1, so a change to any one of them re-sends all three
            // values.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.user);
        // requestRebind schedules a pass instead of running one, so several setters called in a
        // row collapse into a single executeBindings.
        super.requestRebind();
    }

    @Override
    public void setRatingAverage(@Nullable java.lang.Double ratingAverage) {
        this.mRatingAverage = ratingAverage;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.ratingAverage);
        super.requestRebind();
    }

    @Override
    public void setTotalReviewCount(int totalReviewCount) {
        this.mTotalReviewCount = totalReviewCount;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.totalReviewCount);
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
            // Reading and clearing under the lock means a setter that runs during this pass sets
            // the bit again and causes another pass, so no change is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            layoutReviewList.setUser(mUser);
            layoutReviewList.setSummaryRating(mRatingAverage);
            layoutReviewList.setPrimaryCount(mTotalReviewCount);
        }
        // This sits outside the dirty check, so the include's own pending changes are flushed even
        // when none of these three values changed.
        executeBindingsOn(layoutReviewList);
    }
}
