/*
 * generatedComponent() must implement this; Hilt_IngredientFragment.inject calls it once per
 * fragment.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.ingredient;

public interface IngredientFragmentInjector {
    void injectFragment(IngredientFragment ingredientFragment);
}
