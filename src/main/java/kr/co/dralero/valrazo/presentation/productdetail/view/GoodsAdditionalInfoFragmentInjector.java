/*
 * Declares the single method that injects a GoodsAdditionalInfoFragment's dependencies.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view;

public interface GoodsAdditionalInfoFragmentInjector {
    void inject(GoodsAdditionalInfoFragment goodsAdditionalInfoFragment);
}
