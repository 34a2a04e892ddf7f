/*
 * Binds a list of up to four ranking entries onto four included item_personalized_ranking_theme
 * layouts under a ConstraintLayout. Setters store a value, set a dirty bit and request a rebind.
 * executeBindings then snapshots and clears the bits under the object lock, pushes only what
 * changed into the included bindings and runs their own bindings. Each include is also observed
 * through onFieldChange, which marks its bit when the child reports a change to all its fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import callback.ClickListenerImpl;
import kr.co.dralero.valrazo.presentation.home.view.SectionItem;
import app.res.IndexConstants;
import app.res.LayoutIds;

public class PersonalizedRankingThemeBinding extends PersonalizedRankingBindingBase implements ClickListenerImpl.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: slot 0 is the root, on which the four includes sit, and slots 1 to 4 receive
        // the included bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"item_personalized_ranking_theme", "item_personalized_ranking_theme", "item_personalized_ranking_theme", "item_personalized_ranking_theme"},
            new int[] {1, 2, 3, 4},
            new int[] {LayoutIds.item_personalized_ranking_theme,
                    LayoutIds.item_personalized_ranking_theme,
                    LayoutIds.item_personalized_ranking_theme,
                    LayoutIds.item_personalized_ranking_theme});
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 to 0x8 are the first to fourth includes, 0x10 is items, 0x20 is the section item
     * and 0x40 is a full invalidation. The constructor's invalidateAll replaces the all-ones start
     * value with 0x40.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener secondItemClickListener;
    public final View.OnClickListener thirdItemClickListener;
    public final View.OnClickListener fourthItemClickListener;
    public final View.OnClickListener firstItemClickListener;

    public PersonalizedRankingThemeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public PersonalizedRankingThemeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the local field count, one observed slot per include, matching localFieldId 0 to 3
        // in onFieldChange.
        super(bindingComponent, root, 4
            , (ItemPersonalizedRankingThemeBinding) bindings[1]
            , (ItemPersonalizedRankingThemeBinding) bindings[4]
            , (ItemPersonalizedRankingThemeBinding) bindings[2]
            , (ItemPersonalizedRankingThemeBinding) bindings[3]
            );
        // A contained include hands its rebind requests to this parent binding.
        setContainedBinding(this.firstItem);
        setContainedBinding(this.secondItem);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.thirdItem);
        setContainedBinding(this.fourthItem);
        setRootTag(root);
        // The source ids passed back to onCallbackClick do not follow field order: first is 1,
        // second 4, third 2 and fourth 3.
        secondItemClickListener = new ClickListenerImpl(this, 4);
        thirdItemClickListener = new ClickListenerImpl(this, 2);
        fourthItemClickListener = new ClickListenerImpl(this, 3);
        firstItemClickListener = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, dropping pending per-include bits; 0x40 alone still opens both
        // branches in executeBindings because both masks contain it.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        firstItem.invalidateAll();
        thirdItem.invalidateAll();
        fourthItem.invalidateAll();
        secondItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked first under the lock; the includes are asked
            // only when this binding has nothing pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (thirdItem.hasPendingBindings()) {
            return true;
        }
        if (fourthItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 map to the first, second, third and fourth include; any other slot reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstItem((ItemPersonalizedRankingThemeBinding) object, fieldId);
            case 1 :
                return onChangeSecondItem((ItemPersonalizedRankingThemeBinding) object, fieldId);
            case 2 :
                return onChangeThirdItem((ItemPersonalizedRankingThemeBinding) object, fieldId);
            case 3 :
                return onChangeFourthItem((ItemPersonalizedRankingThemeBinding) object, fieldId);
        }
        return false;
    }

    // Clicks on the included items are not handled here.
    @Override
    public final void onCallbackClick(int sourceId, View callbackArg) {}

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (IndexConstants.ITEMS == variableId) {
            setItems((List) variable);
        }
        else if (IndexConstants.CLICK_HANDLER == variableId) {
            // The CLICK_HANDLER id is routed to setSectionItem, so its value must be a SectionItem
            // or null for the cast to pass.
            setSectionItem((SectionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public final boolean onChangeSecondItem(ItemPersonalizedRankingThemeBinding item, int fieldId) {
        // Only a change reported for all of the child's fields sets the bit; any single-field
        // change returns false.
        if (fieldId == IndexConstants._ALL) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeFourthItem(ItemPersonalizedRankingThemeBinding item, int fieldId) {
        if (fieldId == IndexConstants._ALL) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeFirstItem(ItemPersonalizedRankingThemeBinding item, int fieldId) {
        if (fieldId == IndexConstants._ALL) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeThirdItem(ItemPersonalizedRankingThemeBinding item, int fieldId) {
        if (fieldId == IndexConstants._ALL) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Nullable
    private SectionItem mSectionItem;

    public void setSectionItem(@Nullable SectionItem SectionItem) {
        this.mSectionItem = SectionItem;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(IndexConstants.CLICK_HANDLER);
        super.requestRebind();
    }
    public void setItems(@Nullable List Items) {
        this.items = Items;
        // Bit 0x10 falls inside the 0x50 mask, so the next pass redistributes the whole list.
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(IndexConstants.ITEMS);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    private static <T> T itemAt(List items, int index) {
        return (T) ViewDataBinding.getFromList(items, index);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen in one locked block, so a setter running during this pass sets
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List items = this.items;
        long itemsDirtyFlags = dirtyFlags & 0x50L;
        int firstItemRootAndroidDatabindingViewDataBindingSafeUnboxViewGONE = 0;
        if (itemsDirtyFlags != 0) {
                if (items != null) {
                    ViewDataBinding.getFromList(items, 0);
                    ViewDataBinding.getFromList(items, 2);
                    ViewDataBinding.getFromList(items, 3);
                    ViewDataBinding.getFromList(items, 1);
                }
            if (itemsDirtyFlags != 0) {
                dirtyFlags |= 0x400L;
            }
            if ((dirtyFlags & 0x50L) != 0) {
                dirtyFlags |= 0x1000L;
            }
            if ((dirtyFlags & 0x50L) != 0) {
                dirtyFlags |= 0x100L;
            }
            if ((dirtyFlags & 0x50L) != 0) {
                dirtyFlags |= 0x4000L;
            }
            // One value serves all four roots: GONE for a null or empty list, VISIBLE otherwise. A
            // two-element list leaves all four roots VISIBLE, with the third and fourth receiving
            // null items.
            firstItemRootAndroidDatabindingViewDataBindingSafeUnboxViewGONE = (items == null || items.isEmpty()) ? View.GONE : View.VISIBLE;
        }
        int otherItemRootVisibility;
        // The default 0 equals View.VISIBLE, but it is only applied inside the 0x50 branch, so it
        // is never written when neither items nor a full invalidation is pending.
        int secondItemRootAndroidDatabindingViewDataBindingSafeUnboxViewGONE = otherItemRootVisibility = firstItemRootAndroidDatabindingViewDataBindingSafeUnboxViewGONE;
        if ((dirtyFlags & 0x50L) != 0) {
            this.firstItem.getRoot().setVisibility(firstItemRootAndroidDatabindingViewDataBindingSafeUnboxViewGONE);
            this.firstItem.setItem(itemAt(items, 0));
            this.secondItem.getRoot().setVisibility(secondItemRootAndroidDatabindingViewDataBindingSafeUnboxViewGONE);
            this.secondItem.setItem(itemAt(items, 1));
            this.thirdItem.getRoot().setVisibility(otherItemRootVisibility);
            this.thirdItem.setItem(itemAt(items, 2));
            this.fourthItem.getRoot().setVisibility(otherItemRootVisibility);
            this.fourthItem.setItem(itemAt(items, 3));
        }
        // Listeners are attached only on a full invalidation, which the constructor triggers.
        if ((dirtyFlags & 0x40L) != 0) {
            this.firstItem.setClickListener(firstItemClickListener);
            this.secondItem.setClickListener(secondItemClickListener);
            this.thirdItem.setClickListener(thirdItemClickListener);
            this.fourthItem.setClickListener(fourthItemClickListener);
        }
        // Runs each include's pending bindings now so the items and listeners set above reach its
        // views in this same pass.
        ViewDataBinding.executeBindingsOn(firstItem);
        ViewDataBinding.executeBindingsOn(thirdItem);
        ViewDataBinding.executeBindingsOn(fourthItem);
        ViewDataBinding.executeBindingsOn(secondItem);
    }
}
