/*
 * Shows a title and a toggle icon for a purpose graph section. setTitle and setShowGraph store the
 * value, set a dirty bit and request a rebind, and executeBindings applies only the changed parts.
 * The title text view receives the text and is hidden when the text is null or empty, while the
 * toggle icon's visibility follows showGraph. No observable fields or included layouts are
 * involved, so pending state is just the flag word.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ui.adapter.ViewBindingAdapters;
import kr.co.dralero.valrazo.presentation.productdetail.view.review.ingredient.InterceptTouchConstraintLayout;
import kr.co.dralero.valrazo.BR;
import app.res.ViewIds;

public class ProductDetailPurposeBinding extends PurposeGraphBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The ids listed here get slots 3 to 5 so that views without expressions can still be
        // reached as fields; the root and the toggle icon sit in slots 0 and 1.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.title, 3);
        sViewsWithIds.put(ViewIds.graph_list_view, 4);
        sViewsWithIds.put(ViewIds.purpose_group_info, 5);
    }
    /**
     * Bits: 0x1 is title, 0x2 is showGraph and 0x4 is a full invalidation; the constructor's
     * invalidateAll replaces the all-ones start value with 0x4.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public final InterceptTouchConstraintLayout interceptLayout;
    @NonNull
    public final ImageView toggleIcon;

    public ProductDetailPurposeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ProductDetailPurposeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.interceptLayout = (InterceptTouchConstraintLayout) bindings[0];
        this.interceptLayout.setTag(null);
        this.toggleIcon = (ImageView) bindings[1];
        this.toggleIcon.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((java.lang.CharSequence) variable);
        }
        else if (BR.showGraph == variableId) {
            // The cast unboxes, so the value for showGraph must be a non-null Boolean.
            setShowGraph((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.CharSequence Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setShowGraph(boolean ShowGraph) {
        this.showGraph = ShowGraph;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showGraph);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence title = this.title;
        boolean showGraph = this.showGraph;
        // 0x5 means the title changed or everything was invalidated. When neither holds,
        // titleVisible stays false but is not applied, because it is only used inside the same
        // check.
        long titleDirtyFlags = 0x5L & dirtyFlags;
        boolean titleVisible = titleDirtyFlags != 0 ? !TextUtils.isEmpty(title) : false;
        if ((dirtyFlags & 0x6L) != 0) {
            // 0x6 covers a showGraph change or a full invalidation; the icon's visibility is left
            // alone when only the title changed.
            ViewBindingAdapters.setVisible(this.toggleIcon, showGraph);
        }
        if (titleDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
            ViewBindingAdapters.setVisible(this.titleText, titleVisible);
        }
    }
}
