/*
 * A bottom sheet that lists award years and lets the user pick one. It shares AwardViewModel with
 * the host activity, so a selection made here reaches the rest of the award screen. On view
 * creation, it builds an AwardYearAdapter from the currently selected award and the list of years.
 * A picked year goes to updateCurrentYear, which logs the click, tells the view model and closes
 * the sheet. Each view creation also logs a screen impression.
 */
package kr.co.dralero.valrazo.presentation.award.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.award.AwardYear
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RecyclerListBinding
import kr.co.dralero.valrazo.presentation.award.viewmodel.AwardViewModel
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import app.res.LayoutIds
import app.res.StyleRes

@AndroidEntryPoint
class AwardYearBottomSheet : Hilt_AwardSortBottomSheetFragment() {
    lateinit var binding: RecyclerListBinding
    /**
     * Scoping to the activity means this sheet and the host screen use the same view model
     * instance and state.
     */
    private val viewModel: AwardViewModel by viewModels(ownerProducer = { requireActivity() })

    fun logYearClick(year: AwardYear) {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "award_year_option",
                "filter_type" to year.year,
            ),
        )
    }

    private fun logScreenImpression() {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_IMPRESSION,
            bundleOf("ui_name" to "year_selection"),
        )
    }

    fun updateCurrentYear(year: AwardYear) {
        logYearClick(year)
        viewModel.onYearSelected(year)
        // The dialog is dismissed only after the selection has reached the view model.
        dialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, for the bottom-sheet
        // theme to apply.
        setStyle(
            STYLE_NORMAL,
            StyleRes.BottomSheetDialogTheme,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            DataBindingUtil.inflate(
                inflater,
                LayoutIds.fragment_award_year_bottom_dialog,
                container,
                false,
            )
        // This runs every time the view is created, so recreating the view logs the impression
        // again.
        logScreenImpression()
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // When no award is selected yet, no adapter is attached and the sheet shows an empty list.
        // The years are read once here, so later changes to yearsState do not reach this list.
        viewModel.selectedAwardState.value?.let { state ->
            val adapter = AwardYearAdapter(state.awardId, ::updateCurrentYear)
            binding.recyclerView.adapter = adapter
            adapter.submitList(viewModel.yearsState.value)
        }
    }

    companion object {
        fun create(): AwardYearBottomSheet {
            return AwardYearBottomSheet()
        }
    }
}
