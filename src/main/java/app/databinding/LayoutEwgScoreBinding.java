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
 * Binds layout/layout_ewg_score (res/layout/layout_ewg_score.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class LayoutEwgScoreBinding extends app.databinding.IngredientCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
    }

    private long mDirtyFlags = -1;

    public LayoutEwgScoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LayoutEwgScoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        if (BR.scoreBackground == variableId) {
            setScoreBackground((Integer) variable);
        } else if (BR.scoreText == variableId) {
            setScoreText((java.lang.String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setScoreBackground(int scoreBackground) {
        this.scoreBackground = scoreBackground;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.scoreBackground);
        super.requestRebind();
    }

    @Override
    public void setScoreText(@Nullable java.lang.String scoreText) {
        this.scoreText = scoreText;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.scoreText);
        super.requestRebind();
    }

    public int lowCount;
    public int moderateCount;
    public int highCount;
    public int unknownCount;

    public void setLowCount(int lowCount) {
        this.lowCount = lowCount;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        super.requestRebind();
    }

    public void setModerateCount(int moderateCount) {
        this.moderateCount = moderateCount;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        super.requestRebind();
    }

    public void setHighCount(int highCount) {
        this.highCount = highCount;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        super.requestRebind();
    }

    public void setUnknownCount(int unknownCount) {
        this.unknownCount = unknownCount;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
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
