/*
 * Component contract that ProductHistoryActivityHiltBase.inject() casts to before injecting.
 */
package kr.co.dralero.valrazo.presentation.search.view;

public interface ProductHistoryActivityInjector {
    void injectProductHistoryActivity(ProductHistoryActivity activity);
}
