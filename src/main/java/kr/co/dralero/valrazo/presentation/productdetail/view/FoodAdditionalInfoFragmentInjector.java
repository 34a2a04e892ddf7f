/*
 * Declares the single method that injects a FoodAdditionalInfoFragment's dependencies.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view;

public interface FoodAdditionalInfoFragmentInjector {
    void inject(FoodAdditionalInfoFragment foodAdditionalInfoFragment);
}
