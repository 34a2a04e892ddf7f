/*
 * Binds a shortcut item with two icons and three labels, taken from slots 1 to 5, and keeps four
 * variables: three strings and a selected flag. Each setter stores its value, sets one shared
 * dirty bit, notifies observers and requests a rebind. executeBindings copies and clears that bit
 * under the lock. When the bit was set, it writes the first and third labels, loads an image into
 * the second icon and sets the root's selected state.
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
 * Binds layout/item_award_shortcut_light_mode (res/layout/item_award_shortcut_light_mode.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class ItemAwardShortcutLightModeBinding extends app.databinding.ImageTextItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.first_icon, 1);
        sViewsWithIds.put(ViewIds.first_label, 2);
        sViewsWithIds.put(ViewIds.second_icon, 3);
        sViewsWithIds.put(ViewIds.second_label, 4);
        // Slots follow the order of the put calls. mapBindings is told 6 so that slot 0 is kept
        // for the root.
        sViewsWithIds.put(ViewIds.third_label, 5);
    }

    /**
     * Every bit is set until the constructor's invalidateAll narrows the flag to 1.
     */
    private long mDirtyFlags = -1;

    public ItemAwardShortcutLightModeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemAwardShortcutLightModeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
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
        // The branches are checked in order and the first match wins, so each id reaches exactly
        // one setter. The strings and the Boolean are cast directly from Object.
        if (BR.firstText == variableId) {
            setFirstText((java.lang.String) variable);
        } else if (BR.secondText == variableId) {
            setSecondText((java.lang.String) variable);
        } else if (BR.selected == variableId) {
            // Null is accepted here; executeBindings later reads a null flag as not selected.
            setSelected((java.lang.Boolean) variable);
        } else if (BR.thirdText == variableId) {
            setThirdText((java.lang.String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setFirstText(@Nullable java.lang.String firstText) {
        this.firstText = firstText;
        synchronized (this) {
            // All four setters use bit 1. For example, calling setFirstText and then setThirdText
            // in the same frame leaves the flags at 1, and one pass writes both new texts.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.firstText);
        super.requestRebind();
    }

    @Override
    public void setSecondText(@Nullable java.lang.String secondText) {
        this.secondText = secondText;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.secondText);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable java.lang.Boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    public void setThirdText(@Nullable java.lang.String thirdText) {
        this.thirdText = thirdText;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.thirdText);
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
            // The flag is read and reset in one locked step. A setter that runs while the writes
            // below are in progress sets the bit again and gets its own later pass, so its change
            // is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a single bit, any change rewrites every bound view, not only the view whose
        // variable changed.
        if (dirtyFlags != 0) {
            // The shortcut chip shows its texts and image (secondText is the image url) and marks the selected one.
            firstLabel.setText(firstText);
            app.image2.ImageLoadHelper.load(secondIcon, secondText, image2.ImageSize.S);
            thirdLabel.setText(thirdText);
            // Boolean.TRUE.equals maps both null and false to false, so an unset flag leaves the
            // item unselected instead of throwing during unboxing.
            getRoot().setSelected(Boolean.TRUE.equals(mSelected));
        }
    }
}
