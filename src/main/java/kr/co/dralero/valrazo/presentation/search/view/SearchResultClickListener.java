/*
 * Callback that receives a clicked search result's position in the list, its id and its name.
 */
package kr.co.dralero.valrazo.presentation.search.view;

public interface SearchResultClickListener {
    void onResultClicked(int position, String id, String name);
}
