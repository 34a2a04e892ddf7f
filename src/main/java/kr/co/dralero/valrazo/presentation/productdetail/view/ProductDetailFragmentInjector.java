/*
 * ProductDetailFragmentBase casts its component to this type to inject RankingAwardDialogFragment.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view;

public interface ProductDetailFragmentInjector {
    void inject(RankingAwardDialogFragment rankingAwardDialogFragment);
}
