/*
 * Binds three strings to an award-period layout: a period text shown as is, and an aggregate text
 * formatted from the amount and the title. Each setter stores its value, sets one bit in
 * mDirtyFlags under the object lock and requests a rebind. executeBindings later takes and clears
 * those bits, then updates only the views whose inputs changed. invalidateAll runs at the end of
 * construction and sets the bit that makes the first pass write both views.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kr.co.dralero.valrazo.BR;
import app.res.StringRes;
import app.res.ViewIds;

public class AwardPeriodBinding extends AwardBindingBase {

    public static final IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x8. The bits
     * are 0x1 for the title, 0x2 for the period, 0x4 for the amount and 0x8 for a full refresh.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The close button has no binding expression, so it is located by id and lands in slot 3
        // of the four-slot array that mapBindings returns.
        sViewsWithIds.put(ViewIds.close_button, 3);
    }

    public AwardPeriodBinding(DataBindingComponent bindingComponent, 
            View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public AwardPeriodBinding(DataBindingComponent bindingComponent, 
            View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2] 
            , (TextView) bindings[1] 
            , (ImageView) bindings[3] 
            );
        this.periodTextView.setTag(null);
        this.aggregateTextView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0] ;
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        // Must run last, after every view field is assigned, because it schedules executeBindings
        // and that method reads them.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
        int localFieldId, Object object, int fieldId
    ) {
        // No observable object is tracked, since the local field count is 0, so no field change
        // can make this binding dirty.
        return false;
    }

    @Override
        public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.titleText == variableId) {
            setTitleText((String) variable);
        }
        else if (BR.periodText == variableId) {
            setPeriodText((String) variable);
        }
        else if (BR.amountText == variableId) {
            setAmountText((String) variable);
        }
        else {
            // Unknown ids are reported with false so the caller can tell that the variable does
            // not belong to this layout; a value of the wrong type makes the cast throw instead.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPeriodText(String PeriodText) {
        this.periodText_ = PeriodText;
        synchronized (this) {
            // The lock pairs with executeBindings, which reads and clears the flags under the same
            // monitor, so a bit set during a pass is kept for the next one.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.periodText);
        super.requestRebind();
    }
    @Override
    public void setTitleText(String TitleText) {
        this.titleText = TitleText;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.titleText);
        super.requestRebind();
    }
    @Override
    public void setAmountText(String AmountText) {
        this.amountText = AmountText;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.amountText);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a setter that arrives while views are being
            // written schedules another pass and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String titleText = this.titleText;
        String PeriodText = this.periodText_;
        String AmountText = this.amountText;
        String stringAward_aggregate_periodTitleTextAmountText = null;

        // 0xd covers title, amount or full refresh. For example, if only setPeriodText was called,
        // dirtyFlags is 0x2 and 0x2 & 0xd is 0, so the aggregate string is neither rebuilt nor
        // reapplied; 0x2 & 0xa is nonzero, so the period view is updated.
        if ((dirtyFlags & 0xdL) != 0) {
            // The amount is passed as the first format argument and the title as the second.
            stringAward_aggregate_periodTitleTextAmountText = this.aggregateTextView.getResources().getString(StringRes.award_aggregate_period, AmountText, titleText);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.periodTextView, PeriodText);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.aggregateTextView, stringAward_aggregate_periodTitleTextAmountText);
        }
    }
}
