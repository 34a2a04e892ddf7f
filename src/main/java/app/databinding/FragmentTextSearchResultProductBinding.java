/*
 * Binds the product search result layout, which includes the empty-results layout as a child
 * binding. sIncludes tells mapBindings to bind layout_search_product_empty_view inside the root
 * and put its binding in slot 5, and the constructor adopts that binding as a contained child.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all pass on to the
 * child, so the child is refreshed in step with its parent. The parent itself has no variables or
 * observed fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import app.res.ViewIds;
import kr.co.dralero.valrazo.BR;

/**
 * Binds layout/fragment_text_search_result_product (res/layout/fragment_text_search_result_product.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class FragmentTextSearchResultProductBinding extends databinding.FragmentTextSearchResultProductBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 7 to match the seven-slot bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Index 0 names the root as the view the include sits in; the include takes slot 5, which
        // is why slot 5 is absent from sViewsWithIds and slot 6 follows slot 4.
        sIncludes.setIncludes(0, new String[] {"layout_search_product_empty_view"}, new int[] {5}, new int[] {LayoutIds.layout_search_product_empty_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.app_bar_layout, 1);
        sViewsWithIds.put(ViewIds.additional_header_container, 2);
        sViewsWithIds.put(ViewIds.filter_compose_view, 3);
        sViewsWithIds.put(ViewIds.recycler_view, 4);
        sViewsWithIds.put(ViewIds.scroll_top_button, 6);
    }

    private long mDirtyFlags = -1;

    public FragmentTextSearchResultProductBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentTextSearchResultProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (app.databinding.EmptyViewState) bindings[5]
            , (android.widget.ImageView) bindings[6]);
        // Makes this binding the child's parent, so the child's rebinds run through this binding's
        // executeBindings rather than on their own.
        setContainedBinding(this.noResultLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The child is invalidated too, so a full refresh of the parent also redraws the empty
        // view.
        noResultLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending while the child has work, even when its own flag is clear.
        if (noResultLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so any LiveData the included layout observes follows the same
        // lifecycle as the parent.
        noResultLayout.setLifecycleOwner(lifecycleOwner);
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
        // Runs the child's pending bindings after the parent's own flag is cleared, in the same
        // pass.
        executeBindingsOn(noResultLayout);
    }
}
