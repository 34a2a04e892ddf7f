/*
 * Binds an ingredients summary and an expanded flag to a safety section of icons, labels and count
 * texts, plus one included score layout and four included hazard-grade rows. Setters and the score
 * layout's change callback set bits in dirtyFlags under the lock. executeBindings snapshots and
 * clears those bits. When the summary or a full refresh is pending, it recomputes every
 * count-derived text, color and drawable, then always runs the five included bindings.
 * invalidateAll and hasPendingBindings also reach into the included bindings, so parent and
 * children are refreshed and checked together.
 */
package app.databinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;

import androidx.appcompat.content.res.AppCompatResources;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.ImageTintAdapter;
import ui.adapter.ViewBindingAdapters;
import app.ingredient3.IngredientsSummary;
import kr.co.dralero.valrazo.data.ingredient.model.EwgGrade;
import kr.co.dralero.valrazo.presentation.util.TextViewUtils;
import app.res.ColorRes;
import app.res.DrawableRes;
import kr.co.dralero.valrazo.BR;
import app.res.LayoutIds;
import app.res.StringRes;
import app.res.ViewIds;

public class IngredientSafetyBinding extends ContentSectionBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewsWithIds;

    static {
        // 29 binding slots; slot 0, the root, includes the score layout at slot 22, and slot 2,
        // the hazard-grade container, includes four copies of the hazard-grade row at slots 18 to
        // 21.
        includedLayouts = new ViewDataBinding.IncludedLayouts(29);
        includedLayouts.setIncludes(0, new String[]{"layout_ewg_score"}, new int[]{22}, new int[]{LayoutIds.layout_ewg_score});
        includedLayouts.setIncludes(2, new String[]{"item_ewg_hazard_grade", "item_ewg_hazard_grade", "item_ewg_hazard_grade", "item_ewg_hazard_grade"}, new int[]{18, 19, 20, 21}, new int[]{LayoutIds.item_ewg_hazard_grade, LayoutIds.item_ewg_hazard_grade, LayoutIds.item_ewg_hazard_grade, LayoutIds.item_ewg_hazard_grade});
        // Views located by id instead of by binding tag go to slots 23 to 28.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.compose_search_product, 23);
        viewsWithIds.put(ViewIds.title, 24);
        viewsWithIds.put(ViewIds.caution_layout, 25);
        viewsWithIds.put(ViewIds.allergy_layout, 26);
        viewsWithIds.put(ViewIds.interest_layout, 27);
        viewsWithIds.put(ViewIds.avoid_layout, 28);
    }

    public final TextView allergyLabel;
    public final TextView avoidLabel;
    public final TextView cautionLabel;
    /**
     * Dirty bits: 1 score layout changed, 2 expanded, 4 viewModel, 8 full refresh.
     */
    public long dirtyFlags;
    public final EwgHazardGradeBinding highHazardGrade;
    public final ImageView favoriteIcon;
    public final ImageView interestIcon;
    public final TextView interestLabel;
    public final EwgHazardGradeBinding lowHazardGrade;
    public final EwgHazardGradeBinding moderateHazardGrade;
    public final EwgHazardGradeBinding noneHazardGrade;
    public final ImageView safetyIcon;
    public final TextView safetyLabel;

    public IngredientSafetyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, includedLayouts, viewsWithIds));
    }

    public IngredientSafetyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared; onFieldChange treats field 0 as the included score layout.
        super(bindingComponent, root, 1, (LinearLayout) bindings[26], (LinearLayout) bindings[28], (LinearLayout) bindings[25], (ComposeView) bindings[23], (LayoutEwgScoreBinding) bindings[22], (LinearLayout) bindings[2], (ImageView) bindings[8], (ImageView) bindings[5], (TextView) bindings[9], (TextView) bindings[6], (LinearLayout) bindings[27], (ConstraintLayout) bindings[0], (TextView) bindings[10], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[24], (TextView) bindings[17]);
        // Set before invalidateAll, which narrows the flags to bit 8 at the end of the
        // constructor.
        this.dirtyFlags = -1;
        // Registering included bindings as contained makes their rebind requests go through this
        // binding.
        setContainedBinding(this.ewgScoreLayout);
        this.hazardGradeLayout.setTag(null);
        this.allergyIcon.setTag(null);
        this.twentyIcon.setTag(null);
        this.allergyTitle.setTag(null);
        this.twentyTitle.setTag(null);
        // Fields declared here take the slots not passed to the base class: 1, 4, 11 to 16 and 18
        // to 21.
        this.favoriteIcon = (ImageView) bindings[1];
        this.favoriteIcon.setTag(null);
        this.safetyIcon = (ImageView) bindings[11];
        this.safetyIcon.setTag(null);
        this.safetyLabel = (TextView) bindings[12];
        this.safetyLabel.setTag(null);
        this.allergyLabel = (TextView) bindings[13];
        this.allergyLabel.setTag(null);
        this.interestIcon = (ImageView) bindings[14];
        this.interestIcon.setTag(null);
        this.interestLabel = (TextView) bindings[15];
        this.interestLabel.setTag(null);
        this.cautionLabel = (TextView) bindings[16];
        this.cautionLabel.setTag(null);
        this.lowHazardGrade = (EwgHazardGradeBinding) bindings[18];
        setContainedBinding(this.lowHazardGrade);
        this.moderateHazardGrade = (EwgHazardGradeBinding) bindings[19];
        setContainedBinding(this.moderateHazardGrade);
        this.highHazardGrade = (EwgHazardGradeBinding) bindings[20];
        setContainedBinding(this.highHazardGrade);
        this.noneHazardGrade = (EwgHazardGradeBinding) bindings[21];
        setContainedBinding(this.noneHazardGrade);
        this.avoidLabel = (TextView) bindings[4];
        this.avoidLabel.setTag(null);
        this.rootLayout.setTag(null);
        this.allergyCountText.setTag(null);
        this.totalTitle.setTag(null);
        this.twentyCountText.setTag(null);
        this.tvUserFavoriteGuide.setTag(null);
        setRootTag(root);
        // Runs last, so every field and included binding exists before the first rebind is queued.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are read under the lock; the included bindings are then asked in turn, and
            // the first pending one returns true.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.lowHazardGrade.hasPendingBindings()) {
            return true;
        }
        if (this.moderateHazardGrade.hasPendingBindings()) {
            return true;
        }
        if (this.highHazardGrade.hasPendingBindings()) {
            return true;
        }
        if (this.noneHazardGrade.hasPendingBindings()) {
            return true;
        }
        if (this.ewgScoreLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone is enough: every mask in executeBindings includes it, and by itself it
            // also sets the fixed hazard grades and the guide text.
            this.dirtyFlags = 8;
        }
        // Included bindings keep their own flags, so each must be invalidated separately for a
        // full refresh.
        this.lowHazardGrade.invalidateAll();
        this.moderateHazardGrade.invalidateAll();
        this.highHazardGrade.invalidateAll();
        this.noneHazardGrade.invalidateAll();
        this.ewgScoreLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the score layout, is handled; other ids report no change.
        switch (localFieldId) {
            case 0:
                return onSummaryChanged((LayoutEwgScoreBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only a change reported as BR.all marks bit 1. Bit 1 is in none of the masks that
     * executeBindings checks, so the rebind it causes only runs the included bindings.
     */
    public final boolean onSummaryChanged(LayoutEwgScoreBinding object, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Expanded arrives boxed and is unboxed, so a null value cannot be applied.
        if (BR.expanded == variableId) {
            setExpanded((Boolean) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((IngredientsSummary) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(IngredientsSummary viewModel) {
        // Bit 4 makes executeBindings recompute every summary-derived value.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean expanded) {
        // Bit 2 only affects the favorite icon's visibility.
        this.expanded = expanded;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.expanded);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes made during binding leave bits for the
            // next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean expanded = this.expanded;
        IngredientsSummary viewModel = this.viewModel;
        // 0xc is viewModel bit 4 plus full-refresh bit 8; bit 1 from the score layout is not in
        // it.
        long summaryDirty = dirtyFlags & 0xcL;
        int unknownCount;
        int moderateCount;
        String twentyCountString;
        Drawable twentyIconDrawable;
        int safetyIconTint;
        int twentyCountColor;
        int totalTitleColor;
        String avoidLabelText;
        int highCount;
        int lowCount;
        int cautionLabelColor;
        int avoidLabelColor;
        String allergyLabelText;
        int allergyCountColor;
        String cautionLabelText;
        String allergyCountString;
        int safetyLabelColor;
        Drawable allergyIconDrawable;
        int allergyTitleColor;
        int interestIconTint;
        int twentyTitleColor;
        int allergyLabelColor;
        int interestLabelColor;
        if (summaryDirty != 0) {
            int twentyCount;
            int totalCount;
            int userInterestCount;
            int allergyCount;
            int userAvoidCount;
            // A null summary counts as all zeros, so every flag below is false and each row shows
            // its off state with a zero count.
            if (viewModel != null) {
                unknownCount = viewModel.getEwgUnknownCount();
                twentyCount = viewModel.getTwentyCount();
                totalCount = viewModel.getTotalCount();
                userInterestCount = viewModel.getUserInterestCount();
                moderateCount = viewModel.getEwgModerateCount();
                highCount = viewModel.getEwgHighCount();
                allergyCount = viewModel.getAllergyCount();
                lowCount = viewModel.getEwgLowCount();
                userAvoidCount = viewModel.getUserAvoidCount();
            } else {
                userAvoidCount = 0;
                unknownCount = 0;
                twentyCount = 0;
                totalCount = 0;
                userInterestCount = 0;
                moderateCount = 0;
                highCount = 0;
                allergyCount = 0;
                lowCount = 0;
            }
            // Every count text uses the same ingredient_count format with one integer argument;
            // for example, twentyCount 3 yields that string with 3 filled in.
            Resources resources = this.twentyCountText.getResources();
            int ingredientCount = StringRes.ingredient_count;
            twentyCountString = resources.getString(ingredientCount, Integer.valueOf(twentyCount));
            // Each flag is a plain positive test, so a negative count is treated like zero.
            boolean hasTwenty = twentyCount > 0;
            boolean hasTotal = totalCount > 0;
            // avoidLabel shows the total count, allergyLabel the user-interest count and
            // cautionLabel the user-avoid count.
            avoidLabelText = this.avoidLabel.getResources().getString(ingredientCount, Integer.valueOf(totalCount));
            boolean hasUserInterest = userInterestCount > 0;
            allergyLabelText = this.allergyLabel.getResources().getString(ingredientCount, Integer.valueOf(userInterestCount));
            allergyCountString = this.allergyCountText.getResources().getString(ingredientCount, Integer.valueOf(allergyCount));
            boolean hasAllergy = allergyCount > 0;
            cautionLabelText = this.cautionLabel.getResources().getString(ingredientCount, Integer.valueOf(userAvoidCount));
            boolean hasUserAvoid = userAvoidCount > 0;
            // Record which variant of each conditional value was chosen
            if (summaryDirty != 0) {
                dirtyFlags |= hasTwenty ? 2147614848L : 1073807424L;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= hasTotal ? 8704L : 4352L;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= hasUserInterest ? 537397248L : 268698624L;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= hasAllergy ? 136314912L : 68157456L;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= hasUserAvoid ? 41975808L : 20987904L;
            }
            // Each flag picks an on or off look for its row; for example, twentyCount 3 gives
            // hasTwenty true, gray3 text and the twenty icon, while 0 gives gray7 and the off
            // icon.
            twentyTitleColor = ViewDataBinding.getColorFromResource(this.twentyTitle, hasTwenty ? ColorRes.gray3 : ColorRes.gray7);
            twentyCountColor = ViewDataBinding.getColorFromResource(this.twentyCountText, hasTwenty ? ColorRes.gray3 : ColorRes.gray7);
            twentyIconDrawable = AppCompatResources.getDrawable(this.twentyIcon.getContext(), hasTwenty ? DrawableRes.icon_safety_twenty : DrawableRes.icon_safety_twenty_off);
            totalTitleColor = ViewDataBinding.getColorFromResource(this.totalTitle, hasTotal ? ColorRes.gray3 : ColorRes.gray7);
            avoidLabelColor = ViewDataBinding.getColorFromResource(this.avoidLabel, hasTotal ? ColorRes.gray3 : ColorRes.gray7);
            // The user-interest flag tints the safety icon primary2 or gray_400 and colors the
            // safety and allergy labels; the user-avoid flag below does the same for the interest
            // icon with accent.
            safetyIconTint = ViewDataBinding.getColorFromResource(this.safetyIcon, hasUserInterest ? ColorRes.primary2 : ColorRes.gray_400);
            allergyLabelColor = ViewDataBinding.getColorFromResource(this.allergyLabel, hasUserInterest ? ColorRes.gray3 : ColorRes.gray7);
            safetyLabelColor = ViewDataBinding.getColorFromResource(this.safetyLabel, hasUserInterest ? ColorRes.gray3 : ColorRes.gray7);
            allergyTitleColor = ViewDataBinding.getColorFromResource(this.allergyTitle, hasAllergy ? ColorRes.gray3 : ColorRes.gray7);
            allergyCountColor = ViewDataBinding.getColorFromResource(this.allergyCountText, hasAllergy ? ColorRes.gray3 : ColorRes.gray7);
            allergyIconDrawable = AppCompatResources.getDrawable(this.allergyIcon.getContext(), hasAllergy ? DrawableRes.icon_safety_allergy : DrawableRes.icon_safety_allergy_off);
            interestIconTint = ViewDataBinding.getColorFromResource(this.interestIcon, hasUserAvoid ? ColorRes.accent : ColorRes.gray_400);
            cautionLabelColor = ViewDataBinding.getColorFromResource(this.cautionLabel, hasUserAvoid ? ColorRes.gray3 : ColorRes.gray7);
            interestLabelColor = ViewDataBinding.getColorFromResource(this.interestLabel, hasUserAvoid ? ColorRes.gray3 : ColorRes.gray7);
        } else {
            // These defaults are used only when bits 4 and 8 are both clear, and then the view
            // updates below are skipped, so they never reach a view.
            allergyIconDrawable = null;
            allergyLabelText = null;
            twentyIconDrawable = null;
            twentyCountString = null;
            allergyCountString = null;
            cautionLabelText = null;
            avoidLabelText = null;
            safetyLabelColor = 0;
            allergyLabelColor = 0;
            interestIconTint = 0;
            highCount = 0;
            lowCount = 0;
            unknownCount = 0;
            allergyTitleColor = 0;
            twentyTitleColor = 0;
            safetyIconTint = 0;
            moderateCount = 0;
            interestLabelColor = 0;
            cautionLabelColor = 0;
            avoidLabelColor = 0;
            allergyCountColor = 0;
            totalTitleColor = 0;
            twentyCountColor = 0;
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // The four grade counts go into the included score layout, whose own bind runs at the
            // end of this method.
            this.ewgScoreLayout.setLowCount(lowCount);
            this.ewgScoreLayout.setModerateCount(moderateCount);
            this.ewgScoreLayout.setHighCount(highCount);
            this.ewgScoreLayout.setUnknownCount(unknownCount);
            ImageViewBindingAdapter.setImageDrawable(this.allergyIcon, allergyIconDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.twentyIcon, twentyIconDrawable);
            this.allergyTitle.setTextColor(allergyTitleColor);
            this.twentyTitle.setTextColor(twentyTitleColor);
            // Icon tints go through ImageTintAdapter and text colors go straight to setTextColor;
            // both use colors resolved above from each view's own context.
            ImageTintAdapter.setImageTint(this.safetyIcon, safetyIconTint);
            this.safetyLabel.setTextColor(safetyLabelColor);
            this.allergyLabel.setTextColor(allergyLabelColor);
            TextViewUtils.setTextCursorEnd(this.allergyLabel, allergyLabelText);
            ImageTintAdapter.setImageTint(this.interestIcon, interestIconTint);
            this.interestLabel.setTextColor(interestLabelColor);
            this.cautionLabel.setTextColor(cautionLabelColor);
            TextViewUtils.setTextCursorEnd(this.cautionLabel, cautionLabelText);
            this.avoidLabel.setTextColor(avoidLabelColor);
            TextViewUtils.setTextCursorEnd(this.avoidLabel, avoidLabelText);
            this.allergyCountText.setTextColor(allergyCountColor);
            TextViewUtils.setTextCursorEnd(this.allergyCountText, allergyCountString);
            this.totalTitle.setTextColor(totalTitleColor);
            this.twentyCountText.setTextColor(twentyCountColor);
            TextViewUtils.setTextCursorEnd(this.twentyCountText, twentyCountString);
        }
        // 0xa is expanded bit 2 plus bit 8; the favorite icon's visibility follows expanded.
        if ((dirtyFlags & 0xaL) != 0) {
            ViewBindingAdapters.setVisible(this.favoriteIcon, expanded);
        }
        // Only a full refresh sets each hazard row's fixed grade and the guide text, since neither
        // depends on a variable.
        if ((dirtyFlags & 8L) != 0) {
            this.lowHazardGrade.setGrade(EwgGrade.LOW);
            this.moderateHazardGrade.setGrade(EwgGrade.MODERATE);
            this.highHazardGrade.setGrade(EwgGrade.HIGH);
            this.noneHazardGrade.setGrade(EwgGrade.NONE);
            TextView view = this.tvUserFavoriteGuide;
            TextViewUtils.setTextCursorEnd(view,
                    view.getResources().getString(StringRes.safetysection_user_favorite_guide));
        }
        // Runs unconditionally, so included bindings flush their pending changes, including the
        // counts set above and any change that set only bit 1.
        ViewDataBinding.executeBindingsOn(this.lowHazardGrade);
        ViewDataBinding.executeBindingsOn(this.moderateHazardGrade);
        ViewDataBinding.executeBindingsOn(this.highHazardGrade);
        ViewDataBinding.executeBindingsOn(this.noneHazardGrade);
        ViewDataBinding.executeBindingsOn(this.ewgScoreLayout);
    }
}
