/*
 * Single-method interface whose implementer receives a ProductDetailActivity through
 * injectActivity.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view;

public interface ProductDetailInjector {
    void injectActivity(ProductDetailActivity activity);
}
