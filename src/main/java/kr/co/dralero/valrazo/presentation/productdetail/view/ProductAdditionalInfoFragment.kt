/*
 * Shows a product's first award inside the product detail screen and opens a ranking award dialog
 * when it is tapped. The fragment shares ProductDetailViewModel with its activity. Each new
 * product detail triggers an award fetch for the summary ids, and the returned list decides
 * whether the award container is shown and what text it binds.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.award.ProductAwardEntity
import dagger.hilt.android.AndroidEntryPoint
import databinding.ProductAdditionalInfoBinding
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import logging.Logger2

@AndroidEntryPoint
class ProductAdditionalInfoFragment : Hilt_ProductAdditionalInfoFragment() {
    /**
     * Scoped to the activity, so this fragment reads the same detail and awards data as the
     * activity's other fragments.
     */
    private val viewModel: ProductDetailViewModel by activityViewModels()

    lateinit var binding: ProductAdditionalInfoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProductAdditionalInfoBinding.inflate(inflater)
        // Setting the view lifecycle owner lets the layout's binding expressions observe LiveData
        // and stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        observeViewModel()
    }

    private fun bindClickListeners() {
        with(binding) {
            // The award row and its container both open the same dialog.
            awardItem.root.setOnClickListener { showRankingAwardDialog() }
            rankingAwardContainer.root.setOnClickListener { showRankingAwardDialog() }
        }
    }

    fun observeViewModel() {
        with(viewModel) {
            // Awards are requested for the ids of the product summaries whenever the detail changes.
            productDetail.observe(viewLifecycleOwner) { productDetail ->
                viewModel.fetchAwards(productDetail.productSummaries.map { it.id })
            }

            // Each new awards list is passed straight to bindFirstAward.
            awards.observe(viewLifecycleOwner) { bindFirstAward(it) }
        }
    }

    fun showRankingAwardDialog() {
        Logger2.log("onRankingAwardClicked")
        val context = requireContext()
        EventTracker.logEnumEvent(
            context,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "ranking_award_more_btn")
        )
        // Shown with an empty tag, so each tap adds a new dialog instance.
        RankingAwardDialogFragment().show(
            parentFragmentManager,
            ""
        )
    }

    private fun bindFirstAward(awards: List<ProductAwardEntity>) {
        binding.rankingAwardContainer.root.isVisible = awards.isNotEmpty()

        // For an empty list the container is hidden and the previously bound names are left
        // unchanged.
        val firstAward = awards.firstOrNull() ?: return
        binding.awardFullName = firstAward.awardFullName
        binding.categoryDesc = firstAward.categoryDesc
    }

}
