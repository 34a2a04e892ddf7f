/*
 * Binds the food compare screen, which has a toolbar, a TabLayout and a ComposeView and takes no
 * variables. The static id table places them in slots 1 to 3. The private constructor casts each
 * slot into its final field after the superclass call and then calls invalidateAll. The inflate
 * overloads send inflateInternal to activity_food_compare. mDirtyFlags links invalidateAll,
 * hasPendingBindings and executeBindings, and a rebind only clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

/**
 * Binds layout/activity_food_compare (res/layout/activity_food_compare.xml). The mapper and
 * FoodCompareActivity both name this class, so it is the binding and its own implementation: the
 * layout has no variables, the views are found by id and executeBindings has nothing to set.
 */
public class FoodCompareBinding extends ViewDataBinding {
    /**
     * Final and non-null: assigned once in the private constructor from slot 3.
     */
    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final CustomToolbarWrapper toolbar;

    /**
     * No include tags, so sIncludes stays null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 1);
        sViewsWithIds.put(ViewIds.tab_layout, 2);
        sViewsWithIds.put(ViewIds.compose_view, 3);
    }

    private long mDirtyFlags = -1;

    public FoodCompareBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: slot 0 and the three id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FoodCompareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0);
        // Casts assume each id resolves to the stated view type in the layout, or construction
        // throws ClassCastException.
        this.toolbar = (CustomToolbarWrapper) bindings[1];
        this.tabLayout = (TabLayout) bindings[2];
        this.composeView = (ComposeView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static FoodCompareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FoodCompareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached, so the caller adds the returned root itself.
        return ViewDataBinding.<FoodCompareBinding>inflateInternal(inflater, LayoutIds.activity_food_compare, null, false, component);
    }

    @NonNull
    public static FoodCompareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This overload always uses the default component, because there is no variant that takes
        // a parent together with a component.
        return ViewDataBinding.<FoodCompareBinding>inflateInternal(inflater, LayoutIds.activity_food_compare, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings rather than running it immediately.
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
        // No variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The whole rebind is this reset, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
