/*
 * Displays the product's ranking entries and then its award entries in one dialog list, both taken
 * from the ProductDetailViewModel shared with the host activity. The detail and award streams are
 * combined, and every emission rebuilds and resubmits the whole list. Each row carries a click
 * action that logs an analytics event, starts an activity built by one of the injected intent
 * factories, and dismisses the dialog.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.award.ProductAwardEntity
import app.catalog.RankingByCategoryEntity
import app.model.ProductDetail
import app.model.ProductDetailTopInfo
import app.model.formatCategoryName
import app.model.formatRankText
import app.navigation.AwardProductListIntentFactory
import app.navigation.SearchResultIntentFactory
import app.navigation.ShareIntentFactory
import logging.Logger2
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.logEnumEvent
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import kr.co.dralero.valrazo.presentation.util.combineLatest2

class RankingAwardDialogFragment : ProductDetailFragmentBase() {
    /**
     * Builds the intent for awards whose isLegacy flag is set.
     */
    @Inject
    lateinit var createAwardProductListIntent: AwardProductListIntentFactory

    /**
     * Builds the intent opened when a ranking row is clicked.
     */
    @Inject
    lateinit var createRankingIntent: SearchResultIntentFactory

    /**
     * Builds the intent for awards that are not legacy, passing leafAwardId as well.
     */
    @Inject
    lateinit var createAwardDetailActivityIntent: ShareIntentFactory

    override val title: String = "랭킹/수상 정보"
    /**
     * activityViewModels returns the host activity's instance, so the detail and awards already
     * loaded there are observed here.
     */
    private val viewModel: ProductDetailViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before observing so that the first emission finds an
        // InfoListAdapter to submit to.
        setUpAdapter()
        observeItems()
    }

    private fun setUpAdapter() {
        binding.optionList.adapter = InfoListAdapter()
    }

    private fun observeItems() {
        // The list is rebuilt from both sources together, so a change in either one resubmits the
        // full ranking-plus-award list.
        // combineLatest2 is untyped: the values are the detail and the award list observed above.
        combineLatest2(viewModel.productDetail, viewModel.awards) { productDetail, awardHistories ->
            @Suppress("UNCHECKED_CAST")
            buildItems((productDetail as ProductDetail).rankingByCategoryList, awardHistories as List<ProductAwardEntity>)
        }.observe(viewLifecycleOwner) {
            // The combined result is untyped and is cast back to the list built by buildItems.
            @Suppress("UNCHECKED_CAST")
            submitItems(it as List<ProductDetailTopInfo>)
        }
    }

    /**
     * Only the first row of each group gets a label. Two rankings and one award give the labels
     * "랭킹", "", "수상". Each action captures the index within its own group, so award indexes
     * restart at 0.
     */
    private fun buildItems(
        rank: List<RankingByCategoryEntity>,
        award: List<ProductAwardEntity>
    ) : List<ProductDetailTopInfo> =
        rank.mapIndexed { index, item ->
            ProductDetailTopInfo(
                label = if (index == 0) "랭킹" else "",
                title = formatRankText(item),
                description = formatCategoryName(item),
                action = { onRankingMoreClick(position = index, item) }
            )
        } + award.mapIndexed { index, item ->
            ProductDetailTopInfo(
                label = if (index == 0) "수상" else "",
                title = item.awardFullName,
                description = item.categoryDesc,
                action = { onAwardClick(position = index, item) }
            )
        }

    private fun onAwardClick(position: Int, awardEntity: ProductAwardEntity) {
        // Logs the whole award entity before the analytics event is sent and the activity is
        // opened.
        Logger2.log("award click:: $awardEntity")

        requireActivity().run {
            logEnumEvent(
                AnalyticsLogger.EventName.AWARD_VIEW,
                bundleOf(
                    "index" to position,
                    "item_id" to awardEntity.awardId,
                    "item_type" to "award"
                )
            )

            // isLegacy decides the destination. The legacy path passes awardId and
            // categoryFullName, and the other path also passes leafAwardId.
            this@RankingAwardDialogFragment.startActivity(if (awardEntity.isLegacy) {
                createAwardProductListIntent.createIntent(
                    this,
                    awardEntity.awardId,
                    awardEntity.categoryFullName
                )
            } else {
                createAwardDetailActivityIntent.createIntent(
                    this,
                    awardEntity.awardId,
                    awardEntity.leafAwardId,
                    awardEntity.categoryFullName,
                )
            })

            // Dismissed only after the activity is started, so the click both navigates and closes
            // the dialog.
            dismiss()
        }
    }

    private fun onRankingMoreClick(position: Int, ranking: RankingByCategoryEntity,) {
        requireContext().run {
            logEnumEvent(
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf(
                    "ui_name" to "product_ranking_more_btn",
                    "event_name_hint" to "product_ranking_by_category_view",
                    "category_code" to ranking.categoryCode,
                ).let {
                    // product_attribute_id is added only when the ranking has a non-empty
                    // attributeName, and its value is previewId.
                    if (ranking.attributeName.isNotEmpty())
                        it.apply { putInt("product_attribute_id", ranking.previewId) }
                    else
                        it
                }
            )
            // Opens the ranking results for rankingId and previewId, with the last argument fixed
            // to false.
            this@RankingAwardDialogFragment.startActivity(createRankingIntent.createIntent(
                this, ranking.rankingId, ranking.previewId, false
            ))

            dismiss()
        }
    }

    /**
     * The safe cast means nothing is submitted if the list holds any adapter other than
     * InfoListAdapter.
     */
    private fun submitItems(items: List<ProductDetailTopInfo>) {
        (binding.optionList.adapter as? InfoListAdapter)?.submitList(items)
    }
}
