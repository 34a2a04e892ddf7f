package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import pigment.PigmentCategoryItem;

/**
 * Abstract binding of item_pigment_category: a category header row of the pigment gallery
 * (PigmentAdapter.CategoryViewHolder).
 */
public abstract class ItemPigmentCategoryBinding extends ViewDataBinding {
    protected PigmentCategoryItem viewModel;

    public ItemPigmentCategoryBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public PigmentCategoryItem getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(PigmentCategoryItem viewModel);
}
