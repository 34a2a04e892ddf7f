/*
 * generatedComponent() must implement this; Hilt_ProductDetailTabGoodsFragment.inject calls it
 * once per fragment.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.goods;

public interface GoodsFragmentInjector {
    void injectFragment(ProductDetailTabGoodsFragment productDetailTabGoodsFragment);
}
