/*
 * The component type SearchIngredientBasedProductsActivityHiltBase.inject() casts to before
 * injecting members.
 */
package kr.co.dralero.valrazo.presentation.search.view;

public interface SearchIngredientBasedProductsActivityInjector {
    void injectSearchIngredientBasedProductsActivity(SearchIngredientBasedProductsActivity activity);
}
