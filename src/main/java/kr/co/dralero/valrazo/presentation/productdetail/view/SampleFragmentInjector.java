/*
 * SampleFragmentBase casts its component to this type to inject ProductDetailGoodsDialog.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view;

public interface SampleFragmentInjector {
    void inject(ProductDetailGoodsDialog productDetailGoodsDialog);
}
