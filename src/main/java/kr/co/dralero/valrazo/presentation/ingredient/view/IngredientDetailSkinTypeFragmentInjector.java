/*
 * Implemented by the fragment's component; the skin-type fragment base's inject() casts to this
 * interface.
 */
package kr.co.dralero.valrazo.presentation.ingredient.view;

public interface IngredientDetailSkinTypeFragmentInjector {
    void injectIngredientDetailSkinTypeFragment(IngredientDetailSkinTypeFragment fragment);
}
