/*
 * Shows the award list for one year, chosen by a position passed through the fragment arguments,
 * from the categories held in an activity-scoped view model. newInstance stores the position,
 * onCreate reads it back, and onViewCreated attaches the adapter and a divider to the list, then
 * feeds the adapter again on every categories emission. Tapping an award logs an analytics event
 * and opens the product list for that award's index.
 */
package kr.co.dralero.valrazo.presentation.award.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import app.award.AnnualAwardEntity
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.AnnualAwardBinding
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.award.viewmodel.AwardCategoryViewModel
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import app.navigation.AwardProductListIntentFactory
import app.res.DrawableRes

@AndroidEntryPoint
class AnnualAwardFragment : Hilt_AnnualAwardFragment() {

    /**
     * Stays 0 when the fragment has no arguments.
     */
    private var awardPosition = 0
    private lateinit var binding: AnnualAwardBinding

    @Inject
    lateinit var createAwardProductListIntent: AwardProductListIntentFactory

    /**
     * Scoped to the host activity, so the categories outlive this fragment's view.
     */
    private val viewModel: AwardCategoryViewModel by activityViewModels()

    /**
     * Built on first use in onViewCreated, after the fragment is attached, since requireContext
     * would throw earlier; it starts with an empty list.
     */
    private val adapter by lazy { createAdapter() }
    private fun createAdapter() =
        AwardListAdapter(requireContext(), emptyList(), onAwardClick)

    /**
     * The logged index is the row position, while item_id and the intent both use the award's own
     * index.
     */
    private val onAwardClick = { award: AnnualAwardEntity.AwardEntity, index: Int ->
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.AWARD_VIEW,
            bundleOf(
                "ui_name" to "award_title",
                "index" to index,
                "item_id" to award.index
            )
        )

        startActivity(createAwardProductListIntent.createIntent(requireContext(), award.index))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            awardPosition = it.getInt(KEY_POSITION)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AnnualAwardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // 화면 복귀 시 목록 레이아웃을 다시 계산한다.
        binding.root.requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.list) {
            adapter = this@AnnualAwardFragment.adapter
            addItemDecoration(createDividerDecoration())
            isNestedScrollingEnabled = false
        }

        viewModel.categories
            .observe(viewLifecycleOwner) {
                // The stored position must be a valid index into each emitted list; every emission
                // replaces the adapter's awards.
                val annualAward = it[awardPosition]
                selectAward(annualAward)
            }
    }

    private fun selectAward(annualAward: AnnualAwardEntity) {
        adapter.awards = annualAward.beautyAwardList
    }

    private fun createDividerDecoration(): DividerItemDecoration {
        return DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            // If the drawable cannot be loaded, the decoration keeps its default divider.
            ContextCompat.getDrawable(requireContext(), DrawableRes.divider_award_title)?.let {
                setDrawable(it)
            }
        }
    }

    companion object {
        private const val KEY_POSITION = "annual_award_position"

        /**
         * Keeping the position in arguments lets it survive recreation, where onCreate reads it
         * again.
         */
        fun newInstance(position: Int) = AnnualAwardFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_POSITION, position)
            }
        }
    }
}
