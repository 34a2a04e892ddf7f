/*
 * Abstract binding for a skin-type ingredient row. It stores the ingredient, its usability for the
 * skin condition and a click listener, exposes getters for them and leaves the setters to a
 * subclass. All three inflate overloads end in inflateInternal with item_skin_type_ingredient, and
 * the shorter ones supply the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.ingredient3.Ingredient;
import app.ingredient3.SkinCondition.Usability;
import app.res.LayoutIds;

public abstract class SkinTypeIngredientBinding
        extends ViewDataBinding {
    /**
     * All three fields start null and change only through the abstract setters.
     */
    protected Ingredient ingredient;
    protected Usability usability;
    protected OnClickListener onClick;

    public SkinTypeIngredientBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public static SkinTypeIngredientBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static SkinTypeIngredientBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // If the library returns a binding of another class for this layout, this cast throws
        // ClassCastException.
        return (SkinTypeIngredientBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_skin_type_ingredient, paramViewGroup, paramBoolean, paramObject);
    }

    public static SkinTypeIngredientBinding inflate(LayoutInflater paramLayoutInflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return inflate(paramLayoutInflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public Ingredient getIngredient() {
        return ingredient;
    }

    public Usability getUsability() {
        return usability;
    }

    public OnClickListener getOnClick() {
        return onClick;
    }

    public abstract void setIngredient(Ingredient param);

    public abstract void setUsability(Usability param);

    public abstract void setOnClick(OnClickListener param);
}
