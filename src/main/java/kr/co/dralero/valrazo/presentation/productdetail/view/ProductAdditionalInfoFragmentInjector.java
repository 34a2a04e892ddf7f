/*
 * Declares one injection method, injectProductAdditionalInfoFragment, for a
 * ProductAdditionalInfoFragment instance.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view;

public interface ProductAdditionalInfoFragmentInjector {
    void injectProductAdditionalInfoFragment(ProductAdditionalInfoFragment productAdditionalInfoFragment);
}
