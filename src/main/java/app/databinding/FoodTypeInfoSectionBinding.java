/*
 * Abstract data binding with no views and no factory methods, holding only a nullable Boolean
 * foodType that getFoodType reads and a subclass's setFoodType sets.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding of layout_food_type_info_section (included by activity_product_detail).
 */
public abstract class FoodTypeInfoSectionBinding extends ViewDataBinding {
    protected Boolean foodType;

    public FoodTypeInfoSectionBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public Boolean getFoodType() {
        return foodType;
    }

    public abstract void setFoodType(Boolean foodType);
}
