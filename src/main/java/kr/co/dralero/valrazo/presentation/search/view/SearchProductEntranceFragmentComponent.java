/*
 * Contract through which the entrance fragment's base class injects its members.
 */
package kr.co.dralero.valrazo.presentation.search.view;

public interface SearchProductEntranceFragmentComponent {
    void injectSearchProductEntranceFragment(SearchProductEntranceFragment fragment);
}
