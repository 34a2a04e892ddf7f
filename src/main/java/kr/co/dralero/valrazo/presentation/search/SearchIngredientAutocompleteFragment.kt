/*
 * Fragment that lists ingredient autocomplete suggestions for a typed keyword and reports picks
 * and scrolls to its host. newInstance stores the keyword in the arguments and puts the suggestion
 * list in IntentExtraHolder under a fresh key. onCreate reads both back, and onCreateView builds a
 * SearchQueryAutocompleteAdapter from them. The host must implement OnAutocompleteKeywordListener,
 * which the fragment holds from onAttach until onDetach.
 */
package kr.co.dralero.valrazo.presentation.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import app.databinding.AutocompleteListBinding
import app.res.LayoutIds
import base.LoggingFragment
import kr.co.dralero.valrazo.data.model.SearchQuery
import kr.co.dralero.valrazo.presentation.util.IntentExtraHolder

class SearchIngredientAutocompleteFragment: LoggingFragment(),AbsListView.OnScrollListener,
    AdapterView.OnItemClickListener {
    private var binding: AutocompleteListBinding? = null

    private var adapter: SearchQueryAutocompleteAdapter? = null
    private var userKeyword: String? = null
    private var ingredientList: kotlin.collections.ArrayList<Any?>? = arrayListOf()
    private var listener: OnAutocompleteKeywordListener? = null;



    /**
     * Returns null when the fragment has no context. Otherwise it also stores the new adapter in
     * the field, so onItemClick can read items from it.
     */
    private fun createAdapter(): SearchQueryAutocompleteAdapter? {
        return context?.let {
            adapter = SearchQueryAutocompleteAdapter(
                it, LayoutIds.item_search_query_autocomplete,
                ingredientList, userKeyword
            )
            adapter
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Attaching to any other host fails at once rather than on the first click.
        if(context is OnAutocompleteKeywordListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnAutocompleteKeywordListener")
        }
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        // A missing key makes the lookup fall back to "ingredientList", and anything that is not
        // an ArrayList becomes an empty list.
        arguments?.run {
            userKeyword = getString("userKeyword")
            // The list itself is kept outside the bundle and looked up by its key
            this@SearchIngredientAutocompleteFragment.ingredientList =
                (IntentExtraHolder.get(getString("ingredientListKey") ?: "ingredientList") as? ArrayList<Any?>) ?: ArrayList()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return AutocompleteListBinding.inflate(inflater, container, false).apply {
            autocompleteList.setOnScrollListener(this@SearchIngredientAutocompleteFragment)
            autocompleteList.onItemClickListener = this@SearchIngredientAutocompleteFragment
            // Relies on onCreate having filled userKeyword and ingredientList; the fragment
            // lifecycle runs onCreate before onCreateView.
            autocompleteList.adapter = createAdapter()

            this@SearchIngredientAutocompleteFragment.binding = this
        }.root
    }

    override fun onDetach() {
        super.onDetach()
        // After this, clicks and scrolls are dropped rather than sent to a detached host.
        listener = null;
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        listener?.let {
            // Sends the keyword the list was built for, not the picked row's text, together with
            // the picked item itself.
            it.onKeywordSelected(userKeyword, position, adapter?.getItem(position))
        }
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        listener?.let {
            // Fires on every scroll state change, including when scrolling stops.
            it.onListScrolled()
        }
    }

    override fun onScroll(
        view: AbsListView,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int,
    ) {
    }


    interface OnAutocompleteKeywordListener {
        fun onKeywordSelected(query: String?, position: Int, data: SearchQuery?)
        fun onListScrolled()
    }

    companion object {
        fun newInstance(userKeyword: String?, ingredientList: ArrayList<Any?>?) = SearchIngredientAutocompleteFragment().apply {
            arguments = Bundle().apply {
                putString("userKeyword", userKeyword)
                // The list goes through IntentExtraHolder rather than the bundle. onCreate reads it back
                // with IntentExtraHolder.get, using the per-instance key stored as "ingredientListKey".
                val listKey = "ingredientList_" + java.util.UUID.randomUUID().toString()
                // A fresh UUID per instance keeps two fragments from overwriting each other's list
                // in the shared holder.
                putString("ingredientListKey", listKey)
                IntentExtraHolder.put(listKey, ingredientList)
            }
        }
    }
}
