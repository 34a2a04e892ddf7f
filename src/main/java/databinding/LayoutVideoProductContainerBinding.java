/*
 * Fills a product container from a handler's observable product list and passes an item handler
 * for taps. Two variables, the item handler and the container handler, share one dirty bit, and
 * setting either one schedules a rebind. The handler's binding field is watched as local field 0,
 * so a new list also triggers a rebind. On each pass the current list, or null, and the item
 * handler go to VideoAdProductListView.bindProducts together with the container view.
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
 * Binds layout/layout_video_product_container (res/layout/layout_video_product_container.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class LayoutVideoProductContainerBinding extends app.databinding.VideoProductContainerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The container has an id and takes slot 1; the constructor casts it to LinearLayout and
        // the base class keeps it as container.
        sViewsWithIds.put(ViewIds.container, 1);
    }

    private long mDirtyFlags = -1;

    public LayoutVideoProductContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutVideoProductContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot is reserved for the container handler's binding field.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]);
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
        // Either handler id is accepted and cast to its type; a wrong type throws
        // ClassCastException, and other ids return false.
        if (BR.itemHandler == variableId) {
            setItemHandler((kr.co.dralero.valrazo.presentation.lorlezo.view.LorleZoVideoAdView.OnVideoAdClickListener) variable);
        } else if (BR.containerHandler == variableId) {
            setContainerHandler((kr.co.dralero.valrazo.presentation.lorlezo.view.LorleZoBindingState) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItemHandler(@Nullable kr.co.dralero.valrazo.presentation.lorlezo.view.LorleZoVideoAdView.OnVideoAdClickListener itemHandler) {
        this.itemHandler = itemHandler;
        synchronized (this) {
            // Both setters set the same bit 1, so changing either one leads to the same full
            // rebind.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.itemHandler);
        super.requestRebind();
    }

    @Override
    public void setContainerHandler(@Nullable kr.co.dralero.valrazo.presentation.lorlezo.view.LorleZoBindingState containerHandler) {
        this.containerHandler = containerHandler;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.containerHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0: the container handler's product list changed.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            // A change to the watched list returns true so the framework schedules a rebind; other
            // field ids are ignored.
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        synchronized (this) {
            // The flags are not checked after clearing, so each pass rebinds the list whether a
            // handler or the list changed.
            mDirtyFlags = 0;
        }
        // The container lists the handler's products (watched), each tap going to the item handler.
        androidx.databinding.ObservableField products = containerHandler != null ? containerHandler.binding : null;
        // Registering again on each pass follows a replaced container handler; null drops the
        // listener.
        updateRegistration(0, products);
        // The list cast only checks that the value is a List, not its element type, which is why
        // unchecked warnings are suppressed; a null list or null item handler is passed through to
        // bindProducts unchanged.
        kr.co.dralero.valrazo.presentation.lorlezo.view.VideoAdProductListView.bindProducts(container,
            products != null ? (java.util.List<app.lorlezo.LorleZoProduct>) products.get() : null, itemHandler);
    }
}
