/*
 * Contract the Hilt component implements to inject the fields of a ProductCompareDetailActivity.
 */
package kr.co.dralero.valrazo.presentation.search.view;

public interface ProductCompareDetailActivityInjector {
    void injectProductCompareDetailActivity(ProductCompareDetailActivity productCompareDetailActivity);
}
