/*
 * Shows the goods on sale that relate to one product, loading them by the product id stored in the
 * arguments and listing them in a RecyclerView. onViewCreated builds the adapter, subscribes to
 * the view model's product list and then requests it, so results always land in an existing
 * adapter. Impression and click callbacks from the adapter feed analytics events, and a click also
 * opens that goods' detail screen and closes this one. An empty result, or missing arguments,
 * replaces the list with a non-cancelable alert.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.app.AlertDialog
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.gson.Gson
import app.ui.listener.SaleGoods
import java.lang.ref.WeakReference
import javax.inject.Inject
import kr.co.dralero.valrazo.common.extension.dpToPx
import kr.co.dralero.valrazo.common.extension.spToPx
import kr.co.dralero.valrazo.presentation.common.custom.EventInfoItemDecoration
import kr.co.dralero.valrazo.presentation.impression.ImpressionLifecycleObserver
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.ProductListViewModel
import app.navigation.ListNavigator
import app.res.StringRes

/**
 * 상품 상세 > 관련 제품 구매 관련 상품 팝업 화면
 */
class ProductDetailGoodsDialog : SampleFragmentBase() {

    override val title: String = "판매 중인 상품"

    private var adapter: RelatedGoodsAdapter? = null

    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    private val viewModel: ProductListViewModel by viewModels()

    /**
     * Created lazily on its first use in onViewCreated, so it captures the dialog window as it
     * exists at that moment.
     */
    private val impressionTracker by lazy {
        ImpressionLifecycleObserver(WeakReference(dialog?.window))
    }

    private fun requestProduct() {
        // The elvis branch runs only when arguments are null; if arguments exist without the key,
        // getInt returns 0 and that id is still requested.
        val productId = arguments?.getInt("product_id") ?: run {
            showEmptyDialog()
            return
        }
        viewModel.loadProducts(productId)
    }

    /**
     * RecyclerView 설정
     */
    private fun setupRecyclerView() {
        with(binding) {
            optionList.addItemDecoration(EventInfoItemDecoration(Rect(0, 0, 0, dpToPx(4)), spToPx(16)))

            // Must be assigned before observeGoods runs, otherwise setGoods is skipped through the
            // null-safe call.
            adapter =
                RelatedGoodsAdapter(
                    onGoodsImpression = { position, goods ->
                        logGoodsImpression(position, goods)
                    },
                    onGoodsClick = { position, goods ->
                        handleGoodsClick(position, goods)
                    }
                )
            optionList.adapter = adapter
        }
    }

    /**
     * 상품 데이터 바인딩
     */
    private fun observeGoods() {
        viewModel.products.observe(
            viewLifecycleOwner,
            Observer {
                // The list is handed to the adapter even when empty, and the alert is then shown
                // on top.
                adapter?.setGoods(it)
                if (it.isEmpty()) {
                    showEmptyDialog()
                }
            }
        )
    }

    private fun logGoodsImpression(position: Int, goods: SaleGoods) {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.PRODUCT_IMPRESSION,
            bundleOf(
                "index" to position,
                "creative_name" to Gson().toJson(goods.badges.map { it.value }),
                "item_type" to when {
                    goods.isSample -> "sample"
                    else -> "goods"
                },
                "item_id" to goods.goodsId.toString()
            ).apply {
                // stamp_id is added only when the goods carries a stamp.
                goods.stamp?.let {
                    putInt("stamp_id", it.id)
                }
            }
        )
    }

    private fun handleGoodsClick(position: Int, goods: SaleGoods) {
        // Logging and opening the detail both call requireContext, so they run before dismiss
        // while the fragment is still attached.
        logGoodsClick(position, goods)
        openProductDetail(goods)
        dismiss()
    }

    private fun logGoodsClick(position: Int, goods: SaleGoods) {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.PRODUCT_CLICK,
            bundleOf(
                "index" to position,
                "creative_name" to Gson().toJson(goods.badges.map { it.value }),
                "item_type" to when {
                    goods.isSample -> "sample"
                    else -> "goods"
                },
                "item_id" to goods.goodsId
            ).apply {
                goods.stamp?.let {
                    putInt("stamp_id", it.id)
                }
            }
        )
    }

    private fun logMappedGoodsScreen() {
        // Skipped when there is no activity; screen_item_id is null when arguments are missing.
        activity?.run {
            EventTracker.logScreenView(
                this,
                "product_mapped_goods_list",
                bundleOf(
                    "screen_item_id" to arguments?.getInt("product_id")
                )
            )
        }
    }

    private fun openProductDetail(goods: SaleGoods) {
        startActivity(createProductDetailIntent.openTypedList(requireContext(), goods.goodsId, null, null, false))
    }

    /**
     * 판매중인 상품이 없을 때 빈화면
     */
    private fun showEmptyDialog() {
        // Not cancelable, so only the confirm button closes it, and that button closes this screen
        // as well.
        AlertDialog.Builder(requireContext())
            .setMessage(StringRes.empty_product_based_goods_list)
            .setPositiveButton("확인") { dialogInterface, _ ->
                dialogInterface?.dismiss()
                dismiss()
            }
            .setCancelable(false)
            .create()
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the addObserver in onViewCreated.
        lifecycle.removeObserver(impressionTracker)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs another screen view.
        logMappedGoodsScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeGoods()
        requestProduct()
        lifecycle.addObserver(impressionTracker)
    }

    companion object {

        fun newInstance(productId: Int): ProductDetailGoodsDialog {
            val dialog = ProductDetailGoodsDialog()
            // Stores the id under the key that requestProduct and logMappedGoodsScreen read.
            dialog.arguments = bundleOf(
                "product_id" to productId
            )

            return dialog
        }
    }
}
