/*
 * Contract through which the result activity's base class injects its members.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view;

public interface IngredientSearchResultActivityComponent {
    void injectIngredientSearchResultActivity(IngredientSearchResultActivity activity);
}
