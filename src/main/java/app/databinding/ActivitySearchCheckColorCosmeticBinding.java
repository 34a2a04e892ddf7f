/*
 * Abstract binding carrying the views and bindable variables of a colour cosmetics check and
 * search layout. The views include a back button, input fields with remove and clear icons,
 * ethnicity and skin-tone lists with their labels, popular and search result lists, a Lottie
 * animation and a scroll-to-top button. State reaches the layout through boxed Boolean variables.
 * Each variable has a getter that reads its protected field and an abstract setter that a concrete
 * subclass implements. A public PopularColorCosmeticsViewModel field sits beside them, and the
 * class declares no inflate or bind method.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import kr.co.dralero.valrazo.presentation.make_up.checkcolorcosmetics.viewmodel.PopularColorCosmeticsViewModel;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

public abstract class ActivitySearchCheckColorCosmeticBinding extends ViewDataBinding {

    /**
     * Public and without a setter, so code assigns it directly instead of through a binding
     * setter; nothing in this class reacts to the assignment.
     */
    public PopularColorCosmeticsViewModel viewModel;
    /**
     * The five remove flags are numbered 1 to 5, and each getter and setter pair matches one field
     * by its number. Like every variable here, they stay null until their setter runs.
     */
    protected Boolean removeImageViewFlag1;
    protected Boolean removeImageViewFlag2;
    protected Boolean removeImageViewFlag3;
    protected Boolean removeImageViewFlag4;
    protected Boolean removeImageViewFlag5;
    /** Search screen state (SearchCheckRalvoTiaActivity): text entered, popular list, results, empty result, loading. */
    protected Boolean isSearchActive;
    protected Boolean isPopularVisible;
    protected Boolean isSearchResultVisible;
    protected Boolean isSearchResultEmpty;
    protected Boolean isLoading;

    /**
     * Every view field is final and annotated NonNull, and the constructor assigns each one
     * exactly once from its matching parameter.
     */
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ConstraintLayout contentContainer;
    @NonNull
    public final EditText editText;
    @NonNull
    public final ImageView removeImageView1;
    @NonNull
    public final ImageView removeImageView2;
    @NonNull
    public final ImageView removeImageView3;
    @NonNull
    public final ConstraintLayout footerContainer;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final RecyclerView ethnicityRecyclerView;
    @NonNull
    public final RecyclerView skinToneRecyclerView;
    @NonNull
    public final CustomToolbarWrapper toolbar;
    @NonNull
    public final TextView ethnicityTextView;
    @NonNull
    public final TextView skinToneTextView;
    @NonNull
    public final TextView warmToneTextView;
    @NonNull
    public final TextView descriptionTextView;
    /**
     * A second CustomToolbarWrapper beside toolbar: a separate field filled from a separate
     * constructor argument.
     */
    @NonNull
    public final CustomToolbarWrapper toolbarWrapper;
    @NonNull
    public final EditText editTextSearch;
    @NonNull
    public final ImageView clearImageView;
    @NonNull
    public final RecyclerView popularRecyclerView;
    @NonNull
    public final RecyclerView searchRecyclerView;
    @NonNull
    public final ImageView btnScrollToTop;

    /**
     * Twenty-one views follow the three base arguments, in the order they are assigned below.
     * Several views share a type: five ImageViews, four RecyclerViews, four TextViews, two
     * EditTexts, two ConstraintLayouts and two toolbars. A concrete subclass must therefore keep
     * this order exactly, because a swapped pair still compiles but binds the wrong view.
     */
    public ActivitySearchCheckColorCosmeticBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageButton backButton, ConstraintLayout contentContainer,
        EditText editText, ImageView removeImageView1, ImageView removeImageView2,
        ImageView removeImageView3, ConstraintLayout footerContainer,
        LottieAnimationView lottieView, RecyclerView ethnicityRecyclerView,
        RecyclerView skinToneRecyclerView, CustomToolbarWrapper toolbar,
        TextView ethnicityTextView, TextView skinToneTextView, TextView warmToneTextView,
        TextView descriptionTextView, CustomToolbarWrapper toolbarWrapper, EditText editTextSearch,
        ImageView clearImageView, RecyclerView popularRecyclerView, RecyclerView searchRecyclerView,
        ImageView btnScrollToTop) {
        // The base constructor receives the binding component, the root view and the local field
        // count before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.contentContainer = contentContainer;
        this.editText = editText;
        this.removeImageView1 = removeImageView1;
        this.removeImageView2 = removeImageView2;
        this.removeImageView3 = removeImageView3;
        this.footerContainer = footerContainer;
        this.lottieView = lottieView;
        this.ethnicityRecyclerView = ethnicityRecyclerView;
        this.skinToneRecyclerView = skinToneRecyclerView;
        this.toolbar = toolbar;
        this.ethnicityTextView = ethnicityTextView;
        this.skinToneTextView = skinToneTextView;
        this.warmToneTextView = warmToneTextView;
        this.descriptionTextView = descriptionTextView;
        this.toolbarWrapper = toolbarWrapper;
        this.editTextSearch = editTextSearch;
        this.clearImageView = clearImageView;
        this.popularRecyclerView = popularRecyclerView;
        this.searchRecyclerView = searchRecyclerView;
        this.btnScrollToTop = btnScrollToTop;
    }

    /**
     * The getters return the stored box unchanged; a caller that unboxes one to boolean before its
     * setter has run gets a NullPointerException.
     */
    public Boolean getRemoveImageViewFlag1() {
        return removeImageViewFlag1;
    }

    public Boolean getRemoveImageViewFlag2() {
        return removeImageViewFlag2;
    }

    public Boolean getRemoveImageViewFlag3() {
        return removeImageViewFlag3;
    }

    public Boolean getRemoveImageViewFlag4() {
        return removeImageViewFlag4;
    }

    public Boolean getRemoveImageViewFlag5() {
        return removeImageViewFlag5;
    }

    public Boolean getIsSearchActive() {
        return isSearchActive;
    }

    public Boolean getIsPopularVisible() {
        return isPopularVisible;
    }

    public Boolean getIsSearchResultVisible() {
        return isSearchResultVisible;
    }

    public Boolean getIsSearchResultEmpty() {
        return isSearchResultEmpty;
    }

    public Boolean getIsLoading() {
        return isLoading;
    }

    /**
     * The setters are abstract: the concrete subclass stores each value in its matching field and
     * decides how the layout reacts to it.
     */
    public abstract void setRemoveImageViewFlag1(Boolean v);

    public abstract void setRemoveImageViewFlag2(Boolean v);

    public abstract void setRemoveImageViewFlag3(Boolean v);

    public abstract void setRemoveImageViewFlag4(Boolean v);

    public abstract void setRemoveImageViewFlag5(Boolean v);

    public abstract void setIsSearchActive(Boolean v);

    public abstract void setIsPopularVisible(Boolean v);

    public abstract void setIsSearchResultVisible(Boolean v);

    public abstract void setIsSearchResultEmpty(Boolean v);

    public abstract void setIsLoading(Boolean v);
}
