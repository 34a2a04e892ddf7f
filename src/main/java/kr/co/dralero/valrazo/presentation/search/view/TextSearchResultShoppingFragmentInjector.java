/*
 * Declares one method that fills a TextSearchResultShoppingFragment's dependencies.
 */
package kr.co.dralero.valrazo.presentation.search.view;

public interface TextSearchResultShoppingFragmentInjector {
    void injectTextSearchResultShoppingFragment(TextSearchResultShoppingFragment fragment);
}
