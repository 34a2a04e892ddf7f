/*
 * Shows one pigment history entry: the product name, state text and summary go into three text
 * views, and the thumbnail URL is passed to ImageLoadHelper at size S. Each of the five setters
 * stores its value, sets the same dirty bit, notifies its property and schedules a rebind, so
 * several setters called in a row still lead to one pass. executeBindings writes every view on
 * each pass, whatever the flags hold.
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
 * Binds layout/item_pigment_history (res/layout/item_pigment_history.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings shows the product name, state text, summary and thumbnail the adapter sets.
 */
public class ItemPigmentHistoryBinding extends app.databinding.PigmentHistoryItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The eight ids take slots 1 to 8 in this order, and the constructor casts the mapped
        // array in the same order, so inserting or reordering an entry here shifts every later
        // cast.
        sViewsWithIds.put(ViewIds.product_container, 1);
        sViewsWithIds.put(ViewIds.iv_thumbnail, 2);
        sViewsWithIds.put(ViewIds.tv_product_name, 3);
        sViewsWithIds.put(ViewIds.tv_state, 4);
        sViewsWithIds.put(ViewIds.image_container, 5);
        sViewsWithIds.put(ViewIds.review_container, 6);
        sViewsWithIds.put(ViewIds.tv_summary, 7);
        sViewsWithIds.put(ViewIds.review_button, 8);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to bit 1, the only bit
     * this binding uses.
     */
    private long mDirtyFlags = -1;

    public ItemPigmentHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 9 covers the root plus the eight views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemPigmentHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]);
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
        // Ids are checked one after another; an id not listed returns false, which tells the
        // caller this layout lacks that variable.
        if (BR.item == variableId) {
            setItem((domain.PigmentHistory) variable);
        } else if (BR.stateText == variableId) {
            setStateText((java.lang.String) variable);
        } else if (BR.summary == variableId) {
            setSummary((java.lang.String) variable);
        } else if (BR.productName == variableId) {
            setProductName((java.lang.String) variable);
        } else if (BR.thumbnailUrl == variableId) {
            setThumbnailUrl((java.lang.String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable domain.PigmentHistory item) {
        this.mItem = item;
        synchronized (this) {
            // Every setter shares bit 1, so the binding cannot tell which value changed and
            // redraws all of them.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setStateText(@Nullable java.lang.String stateText) {
        this.mStateText = stateText;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.stateText);
        super.requestRebind();
    }

    @Override
    public void setSummary(@Nullable java.lang.String summary) {
        this.mSummary = summary;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.summary);
        super.requestRebind();
    }

    @Override
    public void setProductName(@Nullable java.lang.String productName) {
        this.mProductName = productName;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.productName);
        super.requestRebind();
    }

    @Override
    public void setThumbnailUrl(@Nullable java.lang.String thumbnailUrl) {
        this.mThumbnailUrl = thumbnailUrl;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.thumbnailUrl);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared but never checked, so each pass, including one triggered only
            // by setItem, rewrites all four views.
            mDirtyFlags = 0;
        }
        // A null string leaves the text view empty.
        this.tvProductName.setText(mProductName);
        this.tvState.setText(mStateText);
        this.tvSummary.setText(mSummary);
        // The URL is null until setThumbnailUrl is called, and it is passed through unchanged.
        app.image2.ImageLoadHelper.load(this.ivThumbnail, mThumbnailUrl, image2.ImageSize.S);
    }
}
