/*
 * Draws a five-star rating from one int. Each star ImageView gets a full or empty background
 * depending on whether the rating exceeds that star's position. setRating, called directly or
 * through setVariable, stores the value, marks bit 0x1 dirty and requests a rebind, while
 * invalidateAll sets bit 0x2 to force a full refresh. executeBindings later takes and clears the
 * bits under the lock and, if either is set, recomputes and applies all five drawables. The
 * constructor finds the views once through mapBindings: the root in slot 0, the stars in slots 1
 * to 5 and the title in slot 6.
 */
package app.databinding;

import androidx.databinding.adapters.ViewBindingAdapter;

import androidx.appcompat.content.res.AppCompatResources;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;


public class RatingBarBinding extends RatingBarBase {

    /**
     * There are no included layouts, so mapBindings receives null for that table.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views listed here are found by id rather than by binding tag. tv_rating_title maps to slot
     * 6, which is why bindings[6] is cast to the title TextView.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(app.res.ViewIds.tv_rating_title, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout ratingContainer;

    public RatingBarBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count, covering indices 0 to 6, the highest index the other constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public RatingBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the number of observed local fields, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
              , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.ratingContainer = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to find these views. The title is
        // not touched because it was located by id.
        this.ratingContainer.setTag(null);
        this.star1.setTag(null);
        this.star2.setTag(null);
        this.star3.setTag(null);
        this.star4.setTag(null);
        this.star5.setTag(null);
        setRootTag(root);
        // Everything starts dirty, so the stars are drawn on the first rebind even if setRating is
        // never called. In that case they reflect whatever the inherited rating field holds.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the flags rather than OR-ing into them. Any pending 0x1
                // is absorbed, since 0x2 alone already triggers the full recompute.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (app.res.IndexConstants.rating == variableId) {
            // The cast unboxes the value, so a null or non-Integer variable throws instead of
            // being ignored.
            setRating((int) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change notification never causes a rebind.
        return false;
    }

    @Override
    public  void setRating(int rating) {
        this.rating = rating;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to take and clear the
            // flags. A concurrent rebind either sees this bit or leaves it for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.res.IndexConstants.rating);
        // The rebind is deferred, so several setRating calls before it runs end in one
        // executeBindings that uses the last stored value.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means bits set after this point
            // start a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The rating is read once, and all five comparisons below use this same value.
        int rating = this.rating;
        android.graphics.drawable.Drawable star2Drawable = null;
        android.graphics.drawable.Drawable star4Drawable = null;
        android.graphics.drawable.Drawable star1Drawable = null;
        android.graphics.drawable.Drawable star3Drawable = null;
        android.graphics.drawable.Drawable star5Drawable = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // each star is full when the rating is above its index
                boolean ratingGreaterThan1 = (rating) > (1);
                // For example, rating 3 gives stars 1 to 3 full (3 > 0, 1 and 2) and stars 4 and 5
                // empty, because 3 > 3 and 3 > 4 are false. A rating of 0 or below empties all
                // five stars, and 5 or more fills all five.
                boolean ratingGreaterThan3 = (rating) > (3);
                boolean ratingGreaterThan0 = (rating) > (0);
                boolean ratingGreaterThan2 = (rating) > (2);
                boolean ratingGreaterThan4 = (rating) > (4);
                if ((dirtyFlags & 0x3L) != 0) {
                    if (ratingGreaterThan1) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (ratingGreaterThan3) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (ratingGreaterThan0) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (ratingGreaterThan2) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (ratingGreaterThan4) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // Each drawable is resolved against its own star's context, choosing between the
                // full and empty resources.
                star2Drawable = AppCompatResources.getDrawable(star2.getContext(), ratingGreaterThan1 ? app.res.DrawableRes.btn_rantingbar_full : app.res.DrawableRes.btn_rantingbar_empty);
                star4Drawable = AppCompatResources.getDrawable(star4.getContext(), ratingGreaterThan3 ? app.res.DrawableRes.btn_rantingbar_full : app.res.DrawableRes.btn_rantingbar_empty);
                star1Drawable = AppCompatResources.getDrawable(star1.getContext(), ratingGreaterThan0 ? app.res.DrawableRes.btn_rantingbar_full : app.res.DrawableRes.btn_rantingbar_empty);
                star3Drawable = AppCompatResources.getDrawable(star3.getContext(), ratingGreaterThan2 ? app.res.DrawableRes.btn_rantingbar_full : app.res.DrawableRes.btn_rantingbar_empty);
                star5Drawable = AppCompatResources.getDrawable(star5.getContext(), ratingGreaterThan4 ? app.res.DrawableRes.btn_rantingbar_full : app.res.DrawableRes.btn_rantingbar_empty);
        }
        // Backgrounds are written only when the mask matched, so the null locals never reach the
        // views.
        if ((dirtyFlags & 0x3L) != 0) {
                ViewBindingAdapter.setBackground(this.star1, star1Drawable);
                ViewBindingAdapter.setBackground(this.star2, star2Drawable);
                ViewBindingAdapter.setBackground(this.star3, star3Drawable);
                ViewBindingAdapter.setBackground(this.star4, star4Drawable);
                ViewBindingAdapter.setBackground(this.star5, star5Drawable);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rating
        flag 1 (0x2L): null
    flag mapping end*/
}
