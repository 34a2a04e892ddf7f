/*
 * Declares injectTrySampleCategoryFragment, the one injection method for a
 * TrySampleCategoryFragment.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view;

public interface TrySampleCategoryFragmentInjector {
    void injectTrySampleCategoryFragment(TrySampleCategoryFragment trySampleCategoryFragment);
}
