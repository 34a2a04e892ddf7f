/*
 * Gives typed access to the ingredient-insert search form and inflates it. Every inflate overload
 * ends in the four-argument one, which asks inflateInternal for
 * fragment_srch_product_ingredient_insert. The shorter overloads fill in the default component
 * and, for the shortest, a null parent with no attach. The constructor only stores the views it is
 * handed and passes the component, root and local field count to the base class.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;

/**
 * Abstract binding of the ingredient-insert search form: inclusion and exclusion chip inputs with their load/reset buttons, search button and compose slots.
 */
public abstract class SRCHIngredientInsertBinding extends ViewDataBinding {
    /**
     * Each view field is declared non-null, so callers can use them without null checks.
     */
    @NonNull
    public final android.widget.ScrollView scrollView;

    @NonNull
    public final androidx.compose.ui.platform.ComposeView composeTopShadow;

    @NonNull
    public final android.widget.LinearLayout layoutInput;

    /**
     * The inclusion and exclusion groups each pair an input with a load and a reset button. The
     * buttons are held as plain View, so any clickable view type fits.
     */
    @NonNull
    public final kr.co.dralero.valrazo.presentation.search.SRCHCustomRecipientEditTextView etInclusion;

    /**
     * Typed as View, so only View methods such as setting a click listener are available without a
     * cast.
     */
    @NonNull
    public final android.view.View btnLoadInclusionIngr;

    @NonNull
    public final android.view.View btnResetInclusionIngr;

    @NonNull
    public final kr.co.dralero.valrazo.presentation.search.SRCHCustomRecipientEditTextView etExclusion;

    @NonNull
    public final android.view.View btnLoadExclusionIngr;

    @NonNull
    public final android.view.View btnResetExclusionIngr;

    @NonNull
    public final android.view.View btnSearch;

    /**
     * A Compose host that shows nothing until content is set on it.
     */
    @NonNull
    public final androidx.compose.ui.platform.ComposeView composeIngredientDictionary;

    /**
     * Protected, so only subclasses build the binding; the eleven views are stored as given.
     */
    protected SRCHIngredientInsertBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ScrollView scrollView, androidx.compose.ui.platform.ComposeView composeTopShadow, android.widget.LinearLayout layoutInput, kr.co.dralero.valrazo.presentation.search.SRCHCustomRecipientEditTextView etInclusion, android.view.View btnLoadInclusionIngr, android.view.View btnResetInclusionIngr, kr.co.dralero.valrazo.presentation.search.SRCHCustomRecipientEditTextView etExclusion, android.view.View btnLoadExclusionIngr, android.view.View btnResetExclusionIngr, android.view.View btnSearch, androidx.compose.ui.platform.ComposeView composeIngredientDictionary) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.composeTopShadow = composeTopShadow;
        this.layoutInput = layoutInput;
        this.etInclusion = etInclusion;
        this.btnLoadInclusionIngr = btnLoadInclusionIngr;
        this.btnResetInclusionIngr = btnResetInclusionIngr;
        this.etExclusion = etExclusion;
        this.btnLoadExclusionIngr = btnLoadExclusionIngr;
        this.btnResetExclusionIngr = btnResetExclusionIngr;
        this.btnSearch = btnSearch;
        this.composeIngredientDictionary = composeIngredientDictionary;
    }

    @NonNull
    public static SRCHIngredientInsertBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortest form: default component, no parent, not attached; the caller places getRoot()
        // itself.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SRCHIngredientInsertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SRCHIngredientInsertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns whatever binding the mapper creates for this layout id, typed by the generic
        // argument without an explicit cast.
        return ViewDataBinding.<SRCHIngredientInsertBinding>inflateInternal(inflater, LayoutIds.fragment_srch_product_ingredient_insert, root, attachToRoot, component);
    }
}
