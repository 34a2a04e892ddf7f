/*
 * IngredientFragmentBase casts its component to this and injects a SubProductSelectDialog.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.ingredient;

public interface IngredientBaseInjector {
    void injectFragment(SubProductSelectDialog subProductSelectDialog);
}
