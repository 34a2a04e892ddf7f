package kr.co.dralero.valrazo.presentation.inner_beauty.compare.view;

/**
 * Implemented by the fragment component; HiltFoodCompareSheet casts its generated component to it.
 */
public interface FoodCompareSheetInjector {
    void injectMaterialIngredientBottomSheetFragment(MaterialIngredientBottomSheetFragment materialIngredientBottomSheetFragment);
}
