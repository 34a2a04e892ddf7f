/*
 * Declares the single method that injects a ProductActionFragment's dependencies.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view;

public interface ProductActionFragmentInjector {
    void inject(ProductActionFragment productActionFragment);
}
