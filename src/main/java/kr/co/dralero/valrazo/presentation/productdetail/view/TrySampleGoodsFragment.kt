/*
 * Shows a try-sample goods banner on the product detail screen, using the ProductDetailViewModel
 * shared with the host activity. An observer reports to the view model whether sample goods exist,
 * so visibility is decided there rather than in this fragment. The impression and click handlers
 * read the current productDetail value when they fire and log events through EventTracker. A click
 * also opens the sample goods item through the injected ListNavigator.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.TrySampleGoodsBinding
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger.EventName
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import app.navigation.ListNavigator

@AndroidEntryPoint(Fragment::class)
class TrySampleGoodsFragment : Hilt_TrySampleGoodsFragment() {

    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    private val viewModel by activityViewModels<ProductDetailViewModel>()

    private lateinit var binding: TrySampleGoodsBinding

    private fun setupClickListeners() {
        binding.root.setImpressionListener {
            // Both the sample goods id and the product id are required; if either is null, the
            // impression is not logged.
            val goodsId = viewModel.productDetail.value?.trySample?.sampleGoodsId
                ?: return@setImpressionListener
            val productId =
                viewModel.productDetail.value?.product?.id ?: return@setImpressionListener
            logImpression(goodsId, productId)
        }

        binding.root.setOnClickListener {
            // If an id is missing, the click does nothing: no event is logged and no screen is
            // opened.
            val goodsId = viewModel.productDetail.value?.trySample?.sampleGoodsId
                ?: return@setOnClickListener
            val productId =
                viewModel.productDetail.value?.product?.id ?: return@setOnClickListener
            logProductClick(goodsId, productId)
            // The sample goods id is passed to openTypedList, not the id of the product currently
            // shown.
            startActivity(createProductDetailIntent.openTypedList(requireContext(), goodsId, null, null, false))
        }
    }

    private fun observeViewModel() {
        viewModel.productDetail.observe(viewLifecycleOwner) {
            viewModel.setSampleGoodsVisible(it.trySample.hasSampleGoods)
        }
    }

    private fun logImpression(id: Int, productId: Int) {
        EventTracker.logEnumEvent(
            requireContext(), EventName.UI_IMPRESSION,
            bundleOf("ui_name" to "sample_try_banner", "item_id" to id, "product_id" to productId)
        )
    }

    fun logProductClick(id: Int, productId: Int) {
        // Logged as a product click with item_type sample, whereas the impression uses
        // UI_IMPRESSION and sends only ui_name, item_id and product_id.
        EventTracker.logEnumEvent(
            requireContext(), EventName.PRODUCT_CLICK,
            bundleOf(
                "ui_name" to "sample_try_banner",
                "item_type" to "sample",
                "item_id" to id,
                "product_id" to productId
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return TrySampleGoodsBinding.inflate(inflater).let { binding ->
            this.binding = binding
            binding.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
        setupClickListeners()
    }

    companion object
}
