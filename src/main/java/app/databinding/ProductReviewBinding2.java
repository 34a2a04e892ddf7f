/*
 * Concrete data binding for the product review screen. It gathers views by id into the abstract
 * ProductReviewBinding, wraps four plain included layouts in their view bindings and nests a
 * data-binding toolbar as searchBar. It accepts eleven variables through setVariable or typed
 * setters, and each setter marks one shared dirty bit and requests a rebind. executeBindings
 * formats mCount into product_review_count and sets the empty state's visibility, then passes on
 * to searchBar. searchBar also receives invalidation, pending checks and the lifecycle owner.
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
 * Binds layout/activity_product_review (res/layout/activity_product_review.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 * The root is the DrawerLayout (bindings[0]); search_bar includes the data-binding toolbar layout inside the
 * content column (tag binding_15); empty_state, header_bar, footer_bar and bottom_bar include plain layouts,
 * bound by their view bindings.
 */
public class ProductReviewBinding2 extends app.databinding.ProductReviewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 is the size of the bindings array, slots 0 to 16. setIncludes says that the include
        // whose parent view sits in slot 15 inflates actionbar_product_review_toolbar and stores
        // its binding in slot 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(15, new String[] {"actionbar_product_review_toolbar"}, new int[] {14}, new int[] {LayoutIds.actionbar_product_review_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 13 are filled by id, except slot 4. Slot 4 has no id entry, and the
        // constructor never reads it.
        sViewsWithIds.put(ViewIds.back_button, 1);
        sViewsWithIds.put(ViewIds.write_button, 2);
        sViewsWithIds.put(ViewIds.compose_view, 3);
        sViewsWithIds.put(ViewIds.menu_button, 5);
        sViewsWithIds.put(ViewIds.divider, 6);
        sViewsWithIds.put(ViewIds.empty_state, 7);
        sViewsWithIds.put(ViewIds.navigation_view, 8);
        sViewsWithIds.put(ViewIds.header_bar, 9);
        sViewsWithIds.put(ViewIds.footer_bar, 10);
        sViewsWithIds.put(ViewIds.recycler_view, 11);
        sViewsWithIds.put(ViewIds.recycler_view_header, 12);
        sViewsWithIds.put(ViewIds.bottom_bar, 13);
    }

    private long mDirtyFlags = -1;
    /**
     * Not a field of the superclass. It is kept here because executeBindings writes the formatted
     * count into it.
     */
    private final android.widget.TextView mboundView16;

    public ProductReviewBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ProductReviewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at its slot. The four plain includes are passed
        // through their own bind methods, while slot 14 already holds the included toolbar's
        // binding as a ReviewToolbarBindingBase.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[6]
            , app.databinding.EmptyStateBinding.bind((View) bindings[7])
            , (com.google.android.material.navigation.NavigationView) bindings[8]
            , app.databinding.HeaderBarBinding.bind((View) bindings[9])
            , app.databinding.FooterBarBinding.bind((View) bindings[10])
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (kr.co.dralero.valrazo.presentation.common.custom.RecyclerViewHeader) bindings[12]
            , app.databinding.BottomBarBinding.bind((View) bindings[13])
            , (app.databinding.ReviewToolbarBindingBase) bindings[14]);
        // setContainedBinding links searchBar to this binding, so a rebind that searchBar requests
        // is routed through this binding instead of being scheduled on its own.
        setContainedBinding(this.searchBar);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        // Clearing the tag removes the binding marker mapBindings used to find this view.
        this.mboundView16.setTag(null);
        setRootTag(root);
        // invalidateAll comes last, so the first rebind sees every field and the contained binding
        // already in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The included toolbar is invalidated too, so a full refresh also rebinds searchBar.
        searchBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Either this binding's flag or the toolbar's own pending work makes the whole binding
        // pending.
        if (searchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The casts assume the declared types. null for count, index, paddingTop or a flag throws
        // NullPointerException on unboxing, and a value of the wrong type throws
        // ClassCastException.
        if (BR.activity == variableId) {
            setActivity((kr.co.dralero.valrazo.presentation.search.ProductReviewActivity) variable);
        } else if (BR.clickListenerW == variableId) {
            setClickListenerW((View.OnClickListener) variable);
        } else if (BR.count == variableId) {
            setCount((Integer) variable);
        } else if (BR.clickListenerX == variableId) {
            setClickListenerX((View.OnClickListener) variable);
        } else if (BR.clickListenerY == variableId) {
            setClickListenerY((View.OnClickListener) variable);
        } else if (BR.flagQ == variableId) {
            setFlagQ((Boolean) variable);
        } else if (BR.index == variableId) {
            setIndex((Integer) variable);
        } else if (BR.flagR == variableId) {
            setFlagR((Boolean) variable);
        } else if (BR.flagU == variableId) {
            setFlagU((Boolean) variable);
        } else if (BR.flagT == variableId) {
            setFlagT((Boolean) variable);
        } else if (BR.paddingTop == variableId) {
            setPaddingTop((Integer) variable);
        } else {
            // Unknown ids return false so callers can tell the variable was not accepted.
            return false;
        }
        return true;
    }

    @Override
    public void setActivity(@Nullable kr.co.dralero.valrazo.presentation.search.ProductReviewActivity activity) {
        this.activity = activity;
        synchronized (this) {
            // Every setter ORs the same bit 1, so any one change reruns all of executeBindings.
            mDirtyFlags |= 1L;
        }
        // Observers registered on this binding for BR.activity are told before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public void setClickListenerW(@Nullable View.OnClickListener clickListenerW) {
        this.mClickListenerW = clickListenerW;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.clickListenerW);
        super.requestRebind();
    }

    @Override
    public void setCount(int count) {
        this.mCount = count;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

    @Override
    public void setClickListenerX(@Nullable View.OnClickListener clickListenerX) {
        this.mClickListenerX = clickListenerX;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.clickListenerX);
        super.requestRebind();
    }

    @Override
    public void setClickListenerY(@Nullable View.OnClickListener clickListenerY) {
        this.mClickListenerY = clickListenerY;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.clickListenerY);
        super.requestRebind();
    }

    @Override
    public void setFlagQ(boolean flagQ) {
        this.mFlagQ = flagQ;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.flagQ);
        super.requestRebind();
    }

    @Override
    public void setIndex(int index) {
        this.mIndex = index;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.index);
        super.requestRebind();
    }

    @Override
    public void setFlagR(boolean flagR) {
        this.mFlagR = flagR;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.flagR);
        super.requestRebind();
    }

    @Override
    public void setFlagU(boolean flagU) {
        this.mFlagU = flagU;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.flagU);
        super.requestRebind();
    }

    @Override
    public void setFlagT(boolean flagT) {
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.flagT);
        super.requestRebind();
    }

    @Override
    public void setPaddingTop(int paddingTop) {
        this.mPaddingTop = paddingTop;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.paddingTop);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Handing the same owner to searchBar lets any LiveData expressions in the toolbar layout
        // follow this screen's lifecycle.
        searchBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0, so no observable fields are registered
        // and there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags under one lock means a setter that runs meanwhile
            // sets the bit again and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: with mCount 12, the value 12 is the format argument of product_review_count.
        // With mFlagQ true the empty state is VISIBLE; with false it is GONE and takes no space.
        if (dirtyFlags != 0) {
            // The top bar's review count; the empty state when the filter finds no review.
            mboundView16.setText(mboundView16.getResources().getString(app.res.StringRes.product_review_count, mCount));
            emptyState.getRoot().setVisibility(mFlagQ ? View.VISIBLE : View.GONE);
        }
        // This runs outside the dirty check because searchBar keeps its own flags.
        // executeBindingsOn executes it only when the toolbar has pending bindings.
        executeBindingsOn(searchBar);
    }
}
