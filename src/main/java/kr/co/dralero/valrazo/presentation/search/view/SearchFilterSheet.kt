/*
 * Shows a bottom sheet where the user edits search filters on a private working copy and commits
 * them to a shared model only on Apply. A SearchViewModel4 scoped to the sheet holds the query
 * from the arguments and the editable list. The adapter reports each changed item back to that
 * model, and its list is observed to redraw the rows. The FilterViewModel belongs to the fragment
 * two levels up, so the sheet must be shown from inside a nested child fragment. Apply copies the
 * working list across and dismisses, while Reset clears the selections and logs a click event.
 */
package kr.co.dralero.valrazo.presentation.search.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import databinding.SearchFilterSheetBinding
import app.entrance.FilterItem
import app.res.StyleRes
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.search.viewmodel.FilterViewModel
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel4

class SearchFilterSheet : SearchBottomSheetDialogHiltBase() {
    companion object {
        private const val ARG_SEARCH_QUERY = "arg_search_query"

        /**
         * Passes the query through the arguments bundle so it is still there when the framework
         * re-creates the sheet.
         */
        fun newInstance(searchQuery: String): SearchFilterSheet =
            SearchFilterSheet().apply {
                arguments = bundleOf(
                    ARG_SEARCH_QUERY to searchQuery,
                )
            }
    }

    private val searchViewModel: SearchViewModel4 by viewModels()

    // Shared with the grandparent fragment, which owns the applied filters.
    private val filterViewModel: FilterViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() },
    )

    private val adapter: SearchFilterAdapter by lazy {
        // Each change replaces that item in the working list, and the applied filters stay
        // untouched until Apply.
        SearchFilterAdapter(onChangedSelectedFilter = fun(filter: FilterItem) = searchViewModel.replaceFilter(filter))
    }

    private lateinit var binding: SearchFilterSheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleRes.SimpleTextMaterialBottomSheetDialogTheme)

        // A missing argument becomes an empty query.
        searchViewModel.setSearchQuery(
            searchQuery = arguments?.getString(ARG_SEARCH_QUERY).orEmpty(),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = SearchFilterSheetBinding.inflate(inflater)
        .also { binding = it }
        .apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = searchViewModel
        }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter
        binding.resetButton.setOnClickListener(::onResetClick)
        binding.applyButton.setOnClickListener(::onApplyClick)

        searchViewModel.filters.observe(viewLifecycleOwner) { items -> adapter.submitList(items) }

        // Seeds the sheet's working copy from the applied filters when the sheet is first shown.
        // Edits stay local until Apply.
        if (savedInstanceState == null || searchViewModel.filters.value == null) {
            // This seed also runs after re-creation if the working list was lost, but it is
            // skipped when the list still holds edits.
            searchViewModel.setFilters(
                filters = filterViewModel.filters.value,
            )
        }
    }

    private fun onResetClick(view: View) {
        searchViewModel.clearSelections()
        trackResetClick()
    }

    private fun onApplyClick(view: View) {
        // An unset working list is applied as an empty one, which clears every applied filter.
        val filters = searchViewModel.filters.value.orEmpty()

        filterViewModel.replaceFilters(
            filters = filters,
        )

        // Closing the sheet any other way drops the working copy unapplied.
        dismiss()
    }

    /**
     * Only the reset is logged here, and the Apply click sends no event.
     */
    private fun trackResetClick() {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "goods_filter_reset_btn",
                "search_contents_option" to "goods",
            )
        )
    }
}
