/*
 * Base binding for activity_ingredient_dictionary: a toolbar, a search field with clear and search
 * buttons, and two FrameLayout containers. The subclass passes all of these in constructor order
 * and they stay final. Both inflate paths reach inflateInternal with that layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

public abstract class IngredientDictionaryBinding
        extends ViewDataBinding {
    public final CustomToolbarWrapper ingreDicToolbar;
    public final EditText ingreDicSearchEditText;
    public final ImageView ingreDicEditTextClearButton;
    public final ImageView ingreDicSearchBtn;
    /**
     * These are two separate containers, so content placed in one does not appear in the other.
     */
    public final FrameLayout ingreDicContentsContainerWithReplace;
    public final FrameLayout ingreDicContentsContainerWithBackStack;

    /**
     * Arguments are assigned by position: paramImageView1 is the clear button, paramImageView2 the
     * search button, paramFrameLayout1 the replace container and paramFrameLayout2 the back-stack
     * container. Same-typed arguments make a swap compile silently.
     */
    public IngredientDictionaryBinding(Object paramObject, View paramView, int paramInt, CustomToolbarWrapper paramCustomToolbarWrapper, EditText paramEditText, ImageView paramImageView1, ImageView paramImageView2, FrameLayout paramFrameLayout1, FrameLayout paramFrameLayout2) {
        super(paramObject, paramView, paramInt);
        this.ingreDicToolbar = paramCustomToolbarWrapper;
        this.ingreDicSearchEditText = paramEditText;
        this.ingreDicEditTextClearButton = paramImageView1;
        this.ingreDicSearchBtn = paramImageView2;
        this.ingreDicContentsContainerWithReplace = paramFrameLayout1;
        this.ingreDicContentsContainerWithBackStack = paramFrameLayout2;
    }

    /**
     * Inflates detached with the default component.
     */
    public static IngredientDictionaryBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static IngredientDictionaryBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The only overload that takes a parent, attach flag and component; the result is cast to
        // this type.
        return (IngredientDictionaryBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.activity_ingredient_dictionary, paramViewGroup, paramBoolean, paramObject);
    }
}
