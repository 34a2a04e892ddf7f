/*
 * Shows a bottom sheet of ranking categories whose content is a Compose route fed by the
 * activity-scoped ranking view model. The fragment wires the route's callbacks to dismissal, brand
 * navigation, an error dialog and analytics events. When the dialog is shown, it sets the sheet's
 * collapsed height to its full height. Brand clicks and shortcut clicks dismiss the sheet before
 * their follow-up work.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.databinding.RankingCategorySheetDialogBinding
import javax.inject.Inject
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.presentation.dialog.MessageDialog
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import app.navigation.BrandIntentFactory2

class CategoryBottomDialogFragment : RankingDetailBottomSheetBase() {
    /**
     * Scoped to the host activity, so the sheet shares one view model instance and its state with
     * the screen that opened it.
     */
    private val viewModel: RankingComposeViewModel by activityViewModels()
    private lateinit var binding: RankingCategorySheetDialogBinding
    @Inject
    lateinit var createBrandIntent: BrandIntentFactory2

    @Inject
    lateinit var linkHandler: InternalLinkManager

    companion object {
        fun newInstance(): CategoryBottomDialogFragment {
            return CategoryBottomDialogFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the dialog's style must be chosen before the dialog itself is
        // created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.RankingBottomSheetStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RankingCategorySheetDialogBinding.inflate(inflater)

        binding.composeView.setContent {
            // Shortcut impressions are ignored, a brand event only logs an impression, and a
            // shortcut click closes the sheet and then logs a theme click under the shortcut's
            // name.
            RankingBottomSheetRoute(
                activityViewModel = viewModel,
                onDismiss = {
                    dismiss()
                },
                bottomSheetEventTypeIsBrand = {
                    trackImpression()
                },
                onBrandClick = {
                    navigateToBrand(it)
                },
                bottomSheetShortcutClick = {
                    dismiss()
                    trackThemeClick(it)
                },
                onError = {
                    showErrorDialog(it)
                },
                bottomSheetShortcutImpression = {},
            )
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Open the sheet at its full height once it is shown
        dialog?.setOnShowListener {
            dialog?.findViewById<View?>(R.id.design_bottom_sheet)?.let { bottomSheet ->
                val behavior = BottomSheetBehavior.from(bottomSheet).apply {
                    // A peek height equal to the measured sheet height makes the collapsed state
                    // show the whole sheet, so it opens fully without dragging.
                    peekHeight = bottomSheet.height
                }
                val parent = bottomSheet.parent
                // Lays out the parent again so the new peek height takes effect on the sheet that
                // is already on screen.
                parent.requestLayout()
            }
        }
    }

    private fun showErrorDialog(throwable: Throwable) {
        // Skips the dialog when the host activity is finishing or destroyed, since a window cannot
        // be shown there.
        if (requireActivity().let { it.isFinishing || it.isDestroyed }) return
        // The same failure message is shown for any error, and closing the message dialog also
        // closes the sheet.
        MessageDialog(requireContext())
            .setMessage(getString(R.string.data_receive_fail))
            .setOnDismissListener { dismiss() }
            .show()
    }

    private fun navigateToBrand(brandId: Int) {
        // The sheet closes first, then the brand screen opens and a brand view event carrying the
        // brand id is logged.
        dismiss()
        startActivity(createBrandIntent.createIntent(requireContext(), brandId))
        EventTracker.logEnumEvent(
            context = requireContext(),
            event = AnalyticsLogger.EventName.BRAND_VIEW,
            bundleOf(
                "ui_name" to "brand_select_result",
                "brand_id" to brandId,
                "detail_page_name" to "brand"
            )
        )
    }

    private fun trackThemeClick(engName: String?) {
        // A null name logs nothing. For a name such as shoes, the event gets ui_name
        // theme_item_shoes and the hint product_ranking_by_shoes_view.
        engName ?: return
        val context = requireContext()
        EventTracker.logEnumEvent(
            context = context,
            event = AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "theme_item_$engName",
                "event_name_hint" to "product_ranking_by_${engName}_view",
                "detail_page_name" to engName
            )
        )
    }

    private fun trackImpression() {
        val context = requireContext()
        EventTracker.logEnumEvent(
            context = context,
            event = AnalyticsLogger.EventName.UI_IMPRESSION,
            bundleOf(
                "ui_name" to "brand_search_bottom_sheet",
            )
        )
    }
}
