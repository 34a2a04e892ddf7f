/*
 * Shows counts of four ingredient grades (low, moderate, high, unknown) as rows, each with a count
 * text and a bar sized by its share of the total, inside a container that stays hidden until a
 * count is set. The constructor flattens the eight row views from binding slots 2 to 9 into one
 * array in count-then-bar order. Each count setter stores its value, sets hasCounts and requests a
 * rebind, and executeBindings redraws every row from the four fields. The score background and
 * text variables go through setVariable and their setters, but the pass does not read them.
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
 * Binds layout/layout_ewg_score (res/layout/layout_ewg_score.xml).
 * The layout's binding expressions did not survive, so the views are found by id; the counts of the
 * EWG hazard grades (the safety section's) show as a row a grade, its count and a bar as long as its
 * share. The score variables are kept for the code that reads them.
 */
public class LayoutEwgScoreBinding extends app.databinding.IngredientCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the row container; slots 2 to 9 alternate count text and bar per grade, an
        // order that the constructor and executeBindings both depend on.
        sViewsWithIds.put(ViewIds.ewg_grade_rows, 1);
        sViewsWithIds.put(ViewIds.ewg_low_count, 2);
        sViewsWithIds.put(ViewIds.ewg_low_bar, 3);
        sViewsWithIds.put(ViewIds.ewg_moderate_count, 4);
        sViewsWithIds.put(ViewIds.ewg_moderate_bar, 5);
        sViewsWithIds.put(ViewIds.ewg_high_count, 6);
        sViewsWithIds.put(ViewIds.ewg_high_bar, 7);
        sViewsWithIds.put(ViewIds.ewg_none_count, 8);
        sViewsWithIds.put(ViewIds.ewg_none_bar, 9);
    }

    private final View gradeRows;
    /** count text, bar: low, moderate, high, none */
    private final View[] gradeViews;
    /**
     * False until any count setter runs, so the rows stay GONE when no counts are ever reported;
     * nothing here sets it back to false.
     */
    private boolean hasCounts;

    private long mDirtyFlags = -1;

    public LayoutEwgScoreBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private LayoutEwgScoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.gradeRows = (View) bindings[1];
        // gradeViews[2*i] is grade i's count text and gradeViews[2*i+1] is its bar; for example
        // moderate (i=1) uses indexes 2 and 3, taken from binding slots 4 and 5.
        this.gradeViews = new View[8];
        for (int i = 0; i < 8; i++) {
            this.gradeViews[i] = (View) bindings[i + 2];
        }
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
            // Grade counts are not variables here; callers set them through the public setters
            // below.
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

    /**
     * Public fields hold the last value from each setter; writing one directly skips the dirty
     * flag, so the views keep old values until a setter or invalidateAll runs.
     */
    public int lowCount;
    public int moderateCount;
    public int highCount;
    public int unknownCount;

    public void setLowCount(int lowCount) {
        this.lowCount = lowCount;
        // Any one count marks the set as present; counts not yet set keep their default of 0.
        this.hasCounts = true;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // No property change is announced, since these counts have no variable ids; only the
        // rebind is requested.
        super.requestRebind();
    }

    public void setModerateCount(int moderateCount) {
        this.moderateCount = moderateCount;
        this.hasCounts = true;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        super.requestRebind();
    }

    public void setHighCount(int highCount) {
        this.highCount = highCount;
        this.hasCounts = true;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        super.requestRebind();
    }

    public void setUnknownCount(int unknownCount) {
        this.unknownCount = unknownCount;
        this.hasCounts = true;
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            gradeRows.setVisibility(hasCounts ? View.VISIBLE : View.GONE);
            int[] counts = {lowCount, moderateCount, highCount, unknownCount};
            // The total is 0 when every count is 0; the weight sum below is then floored at 1, so
            // all bars get zero width instead of the sum being left at 0.
            int total = lowCount + moderateCount + highCount + unknownCount;
            for (int i = 0; i < counts.length; i++) {
                android.widget.TextView count = (android.widget.TextView) gradeViews[2 * i];
                // ingredient_count is a format string filled with this grade's count.
                count.setText(count.getResources().getString(app.res.StringRes.ingredient_count, counts[i]));
                // Example: counts 3, 1, 0, 0 give a total of 4, so the low bar takes 3/4 of its
                // row, moderate 1/4, and the others nothing. The casts require each bar's parent
                // to be a LinearLayout and its params to be LinearLayout params.
                View bar = gradeViews[2 * i + 1];
                ((android.widget.LinearLayout) bar.getParent()).setWeightSum(Math.max(total, 1));
                ((android.widget.LinearLayout.LayoutParams) bar.getLayoutParams()).weight = counts[i];
                // The weight is changed on the params object in place, which does not trigger
                // layout by itself, so this call is needed for the new share to show.
                bar.requestLayout();
            }
        }
    }
}
