/*
 * Binds the shopping tab screen. The app bar, Compose toolbar, tooltip layout, tab strip and
 * ViewPager2 go to the base class. The single bound value, position, is applied to the root
 * CoordinatorLayout through TabBindingAdapter.setTabPosition. setPosition sets bit 0x1 and
 * invalidateAll sets 0x2, and either makes executeBindings apply the stored position.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public class ShoppingBinding extends FragmentBottomShoppingBinding{

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 are found by id and slot 0, the root, by its tag, so mapBindings gets six
        // slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.res.ViewIds.appbar_shopping, 1);
        sViewsWithIds.put(app.res.ViewIds.compose_toolbar, 2);
        sViewsWithIds.put(app.res.ViewIds.tab_shopping, 3);
        sViewsWithIds.put(app.res.ViewIds.viewpager_shopping, 4);
        sViewsWithIds.put(app.res.ViewIds.layout_tooltip, 5);
    }
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

    public ShoppingBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ShoppingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.compose.ui.platform.ComposeView) bindings[2]
            , (kr.co.valrazo.designsystem.component.tooltip.HDSTooltipFrameLayout) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.rootView = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (kr.co.dralero.valrazo.BR.position == variableId) {
            // The boxed Integer is unboxed into the int setter.
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(int Position) {
        // The value is stored before the bit is set, so a pass that sees the bit also reads the
        // new position.
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(kr.co.dralero.valrazo.BR.position);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        int position = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        position = this.position;
        // Because 0x3 covers both bits, a full refresh alone still calls setTabPosition with
        // whatever position holds then. For example, after setPosition(2) the flags are 0x1 and
        // tab position 2 is applied.
        if ((dirtyFlags & 0x3L) != 0) {
            adapters.TabBindingAdapter.setTabPosition(this.rootView, position);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): null
    flag mapping end*/
}
