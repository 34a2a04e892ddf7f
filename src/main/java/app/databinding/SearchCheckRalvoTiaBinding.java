/*
 * Wires the color-cosmetic search screen's 21 id-tagged views into its base binding class and
 * shows or hides four of them from Boolean variables. The public constructor has mapBindings walk
 * the root and fill a 22-slot array using sViewsWithIds. The private constructor then casts slots
 * 1 to 21 into the base constructor in that same order. Setters and setVariable store a value, set
 * the one dirty bit and request a rebind. executeBindings later takes and clears the flags under
 * the lock and applies the visibilities. All variables share that single bit, so any change
 * re-applies all four views.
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
 * Binds layout/activity_search_check_color_cosmetic (res/layout/activity_search_check_color_cosmetic.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class SearchCheckRalvoTiaBinding extends app.databinding.ActivitySearchCheckColorCosmeticBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, and the slot number must match the
        // position of the cast in the private constructor. For example, clear_image_view goes to
        // slot 18 and reaches the base class as the eighteenth view argument, an ImageView. A new
        // view needs a new slot here, a larger size at the mapBindings call and a cast in the
        // matching position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.back_button, 1);
        sViewsWithIds.put(ViewIds.content_container, 2);
        sViewsWithIds.put(ViewIds.edit_text, 3);
        sViewsWithIds.put(ViewIds.remove_image_view1, 4);
        sViewsWithIds.put(ViewIds.remove_image_view2, 5);
        sViewsWithIds.put(ViewIds.remove_image_view3, 6);
        sViewsWithIds.put(ViewIds.footer_container, 7);
        sViewsWithIds.put(ViewIds.lottie_view, 8);
        sViewsWithIds.put(ViewIds.ethnicity_recycler_view, 9);
        sViewsWithIds.put(ViewIds.skin_tone_recycler_view, 10);
        sViewsWithIds.put(ViewIds.toolbar, 11);
        sViewsWithIds.put(ViewIds.ethnicity_text_view, 12);
        sViewsWithIds.put(ViewIds.skin_tone_text_view, 13);
        sViewsWithIds.put(ViewIds.warm_tone_text_view, 14);
        sViewsWithIds.put(ViewIds.description_text_view, 15);
        sViewsWithIds.put(ViewIds.toolbar_wrapper, 16);
        sViewsWithIds.put(ViewIds.edit_text_search, 17);
        sViewsWithIds.put(ViewIds.clear_image_view, 18);
        sViewsWithIds.put(ViewIds.popular_recycler_view, 19);
        sViewsWithIds.put(ViewIds.search_recycler_view, 20);
        sViewsWithIds.put(ViewIds.btn_scroll_to_top, 21);
    }

    /**
     * A single bit, 1L, stands for every variable, and any nonzero value means a rebind is
     * pending. The constructor's call to invalidateAll replaces the -1 start with 1L.
     */
    private long mDirtyFlags = -1;

    public SearchCheckRalvoTiaBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 22 covers slot 0 plus the 21 ids above, so it has to stay one more than the
        // largest slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private SearchCheckRalvoTiaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper) bindings[16]
            , (android.widget.EditText) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.ImageView) bindings[21]);
        // Tags the root view with this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings applies the initial visibilities
        // even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so the flag is exactly 1L afterwards. The lock keeps this
            // write ordered with executeBindings, which reads and clears the flag under the same
            // monitor.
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
        // Sends a BR id to its setter and returns true; an id not listed here returns false. Each
        // value is cast to Boolean, so a non-Boolean object throws ClassCastException, while null
        // is accepted and stored.
        if (BR.removeImageViewFlag1 == variableId) {
            setRemoveImageViewFlag1((java.lang.Boolean) variable);
        } else if (BR.removeImageViewFlag2 == variableId) {
            setRemoveImageViewFlag2((java.lang.Boolean) variable);
        } else if (BR.removeImageViewFlag3 == variableId) {
            setRemoveImageViewFlag3((java.lang.Boolean) variable);
        } else if (BR.removeImageViewFlag4 == variableId) {
            setRemoveImageViewFlag4((java.lang.Boolean) variable);
        } else if (BR.removeImageViewFlag5 == variableId) {
            setRemoveImageViewFlag5((java.lang.Boolean) variable);
        } else if (BR.isSearchActive == variableId) {
            setIsSearchActive((java.lang.Boolean) variable);
        } else if (BR.isPopularVisible == variableId) {
            setIsPopularVisible((java.lang.Boolean) variable);
        } else if (BR.isSearchResultVisible == variableId) {
            setIsSearchResultVisible((java.lang.Boolean) variable);
        } else if (BR.isSearchResultEmpty == variableId) {
            setIsSearchResultEmpty((java.lang.Boolean) variable);
        } else if (BR.isLoading == variableId) {
            setIsLoading((java.lang.Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setRemoveImageViewFlag1(@Nullable java.lang.Boolean removeImageViewFlag1) {
        // Stores the value before marking dirty, so the rebind that requestRebind schedules sees
        // the new value. The other nine setters follow the same store, mark, notify and rebind
        // order.
        this.removeImageViewFlag1 = removeImageViewFlag1;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Notifies registered property observers of this BR id, outside the lock.
        notifyPropertyChanged(BR.removeImageViewFlag1);
        super.requestRebind();
    }

    @Override
    public void setRemoveImageViewFlag2(@Nullable java.lang.Boolean removeImageViewFlag2) {
        this.removeImageViewFlag2 = removeImageViewFlag2;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.removeImageViewFlag2);
        super.requestRebind();
    }

    @Override
    public void setRemoveImageViewFlag3(@Nullable java.lang.Boolean removeImageViewFlag3) {
        this.removeImageViewFlag3 = removeImageViewFlag3;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.removeImageViewFlag3);
        super.requestRebind();
    }

    @Override
    public void setRemoveImageViewFlag4(@Nullable java.lang.Boolean removeImageViewFlag4) {
        this.removeImageViewFlag4 = removeImageViewFlag4;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.removeImageViewFlag4);
        super.requestRebind();
    }

    @Override
    public void setRemoveImageViewFlag5(@Nullable java.lang.Boolean removeImageViewFlag5) {
        this.removeImageViewFlag5 = removeImageViewFlag5;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.removeImageViewFlag5);
        super.requestRebind();
    }

    @Override
    public void setIsSearchActive(@Nullable java.lang.Boolean isSearchActive) {
        this.isSearchActive = isSearchActive;
        synchronized (this) {
            // Sets the shared bit 1L like every other setter, so changing isSearchActive also
            // re-applies the other three visibilities.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isSearchActive);
        super.requestRebind();
    }

    @Override
    public void setIsPopularVisible(@Nullable java.lang.Boolean isPopularVisible) {
        this.isPopularVisible = isPopularVisible;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isPopularVisible);
        super.requestRebind();
    }

    @Override
    public void setIsSearchResultVisible(@Nullable java.lang.Boolean isSearchResultVisible) {
        this.isSearchResultVisible = isSearchResultVisible;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isSearchResultVisible);
        super.requestRebind();
    }

    @Override
    public void setIsSearchResultEmpty(@Nullable java.lang.Boolean isSearchResultEmpty) {
        this.isSearchResultEmpty = isSearchResultEmpty;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.isSearchResultEmpty);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor was given a local field count of 0, so no observable fields are
        // registered and this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means a setter that runs during the view updates
            // sets the bit again. That change then gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Skips every view write when nothing has changed since the last pass.
        if (dirtyFlags != 0) {
            // The search states: clear button while typing, popular list or results, the loading animation.
            this.clearImageView.setVisibility(Boolean.TRUE.equals(isSearchActive) ? View.VISIBLE : View.GONE);
            // Null is treated differently per view. clearImageView and lottieView show only for
            // Boolean.TRUE, so null hides them. The two lists hide only for Boolean.FALSE, so null
            // leaves them visible. For example, isLoading null and isPopularVisible null give
            // lottieView GONE and popularRecyclerView VISIBLE.
            this.popularRecyclerView.setVisibility(Boolean.FALSE.equals(isPopularVisible) ? View.GONE : View.VISIBLE);
            this.searchRecyclerView.setVisibility(Boolean.FALSE.equals(isSearchResultVisible) ? View.GONE : View.VISIBLE);
            this.lottieView.setVisibility(Boolean.TRUE.equals(isLoading) ? View.VISIBLE : View.GONE);
        }
    }
}
