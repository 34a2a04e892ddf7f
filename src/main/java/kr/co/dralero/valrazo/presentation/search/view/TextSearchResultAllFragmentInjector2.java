/*
 * Injector contract for the fields of a TextSearchResultAllFragment.
 */
package kr.co.dralero.valrazo.presentation.search.view;

public interface TextSearchResultAllFragmentInjector2 {
    void injectTextSearchResultAllFragment(TextSearchResultAllFragment textSearchResultAllFragment);
}
