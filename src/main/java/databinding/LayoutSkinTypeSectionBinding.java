/*
 * Shows an ingredient summary as three skin-type rows of good and bad counts, with a click area
 * passed to the base binding. Three text views, found by their binding tags, are held in fields,
 * and the view model arrives through setViewModel or setVariable. Setting the view model marks it
 * dirty and schedules a rebind. executeBindings takes and clears the flags under a lock, then
 * writes one line per skin type from the summary's counts.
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
 * Binds layout/layout_skin_type_section (res/layout/layout_skin_type_section.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class LayoutSkinTypeSectionBinding extends app.databinding.SkinTypeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The click area has an id, so it goes in slot 1; the three text views in slots 2 to 4
        // come from their binding tags instead.
        sViewsWithIds.put(ViewIds.click_area, 1);
    }

    private long mDirtyFlags = -1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;

    public LayoutSkinTypeSectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 5 covers the root at slot 0, the click area at 1 and the three text views at 2
        // to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutSkinTypeSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Clearing the tag that mapBindings matched leaves the view's tag free for other code once
        // it has been bound.
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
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
        // A non-summary value under this id fails the cast; other ids return false so a parent
        // binding can try them.
        if (BR.viewModel == variableId) {
            setViewModel((app.ingredient3.IngredientsSummary) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable app.ingredient3.IngredientsSummary viewModel) {
        // Any assignment, even of the same object, sets the dirty bit and schedules a full rebind.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
            // The flags are copied and cleared under one lock, so a setter called while views are
            // being written marks a new pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null view model the three rows keep the text they already had; nothing is
        // cleared.
        if (dirtyFlags != 0) {
            // Each skin type row counts the summary's good and bad ingredients for it.
            if (mViewModel != null) {
                android.content.res.Resources res = mboundView2.getResources();
                // Each row is the header, a space, the good count, " / " and the bad count; for
                // example, 5 good and 2 bad oily ingredients give the oily header followed by " 5
                // / 2".
                mboundView2.setText(res.getString(app.res.StringRes.skintypelist_headeroily) + " " + mViewModel.getCountForSkinType(app.ingredient3.SkinCondition.GOOD_OILY) + " / " + mViewModel.getCountForSkinType(app.ingredient3.SkinCondition.BAD_OILY));
                mboundView3.setText(res.getString(app.res.StringRes.skintypelist_headerdry) + " " + mViewModel.getCountForSkinType(app.ingredient3.SkinCondition.GOOD_DRY) + " / " + mViewModel.getCountForSkinType(app.ingredient3.SkinCondition.BAD_DRY));
                mboundView4.setText(res.getString(app.res.StringRes.skintypelist_headersensitive) + " " + mViewModel.getCountForSkinType(app.ingredient3.SkinCondition.GOOD_SENSITIVE) + " / " + mViewModel.getCountForSkinType(app.ingredient3.SkinCondition.BAD_SENSITIVE));
            }
        }
    }
}
