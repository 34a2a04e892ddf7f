/*
 * Shows a product's related goods on a product detail screen, using two activity-scoped view
 * models shared with its host activity. When a related-goods list arrives, it tells the detail
 * view model that the list has loaded and then rebuilds a single summary row from that list. A
 * RelatedGoodsNone state opens the other-options sheet instead. The row's more button also opens
 * that sheet. Items chosen in the sheet are logged to analytics and then open a product detail
 * screen for their goods id.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.RelatedGoodsFragmentBinding
import app.databinding.RelatedGoodsItemBinding
import app.ui.listener.SaleGoods
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.RelatedGoodsViewModel
import app.navigation.ListNavigator

@AndroidEntryPoint
class RelatedGoodsFragment : Hilt_RelatedGoodsFragment() {

    private val productDetailViewModel: ProductDetailViewModel by activityViewModels()
    private val relatedGoodsViewModel: RelatedGoodsViewModel by activityViewModels()

    /**
     * Builds the intent that opens a chosen goods item; Hilt injects it when the fragment is
     * attached.
     */
    @Inject lateinit var createProductDetailIntent: ListNavigator

    private lateinit var binding: RelatedGoodsFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RelatedGoodsFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
    }

    private fun observeViewModel() {
        // Only a non-null consumed value is handled, and the detail view model is notified before
        // the row is rebuilt.
        relatedGoodsViewModel.relatedGoods.observe(viewLifecycleOwner) { oneShot ->
            oneShot.consume()?.let {
                productDetailViewModel.onRelatedGoodsLoaded()

                replaceGoodsViews(it)
            }
        }
        // Only RelatedGoodsNone triggers an action; any other state, or a null consume, falls
        // through the when without effect.
        relatedGoodsViewModel.state.observe(viewLifecycleOwner) { oneShot ->
            when (oneShot.consume()) {
                is RelatedGoodsViewModel.RelatedGoodsState.RelatedGoodsNone -> showOptionSheet()
            }
        }
    }

    /**
     * Item type is sample or goods, badge values are serialized as a JSON array (badges "a" and
     * "b" give ["a","b"]), and stamp_id is added only when the goods has a stamp.
     */
    private fun logGoodsClick(position: Int, goods: SaleGoods) {
        EventTracker.logEnumEvent(requireContext(),
                AnalyticsLogger.EventName.PRODUCT_CLICK,
                bundleOf("ui_name" to "related_goods_option_item",
                        "item_type" to (if (goods.isSample) "sample" else "goods"),
                        "item_id" to goods.goodsId,
                        "index" to position,
                        "creative_name" to Gson().toJson(goods.badges.map { it.value })).apply {
                    goods.stamp?.also { putInt("stamp_id", it.id) }
                })
    }

    /**
     * Same payload as logGoodsClick under the impression event name; handed to the options sheet
     * as its impression callback.
     */
    private fun logGoodsImpression(position: Int, goods: SaleGoods) {
        EventTracker.logEnumEvent(requireContext(),
                AnalyticsLogger.EventName.PRODUCT_IMPRESSION,
                bundleOf("ui_name" to "related_goods_option_item",
                        "item_type" to (if (goods.isSample) "sample" else "goods"),
                        "item_id" to goods.goodsId,
                        "index" to position,
                        "creative_name" to Gson().toJson(goods.badges.map { it.value })).apply {
                    goods.stamp?.also { putInt("stamp_id", it.id) }
                })
    }

    /**
     * The click is logged first, then the detail screen opens for the goods id, with the remaining
     * navigator arguments passed as null, null and false.
     */
    private fun openGoodsDetail(position: Int, goods: SaleGoods) {
        logGoodsClick(position, goods)

        startActivity(createProductDetailIntent.openTypedList(requireContext(), goods.goodsId, null, null, false))
    }

    private fun handleOptionClick() {
        logOptionClick()

        showOptionSheet()
    }

    private fun logOptionClick() {
        EventTracker.logEnumEvent(requireContext(),
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf("ui_name" to "related_goods_option"))
    }

    /**
     * Inflates one row attached to the container and shows only the first item; remainingCount is
     * size minus one, so 3 goods give 2, while an empty list gives a null item and -1.
     */
    private fun addGoodsView(goods: List<SaleGoods>) {
        val inflater = LayoutInflater.from(binding.llRelatedGoods.context)
        RelatedGoodsItemBinding.inflate(inflater, binding.llRelatedGoods, true).also {
            it.remainingCount = goods.size - 1
            it.goods = goods.firstOrNull()
            it.tvMore.setOnClickListener { handleOptionClick() }
        }
    }

    /**
     * Clearing first keeps exactly one row in the container however often a list is delivered.
     */
    private fun replaceGoodsViews(goods: List<SaleGoods>) {
        binding.llRelatedGoods.removeAllViews()
        addGoodsView(goods)
    }

    /**
     * Opened both by the more button and by the RelatedGoodsNone state, and shown with an empty
     * tag.
     */
    internal fun showOptionSheet() {
        OtherOptionsDialog.create(::openGoodsDetail, ::logGoodsImpression).show(childFragmentManager, "")
    }

    companion object {
        fun create() = RelatedGoodsFragment()
    }
}
