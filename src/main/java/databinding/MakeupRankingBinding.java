/*
 * Builds the binding for the ranking section layout, which is included inside the makeup
 * collection page; it only looks up five views and has no variables to bind. mapBindings fills a
 * six-slot array using the id-to-slot table built in the static block, with slot 0 holding the
 * root. The private constructor casts slots 1 to 5 to the header, the two recycler views, the
 * filter button and the more text, and passes them to the parent. invalidateAll,
 * hasPendingBindings and executeBindings share one dirty bit that only marks whether a rebind is
 * pending.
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
 * Binds layout/layout_makeup_ranking (res/layout/layout_makeup_ranking.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class MakeupRankingBinding extends databinding.LayoutMakeupRankingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each put pairs a view id with its slot. Changing a slot means changing the matching cast
        // in the private constructor, and adding a view means raising the array size of 6.
        sViewsWithIds.put(ViewIds.layout_header, 1);
        sViewsWithIds.put(ViewIds.category_recycler, 2);
        sViewsWithIds.put(ViewIds.product_recycler, 3);
        sViewsWithIds.put(ViewIds.filter_button, 4);
        sViewsWithIds.put(ViewIds.more_text_view, 5);
    }

    private long mDirtyFlags = -1;

    public MakeupRankingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * setRootTag tags the root with this binding so a later lookup on the same view returns it;
     * invalidateAll then schedules the first pass.
     */
    private MakeupRankingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]);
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
        // Returns false for every id because this layout declares no variables.
        return false;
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
