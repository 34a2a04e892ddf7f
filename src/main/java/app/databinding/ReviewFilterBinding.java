/*
 * Binds a review filter sheet: two sort labels styled by a SortOrder, six toggle buttons tied to
 * FilterCategory tags, and one click listener shared by those toggles. Three setters each store a
 * value, set one dirty bit, notify and request a rebind. executeBindings() snapshots and clears
 * the flags, computes values for each group, then applies only the groups whose mask matched. The
 * constructor maps 17 view slots, clears the tags of the views it binds and ends with
 * invalidateAll(), so the first pass applies every group, including the display names that are
 * only written on a full rebind.
 */
package app.databinding;

import androidx.databinding.adapters.ViewBindingAdapter;

import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.appcompat.content.res.AppCompatResources;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.common.SortOrder;
import app.res.ColorRes;
import app.res.DrawableRes;
import kr.co.dralero.valrazo.BR;
import app.res.ViewIds;
import kr.co.dralero.valrazo.presentation.review.FilterCategory;
import kr.co.dralero.valrazo.presentation.review.view.FilterImagesBottomDialog;

/**
 * Bits: 0x1 click listener, 0x2 sort type, 0x4 selected tags, 0x8 full rebind set by invalidateAll(). Each
 * mask in executeBindings() combines one variable bit with 0x8; for example, 0xa means sort type or rebind.
 */
public class ReviewFilterBinding extends BaseReviewFilterBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 9 to 16 are views reached by id; slots 0 to 8 are the views whose tags the constructor
     * clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.image_close, 9);
        sViewsWithIds.put(ViewIds.filter_text_view, 10);
        sViewsWithIds.put(ViewIds.image_reset, 11);
        sViewsWithIds.put(ViewIds.order_text_view, 12);
        sViewsWithIds.put(ViewIds.type_container, 13);
        sViewsWithIds.put(ViewIds.type_text_view, 14);
        sViewsWithIds.put(ViewIds.multiple_choice_text_view, 15);
        sViewsWithIds.put(ViewIds.button_ok, 16);
    }

    public long mDirtyFlags = -1L;

    public ReviewFilterBinding(DataBindingComponent bindingComponent, View root) {
        // 17 is the highest slot, 16, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public ReviewFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order; for
        // example slot 16, mapped from button_ok, is passed first.
        super(bindingComponent, root, 0
        , (Button) bindings[16]
        , (CoordinatorLayout) bindings[0]
        , (TextView) bindings[10]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (ImageView) bindings[9]
        , (ToggleButton) bindings[3]
        , (ToggleButton) bindings[4]
        , (ToggleButton) bindings[5]
        , (ToggleButton) bindings[6]
        , (ToggleButton) bindings[7]
        , (ToggleButton) bindings[8]
        , (TextView) bindings[11]
        , (TextView) bindings[15]
        , (TextView) bindings[12]
        , (ConstraintLayout) bindings[13]
        , (TextView) bindings[14]
        );

        this.coordinatorLayout.setTag(null);
        this.sortTimeText.setTag(null);
        this.sortUsefulText.setTag(null);
        this.beforeAfterToggle.setTag(null);
        this.formulationToggle.setTag(null);
        this.spreadToggle.setTag(null);
        this.colorToggle.setTag(null);
        this.packageToggle.setTag(null);
        this.etcToggle.setTag(null);

        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set; because every apply mask includes 0x8, one pass
            // refreshes every group.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            
            setClickListener((View.OnClickListener) variable);
        }
        else if (BR.sortType == variableId) {
            
            setSortType((SortOrder) variable);
        }
        else if (BR.selectedTags == variableId) {
            
            setSelectedTags((List) variable);
        }
        else {
            // Any id other than the three above stores nothing and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        // The listener reaches the toggles on the next pass, under mask 0x9.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setSortType(SortOrder SortType) {
        // A null sort type is accepted; executeBindings() then styles both labels as unselected.
        this.mSortType = SortType;
        synchronized(this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(BR.sortType);
        super.requestRebind();
    }
    @Override
    public void setSelectedTags(List SelectedTags) {
        this.mSelectedTags = SelectedTags;
        synchronized(this) {
            mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(BR.selectedTags);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The snapshot is taken and cleared under the lock so bits set by a setter during this
        // pass survive for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener ClickListener = this.mClickListener;
        SortOrder SortType = this.mSortType;
        List SelectedTags = this.mSelectedTags;
        // Only this flag is initialised here because the else branch below does not assign it.
        boolean ContainsBeforeAfter = false;
        Drawable TimeLegacyBackground;
        int TimeLegacyTextColor;
        int UsefulTextColor;
        Drawable UsefulBackground;

        if ((dirtyFlags & 0xaL) != 0) {
            // Example: SortType USEFUL gives TimeLegacy false and Useful true, so the time label
            // gets round_corner_warm_gray_1 and warm_gray_1 while the useful label gets
            // round_corner_primary and primary90. Null or any other order leaves both labels gray.
            boolean TimeLegacy = SortType == SortOrder.TIME_LEGACY;
            boolean Useful = SortType == SortOrder.USEFUL;
            // mark the resources that depend on the sort type
            dirtyFlags |= TimeLegacy ? 0x280L : 0x140L;
            dirtyFlags |= Useful ? 0x820L : 0x410L;
            // Each drawable is resolved through AppCompatResources against the context of the view
            // that will show it.
            TimeLegacyBackground = AppCompatResources.getDrawable(this.sortTimeText.getContext(),
                    TimeLegacy ? DrawableRes.round_corner_primary : DrawableRes.round_corner_warm_gray_1);
            TimeLegacyTextColor = getColorFromResource(this.sortTimeText,
                    TimeLegacy ? ColorRes.primary90 : ColorRes.warm_gray_1);
            UsefulTextColor = getColorFromResource(this.sortUsefulText,
                    Useful ? ColorRes.primary90 : ColorRes.warm_gray_1);
            UsefulBackground = AppCompatResources.getDrawable(this.sortUsefulText.getContext(),
                    Useful ? DrawableRes.round_corner_primary : DrawableRes.round_corner_warm_gray_1);
        } else {
            // These placeholders only satisfy Java's definite-assignment rule; they are never
            // applied, because the apply step below tests the same 0xa mask.
            TimeLegacyTextColor = 0;
            UsefulTextColor = 0;
            TimeLegacyBackground = null;
            UsefulBackground = null;
        }

        boolean ContainsFormulation;
        boolean ContainsSpread;
        boolean ContainsEtc;
        boolean ContainsPackage;
        boolean ContainsColor;
        // With a null list every flag stays false, so the toggles are bound as unselected.
        // Example: tags [COLOR, ETC] make only the color and etc flags true.
        if ((dirtyFlags & 0xcL) != 0 && SelectedTags != null) {
            ContainsEtc = SelectedTags.contains(FilterCategory.ETC);
            ContainsColor = SelectedTags.contains(FilterCategory.COLOR);
            ContainsPackage = SelectedTags.contains(FilterCategory.PACKAGE);
            ContainsBeforeAfter = SelectedTags.contains(FilterCategory.BEFORE_AFTER);
            ContainsFormulation = SelectedTags.contains(FilterCategory.FORMULATION);
            ContainsSpread = SelectedTags.contains(FilterCategory.SPREAD);
        } else {
            ContainsFormulation = false;
            ContainsSpread = false;
            ContainsEtc = false;
            ContainsPackage = false;
            ContainsColor = false;
        }

        String TimeLegacyName;
        String UsefulName;
        // The display names are fixed per enum constant, so they are read only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            UsefulName = SortOrder.USEFUL.getDisplayName();
            TimeLegacyName = SortOrder.TIME_LEGACY.getDisplayName();
        } else {
            TimeLegacyName = null;
            UsefulName = null;
        }

        // This uses the same mask as the compute block above, so the values applied here are
        // always the computed ones.
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindingAdapter.setBackground(this.sortTimeText, TimeLegacyBackground);
            this.sortTimeText.setTextColor(TimeLegacyTextColor);
            ViewBindingAdapter.setBackground(this.sortUsefulText, UsefulBackground);
            this.sortUsefulText.setTextColor(UsefulTextColor);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setText(this.sortTimeText, TimeLegacyName);
            TextViewBindingAdapter.setText(this.sortUsefulText, UsefulName);
        }
        // 0x9 is the listener bit or the rebind bit. All six toggles share one listener, which
        // receives the clicked toggle as its argument.
        if ((dirtyFlags & 0x9L) != 0) {
            this.beforeAfterToggle.setOnClickListener(ClickListener);
            this.formulationToggle.setOnClickListener(ClickListener);
            this.spreadToggle.setOnClickListener(ClickListener);
            this.colorToggle.setOnClickListener(ClickListener);
            this.packageToggle.setOnClickListener(ClickListener);
            this.etcToggle.setOnClickListener(ClickListener);
        }
        // Runs for all six toggles whenever the tags or a full rebind are dirty, each with its
        // category and its selected flag.
        if ((dirtyFlags & 0xcL) != 0) {
            FilterImagesBottomDialog.bindToggle(this.beforeAfterToggle, FilterCategory.BEFORE_AFTER, ContainsBeforeAfter);
            FilterImagesBottomDialog.bindToggle(this.formulationToggle, FilterCategory.FORMULATION, ContainsFormulation);
            FilterImagesBottomDialog.bindToggle(this.spreadToggle, FilterCategory.SPREAD, ContainsSpread);
            FilterImagesBottomDialog.bindToggle(this.colorToggle, FilterCategory.COLOR, ContainsColor);
            FilterImagesBottomDialog.bindToggle(this.packageToggle, FilterCategory.PACKAGE, ContainsPackage);
            FilterImagesBottomDialog.bindToggle(this.etcToggle, FilterCategory.ETC, ContainsEtc);
        }
    }

}
