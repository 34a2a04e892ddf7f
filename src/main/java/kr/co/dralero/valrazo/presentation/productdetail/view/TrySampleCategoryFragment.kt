/*
 * Shows a try-sample category banner on the product detail screen, using the
 * ProductDetailViewModel shared with the host activity. Once the view exists, an observer binds
 * the product's trySample data and tells the view model whether the banner should be visible; the
 * fragment does not hide its own view. The impression and click handlers read the latest
 * productDetail value at the moment they fire and log events through EventTracker. A click also
 * opens the sample goods list through the injected Tracker. The binding must be assigned in
 * onCreateView before onViewCreated wires the observer and listeners.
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
import app.databinding.TrySampleCategoryBinding
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger.EventName
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import app.navigation.Tracker

@AndroidEntryPoint(Fragment::class)
class TrySampleCategoryFragment : Hilt_TrySampleCategoryFragment() {

    @Inject
    lateinit var createSampleGoodsRequestIntent: Tracker

    /**
     * Scoped to the activity, so this fragment reads the same productDetail as the rest of the
     * product detail screen.
     */
    private val viewModel by activityViewModels<ProductDetailViewModel>()

    private lateinit var binding: TrySampleCategoryBinding

    private fun setupClickListeners() {
        binding.root.setImpressionListener {
            // All three values are required: if the product id, category id or sample count is
            // null, the impression is dropped without logging.
            val value = viewModel.productDetail.value?.product?.id ?: return@setImpressionListener
            val categoryId = viewModel.productDetail.value?.trySample?.sampleCategoryId
                ?: return@setImpressionListener
            val numOfSamples = viewModel.productDetail.value?.trySample?.sampleCountInCategory
                ?: return@setImpressionListener
            logImpression(value, categoryId, numOfSamples)
        }

        binding.root.setOnClickListener {
            // These are the same null guards as the impression: if any value is missing, the click
            // is not logged and the list is not opened.
            val value = viewModel.productDetail.value?.product?.id ?: return@setOnClickListener
            val categoryId = viewModel.productDetail.value?.trySample?.sampleCategoryId
                ?: return@setOnClickListener
            val numOfSamples = viewModel.productDetail.value?.trySample?.sampleCountInCategory
                ?: return@setOnClickListener
            logClick(value, categoryId, numOfSamples)
            openSampleGoodsList(categoryId)
        }
    }

    private fun observeViewModel() {
        viewModel.productDetail.observe(viewLifecycleOwner) {
            binding.trySample = it.trySample
            // Visible only when the remote flag is on and the category has a sample count; for
            // example, a true flag with hasSampleCountInCategory false gives false.
            viewModel.setCategoryBannerVisible(
                // RemoteConfig 설정 및 써보샤 카테고리 존재여부
                (RemoteConfigManager.getBoolean("show_try_sample_category_banner") && it.trySample.hasSampleCountInCategory)
            )
        }
    }

    fun openSampleGoodsList(categoryId: Int) {
        // Skips navigation when the fragment is not attached, because requireContext would throw
        // in that case.
        if (context == null) return
        startActivity(
            createSampleGoodsRequestIntent.createIntent(
                requireContext(),
                categoryId
            )
        )
    }

    /**
     * value carries the number of samples in the category, matching the value field of the
     * impression event; only the click adds event_name_hint.
     */
    fun logClick(productId: Int, categoryId: Int, value: Int) {
        EventTracker.logEnumEvent(
            requireContext(), EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "sample_category_banner",
                "event_name_hint" to "sample_list_view",
                "product_id" to productId,
                "category_id" to categoryId,
                "value" to value
            )
        )
    }

    private fun logImpression(productId: Int, categoryId: Int, numOfSamples: Int) {
        EventTracker.logEnumEvent(
            requireContext(), EventName.UI_IMPRESSION,
            bundleOf(
                "ui_name" to "sample_category_banner",
                "product_id" to productId,
                "category_id" to categoryId,
                "value" to numOfSamples
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return TrySampleCategoryBinding.inflate(inflater).let { binding ->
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
