/*
 * Shows the parent fragment's sample goods and goods list in a dialog, and logs clicks and
 * impressions for each row. onViewCreated sets up the list and its adapter, then fills it once
 * from the shared view model, then attaches the impression observer, which onDestroy removes.
 * Tapping a row logs the click, opens the product detail screen for that goods id and closes the
 * dialog. The dialog closes at once if there are no goods to show.
 */
package kr.co.dralero.valrazo.presentation.sample.view.home

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.google.gson.Gson
import java.lang.ref.WeakReference
import javax.inject.Inject
import kr.co.dralero.valrazo.common.extension.dpToPixelSize
import kr.co.dralero.valrazo.common.extension.dpToPx
import kr.co.dralero.valrazo.presentation.common.custom.EventInfoItemDecoration
import kr.co.dralero.valrazo.presentation.impression.ImpressionLifecycleObserver
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.productdetail.view.RelatedGoodsAdapter
import kr.co.dralero.valrazo.presentation.sample.viewmodel.HomeSampleViewModel
import app.navigation.ListNavigator
import app.ui.listener.SaleGoods

class RelatedGoodsDialogFragment: SampleHomeBaseFragment(){
    /**
     * Scoped to the parent fragment, so this dialog reads the same summary state the parent
     * already holds. requireParentFragment throws if there is no parent fragment.
     */
    val viewModel by viewModels<HomeSampleViewModel>(ownerProducer = { requireParentFragment() })
    /**
     * This is the same instance that is set on the list, kept here so bindGoods can give it data.
     * It stays null until setupRecyclerView runs.
     */
    private var adapter: RelatedGoodsAdapter? = null

    // Created lazily so the dialog's window is available by the time it is first used.
    private val impressionObserver: ImpressionLifecycleObserver by lazy {
        // First read in onViewCreated, so it holds the dialog window as it is at that point, or
        // null if there is no dialog.
        ImpressionLifecycleObserver(
            WeakReference(dialog?.window)
        )
    }

    override val title = "판매 중인 상품 구성"

    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    companion object {
        fun newInstance() : RelatedGoodsDialogFragment {
            return RelatedGoodsDialogFragment()
        }
    }

    private fun setupRecyclerView(){
        with(binding.optionList) {
            addItemDecoration(
                EventInfoItemDecoration(
                    Rect(0, 0, 0, 4.dpToPx()),
                    16.dpToPixelSize()
                )
            )
            // Inside with, this adapter is the list's own property. apply also stores the same
            // instance in the fragment field.
            adapter =
                RelatedGoodsAdapter(
                    onGoodsClick = ::onItemClick,
                    onGoodsImpression = { position, goods ->  logProductImpression(position,goods)})
                    .apply { this@RelatedGoodsDialogFragment.adapter = this }
        }
    }

    private fun openProductDetail(goods: SaleGoods) {
        startActivity(
            createProductDetailIntent.openTypedList(
                requireContext(),
                goods.goodsId,
                null,
                null,
                false,
            )
        )
    }

    /**
     * Logs the click, then starts the detail screen, then closes the dialog.
     */
    private fun onItemClick(position: Int, goods: SaleGoods){
        logProductClick(position, goods)
        openProductDetail(goods)
        dismiss()
    }

    private fun logProductClick(position: Int, saleGoods: SaleGoods){
        // creative_name is the badge values as a JSON array: for example, badges with values A and
        // B give ["A","B"]. stamp_id is added only when the goods has a stamp.
        EventTracker.logEnumEvent(context = requireContext(),
            AnalyticsLogger.EventName.PRODUCT_CLICK,
            bundle = bundleOf(
                "ui_name" to "related_goods_option_item",
                "index" to position,
                "creative_name" to Gson().toJson(saleGoods.badges.map { it.value }),
                "item_type" to if (saleGoods.isSample) "sample" else "goods",
                "item_id" to saleGoods.goodsId,
            ).apply { saleGoods.stamp?.let { stamp -> putInt("stamp_id", stamp.id) } }
        )
    }

    /**
     * Has the same fields as the click event, except that item_id is sent as a string.
     */
    private fun logProductImpression(position: Int, saleGoods: SaleGoods) = EventTracker.logEnumEvent(
        context = requireContext(),
        AnalyticsLogger.EventName.PRODUCT_IMPRESSION,
        bundle = bundleOf(
            "ui_name" to "related_goods_option_item",
            "index" to position,
            "creative_name" to Gson().toJson(saleGoods.badges.map { it.value }),
            "item_type" to if (saleGoods.isSample) "sample" else "goods",
            "item_id" to saleGoods.goodsId.toString(),
        ).apply { saleGoods.stamp?.let { stamp -> putInt("stamp_id", stamp.id) } }
    )


    private fun bindGoods() {
        // Only a Success state gives goods. Any other state, or no value yet, leaves summary null,
        // so the list is empty and the dialog closes.
        val summary = viewModel.summaryStateLive.value as? HomeSampleViewModel.SummaryState.Success
        // Sample goods come first, then the goods list. For example, one sample and two goods give
        // three rows with the sample at index 0.
        ArrayList<SaleGoods>().apply {
            summary?.data?.sampleGoods?.let { add(it) }
            summary?.data?.goodsList?.let { addAll(it) }
        }
            .takeIf { it.isNotEmpty() }
            ?.let { adapter?.setGoods(it) }
            ?: dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the addObserver call in onViewCreated.
        lifecycle.removeObserver(impressionObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        bindGoods()

        lifecycle.addObserver(impressionObserver)
    }
}
