/*
 * Binds the color cosmetic check screen, which nests four included layouts (a result section, a
 * product row, other colors and similar colors) and holds a loading animation, a divider and a
 * toolbar. The screen treats the four included bindings as one unit: invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to them in the same
 * order. Every setter sets the same single dirty bit. Any change therefore makes the next pass
 * push the color item into the product row and recompute the animation's visibility before the
 * children run.
 */
package databinding;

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
 * Binds layout/activity_check_color_cosmetics (res/layout/activity_check_color_cosmetics.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class CheckColorCosmeticsBinding extends app.databinding.CheckColorCosmeticsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root, 1 to 4 are the included layouts and 5 to 7 are views found
        // by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // All four layouts are included directly under the root at view index 0, filling slots 1
        // to 4 in the listed order, and the constructor casts them in that same order.
        sIncludes.setIncludes(0, new String[] {"layout_check_color_cosmetic_result", "item_color_cosmetic_product", "layout_other_color", "layout_similar_color"}, new int[] {1, 2, 3, 4}, new int[] {LayoutIds.layout_check_color_cosmetic_result, LayoutIds.item_color_cosmetic_product, LayoutIds.layout_other_color, LayoutIds.layout_similar_color});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.animation_view, 5);
        sViewsWithIds.put(ViewIds.divider, 6);
        sViewsWithIds.put(ViewIds.toolbar_wrapper, 7);
    }

    /**
     * Only bit 1 is used. The initial value of -1 marks everything dirty until the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;

    public CheckColorCosmeticsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The three-argument constructor is private, so this one is the only way in, and it maps
        // the root into the eight-slot array first.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CheckColorCosmeticsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is watched, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (app.databinding.CheckColorCosmeticResultBinding) bindings[1]
            , (app.databinding.RalvoTiaItemBinding) bindings[2]
            , (app.databinding.OtherColorSectionBinding) bindings[3]
            , (app.databinding.SimilarColorSectionBinding) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (android.view.View) bindings[6]
            , (kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper) bindings[7]);
        // Each include is registered as contained before invalidateAll runs, so their rebinds are
        // driven by this binding's passes.
        setContainedBinding(this.layoutPigment);
        setContainedBinding(this.layoutProduct);
        setContainedBinding(this.layoutOtherColor);
        setContainedBinding(this.layoutSimilarColor);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The children are invalidated too, so one call refreshes the whole screen.
        layoutPigment.invalidateAll();
        layoutProduct.invalidateAll();
        layoutOtherColor.invalidateAll();
        layoutSimilarColor.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked in a fixed order, stopping at the first one with pending work.
        if (layoutPigment.hasPendingBindings()) {
            return true;
        }
        if (layoutProduct.hasPendingBindings()) {
            return true;
        }
        if (layoutOtherColor.hasPendingBindings()) {
            return true;
        }
        if (layoutSimilarColor.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.colorItem == variableId) {
            setColorItem((color.RalvoTia) variable);
        } else if (BR.selected == variableId) {
            setSelected((java.lang.Boolean) variable);
        } else if (BR.isLoading == variableId) {
            setIsLoading((java.lang.Boolean) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((kr.co.dralero.valrazo.presentation.make_up.checkcolorcosmetics.viewmodel.CheckColorCosmeticsViewModel) variable);
        } else {
            // Unknown ids return false; a known id with a value of the wrong type fails at the
            // cast.
            return false;
        }
        return true;
    }

    @Override
    public void setColorItem(@Nullable color.RalvoTia colorItem) {
        this.ralvoTiaItem = colorItem;
        synchronized (this) {
            // All setters share bit 1, so a change to any one of them reruns the whole block in
            // executeBindings.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.colorItem);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable java.lang.Boolean selected) {
        this.isSelected = selected;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    public void setIsLoading(@Nullable java.lang.Boolean isLoading) {
        this.isLoading = isLoading;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isLoading);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable kr.co.dralero.valrazo.presentation.make_up.checkcolorcosmetics.viewmodel.CheckColorCosmeticsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding the owner lets the included bindings observe lifecycle-aware data under the
        // same owner as this screen.
        super.setLifecycleOwner(lifecycleOwner);
        layoutPigment.setLifecycleOwner(lifecycleOwner);
        layoutProduct.setLifecycleOwner(lifecycleOwner);
        layoutOtherColor.setLifecycleOwner(lifecycleOwner);
        layoutSimilarColor.setLifecycleOwner(lifecycleOwner);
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
            mDirtyFlags = 0;
        }
        // Any set bit, including the one left by invalidateAll, runs this block, so the first pass
        // after construction sets both the product and the animation visibility.
        if (dirtyFlags != 0) {
            // The checked product goes to its row (image, brand); the loading animation follows isLoading.
            layoutProduct.setRalvoTia(ralvoTiaItem);
            // Boolean.TRUE.equals treats null like false: an isLoading of null or false hides the
            // animation with GONE, and only TRUE shows it.
            this.animationView.setVisibility(Boolean.TRUE.equals(isLoading) ? View.VISIBLE : View.GONE);
        }
        // The children run after the product row has received its item, so the row's own pass uses
        // the new value.
        executeBindingsOn(layoutPigment);
        executeBindingsOn(layoutProduct);
        executeBindingsOn(layoutOtherColor);
        executeBindingsOn(layoutSimilarColor);
    }
}
