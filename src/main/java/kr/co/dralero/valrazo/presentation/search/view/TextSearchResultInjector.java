/*
 * Injector contract whose one method takes an AwardItemAdapter to inject.
 */
package kr.co.dralero.valrazo.presentation.search.view;

public interface TextSearchResultInjector {
    void injectSearchResult(AwardItemAdapter adapter);
}
