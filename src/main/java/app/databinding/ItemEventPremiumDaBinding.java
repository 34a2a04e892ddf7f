/*
 * Binds a premium banner ad card. Five views found by id (icon, recycler view, subtitle, title and
 * price texts) are handed to the base class, and three variables (the banner entity, a progress
 * value and a favorite flag) are stored through setters that share one dirty bit. executeBindings
 * takes the flags under the lock and, when any are set, fills the icon, title and subtitle from
 * the banner entity. The recycler view and price text are passed to the base class but are not
 * written by this binding.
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
 * Binds layout/item_event_premium_da (res/layout/item_event_premium_da.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemEventPremiumDaBinding extends app.databinding.EventPremiumDaBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number is the array slot that the constructor casts to the matching view type, so
        // the two must change together; slot 0 is the root.
        sViewsWithIds.put(ViewIds.icon, 1);
        sViewsWithIds.put(ViewIds.recycler_view, 2);
        sViewsWithIds.put(ViewIds.subtitle_text, 3);
        sViewsWithIds.put(ViewIds.title_text, 4);
        sViewsWithIds.put(ViewIds.price_text, 5);
    }

    private long mDirtyFlags = -1;

    public ItemEventPremiumDaBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemEventPremiumDaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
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
        // Three variables are accepted, and any other id returns false.
        if (BR.premiumItem == variableId) {
            setPremiumItem((app.category.model.PremiumBannerAdEntity) variable);
        } else if (BR.progress == variableId) {
            // The Float is unboxed into setProgress(float), so a null value throws
            // NullPointerException; isFavorite stays boxed and accepts null.
            setProgress((Float) variable);
        } else if (BR.isFavorite == variableId) {
            setIsFavorite((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPremiumItem(@Nullable app.category.model.PremiumBannerAdEntity premiumItem) {
        this.mPremiumItem = premiumItem;
        synchronized (this) {
            // All three setters raise bit 1L, so a change to any one of them rebinds the whole
            // card from the current values.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.premiumItem);
        super.requestRebind();
    }

    @Override
    public void setProgress(float progress) {
        this.mProgress = progress;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.progress);
        super.requestRebind();
    }

    @Override
    public void setIsFavorite(@Nullable Boolean isFavorite) {
        this.mIsFavorite = isFavorite;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isFavorite);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags in one locked step keeps a setter that runs mid-rebind
            // from being lost.
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The premium banner shows its cover image, title and content.
            app.image2.ImageLoadHelper.load(icon, mPremiumItem != null ? mPremiumItem.getCoverImageUrl() : null, image2.ImageSize.ORIGINAL);
            // The cover image above goes into the icon view at original size, and a null banner
            // passes a null URL to the loader and clears the title.
            titleText.setText(mPremiumItem != null ? mPremiumItem.getTitle() : null);
            // The banner content goes into the subtitle view, and a null banner clears it too.
            subtitleText.setText(mPremiumItem != null ? mPremiumItem.getContent() : null);
        }
    }
}
