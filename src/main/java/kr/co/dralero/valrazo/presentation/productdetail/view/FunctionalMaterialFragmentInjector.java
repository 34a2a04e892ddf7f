/*
 * Declares the single method that injects a FunctionalMaterialFragment's dependencies.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view;

public interface FunctionalMaterialFragmentInjector {
    void inject(FunctionalMaterialFragment functionalMaterialFragment);
}
