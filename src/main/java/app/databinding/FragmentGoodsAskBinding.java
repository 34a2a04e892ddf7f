/*
 * Binds the goods question section: four buttons found by id and an unnamed text view that shows
 * the question count of the GoodsAskEntity held in item. setItem stores the entity, sets the
 * single dirty bit and requests a rebind. executeBindings then writes the count text, but only
 * when that bit was set.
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
 * Binds layout/fragment_goods_ask (res/layout/fragment_goods_ask.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class FragmentGoodsAskBinding extends app.databinding.ItemGoodsAskBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.btn_more, 1);
        sViewsWithIds.put(ViewIds.btn_notify, 2);
        sViewsWithIds.put(ViewIds.btn_policy, 3);
        // Slot 5, the count text, has no id and is found through its binding tag, so the array is
        // sized 6 with the root in slot 0.
        sViewsWithIds.put(ViewIds.btn_partner_info, 4);
    }

    private long mDirtyFlags = -1;
    private final android.widget.TextView mboundView5;

    public FragmentGoodsAskBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentGoodsAskBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        // Clearing the tag removes the marker that was used to find this view while mapping.
        this.mboundView5.setTag(null);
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
        if (BR.item == variableId) {
            setItem((kr.co.dralero.valrazo.domain.shopping.usecase.GoodsAskEntity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable kr.co.dralero.valrazo.domain.shopping.usecase.GoodsAskEntity item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, so a setItem arriving during the rebind
        // sets the bit again and triggers another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Nothing is written when no setter or invalidation has run since the last pass.
        if (dirtyFlags != 0) {
            // The section title counts the goods' questions.
            mboundView5.setText(item != null ? mboundView5.getResources().getString(app.res.StringRes.goods_ask_count, item.getGoodsAskCnt()) : null);
        }
    }
}
