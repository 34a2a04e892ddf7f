/*
 * Concrete RatingProgressBarBinding for layout_rating_progressbar that maps only the root view,
 * with one slot and no ids. setVariable accepts five variables: a score, two flags and two counts.
 * Each setter stores its value, notifies observers with its BR id, sets the single dirty bit and
 * schedules a rebind. executeBindings clears that bit.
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
 * Binds layout/layout_rating_progressbar (res/layout/layout_rating_progressbar.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class RatingProgressbarBinding extends app.databinding.RatingProgressBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
    }

    /**
     * The -1 start is overwritten by the constructor's invalidateAll, which leaves 1.
     */
    private long mDirtyFlags = -1;

    public RatingProgressbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private RatingProgressbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        setRootTag(root);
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
        // Each value is cast to a boxed type and passed to a setter that takes int or boolean, so
        // values must be non-null. A null fails with NullPointerException when it is unboxed.
        if (BR.score == variableId) {
            setScore((Integer) variable);
        } else if (BR.equal == variableId) {
            setEqual((Boolean) variable);
        } else if (BR.has == variableId) {
            setHas((Boolean) variable);
        } else if (BR.firstCount == variableId) {
            setFirstCount((Integer) variable);
        } else if (BR.secondCount == variableId) {
            setSecondCount((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setScore(int score) {
        // Stored without a range check, so any int, including a negative one, is kept as given.
        this.score = score;
        synchronized (this) {
            // Every variable shares bit 1, so several setters called in a row still leave one
            // pending rebind.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.score);
        super.requestRebind();
    }

    @Override
    public void setEqual(boolean equal) {
        this.equal = equal;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.equal);
        super.requestRebind();
    }

    @Override
    public void setHas(boolean has) {
        this.has = has;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.has);
        super.requestRebind();
    }

    @Override
    public void setFirstCount(int firstCount) {
        this.firstCount = firstCount;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.firstCount);
        super.requestRebind();
    }

    @Override
    public void setSecondCount(int secondCount) {
        this.secondCount = secondCount;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.secondCount);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
