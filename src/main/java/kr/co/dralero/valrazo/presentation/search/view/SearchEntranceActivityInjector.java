/*
 * Contract whose single method SearchEntranceActivityHiltBase.inject() calls on the component.
 */
package kr.co.dralero.valrazo.presentation.search.view;

public interface SearchEntranceActivityInjector {
    void injectSearchEntranceActivity(SearchEntranceActivity activity);
}
