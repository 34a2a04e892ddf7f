/*
 * Injector contract whose one method takes a SearchFilterSheet to inject.
 */
package kr.co.dralero.valrazo.presentation.search.view;

public interface TextSearchResultAllFragmentInjector {
    void injectSearchResultAll(SearchFilterSheet filterSheet);
}
