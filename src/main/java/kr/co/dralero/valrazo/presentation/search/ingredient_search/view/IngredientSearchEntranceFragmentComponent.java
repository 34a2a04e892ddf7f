/*
 * Contract through which the entrance fragment's base class injects its members.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view;

public interface IngredientSearchEntranceFragmentComponent {
    void injectIngredientSearchEntranceFragment(IngredientSearchEntranceFragment fragment);
}
