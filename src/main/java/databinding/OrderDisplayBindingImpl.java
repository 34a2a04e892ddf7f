/*
 * Keeps the sort bar's text and click handler in step with its view model and listener by means of
 * dirty bits. The two setters store their value, set their bit and request a rebind. The one
 * observable field, the view model's order display name, is registered as local field 0, so a
 * change to it sets its own bit through onFieldChange. executeBindings takes and clears all bits
 * under lock. When the name, view model or full-invalidation bit is set, it re-reads and
 * re-registers the name field; it updates the click listener and the text only for the bits that
 * affect each.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kr.co.dralero.valrazo.BR;
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.OrderDisplayViewModel;

/**
 * Binds layout/order_display (res/layout/order_display.xml): the text shows viewModel.orderDisplayName and a tap on the
 * bar goes to onOrderClickListener. Bit 0x1 is viewModel.orderDisplayName, 0x2 viewModel, 0x4 onOrderClickListener and
 * 0x8 full invalidation.
 */
public class OrderDisplayBindingImpl extends OrderDisplayBinding {

    /**
     * Both tables are null because the two bound views come from binding tags at slots 0 and 1,
     * not from view ids.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final FrameLayout mboundView0;
    private final TextView mboundView1;
    private long mDirtyFlags = -1;

    public OrderDisplayBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private OrderDisplayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, matching the single registration slot 0
        // used in executeBindings.
        super(bindingComponent, root, 1);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-invalidation bit, which both masks in executeBindings include, so
            // every view is rebound.
            mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // A value of the wrong type under either id throws ClassCastException from the cast;
        // unknown ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((OrderDisplayViewModel) variable);
        } else if (BR.onOrderClickListener == variableId) {
            setOnOrderClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OrderDisplayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setOnOrderClickListener(@Nullable View.OnClickListener OnOrderClickListener) {
        this.mOnOrderClickListener = OnOrderClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onOrderClickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            // Slot 0 is the only registered field, so any other local field id is ignored.
            return onChangeViewModelOrderDisplayName((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelOrderDisplayName(ObservableField<String> ViewModelOrderDisplayName, int fieldId) {
        // Only a change reported as BR._all, which ObservableField sends from set(), marks the
        // name dirty; any other id returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderDisplayViewModel viewModel = mViewModel;
        View.OnClickListener onOrderClickListener = mOnOrderClickListener;
        ObservableField<String> viewModelOrderDisplayName = null;
        String viewModelOrderDisplayNameGet = null;

        // 0xb is 0x1 | 0x2 | 0x8: the name changed, a new view model, or full invalidation. For
        // example, calling only setOnOrderClickListener leaves flags at 0x4, and 0x4 & 0xb is 0,
        // so the name is neither re-read nor re-set.
        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
                // read viewModel.orderDisplayName
                viewModelOrderDisplayName = viewModel.getOrderDisplayName();
            }
            // Registering a null field drops the listener on the previous one, so a view model
            // without a name stops updates from the old field; the text is then set to null below.
            updateRegistration(0, viewModelOrderDisplayName);
            if (viewModelOrderDisplayName != null) {
                // read viewModel.orderDisplayName.get()
                viewModelOrderDisplayNameGet = viewModelOrderDisplayName.get();
            }
        }
        // 0xc is 0x4 | 0x8, meaning a new listener or full invalidation; a null listener removes
        // the tap handler.
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView0.setOnClickListener(onOrderClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current text, which avoids a needless relayout.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelOrderDisplayNameGet);
        }
    }
}
