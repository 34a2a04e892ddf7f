/*
 * Shows a row of small pigment thumbnails on the product detail screen. It uses two
 * activity-scoped view models, so it shares their state with the host activity. Once the view
 * exists, it binds the product view model to the layout and registers an impression callback on
 * the root that logs an analytics event. It then wires two observers in a chain: any change to
 * previewPigments asks the pigment view model to publish topPigmentNames, and each published list
 * rebuilds the thumbnails. Every thumbnail click is forwarded to the product view model's
 * navigator handler.
 */
package kr.co.dralero.valrazo.presentation.productdetail.pigment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import databinding.PigmentSummaryBinding
import kr.co.dralero.valrazo.common.extension.dp
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.productdetail.pigment.viewmodel.PigmentDetailViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import ui.adapter.ViewBindingAdapters
import app.image2.ImageLoader
import corner.CornerType
import image.ImageUrlResizer
import image2.ImageSize

@AndroidEntryPoint
class PigmentSummaryFragment : Hilt_PigmentSummaryFragment() {

    private lateinit var binding: PigmentSummaryBinding
    /**
     * activityViewModels returns the instances owned by the activity, so data loaded elsewhere in
     * product detail is visible here without reloading.
     */
    private val productDetailViewModel by activityViewModels<ProductDetailViewModel>()
    private val pigmentViewModel by activityViewModels<PigmentDetailViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Using the view lifecycle stops the layout's LiveData bindings once the fragment's view
        // is destroyed, even though the fragment itself may live on.
        binding = PigmentSummaryBinding.inflate(inflater)
            .apply { lifecycleOwner = viewLifecycleOwner }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData delivers its latest value on observe, so each observer receives the current
        // data right after registration, not only on later changes.
        bindViewModel()
        setupImpressionTracking()
        observeNavigatorEvents()
        observePigmentImages()
    }

    private fun bindViewModel() {
        binding.viewModel = productDetailViewModel
    }

    private fun setupImpressionTracking() {
        binding.root.setImpressionListener {
            trackNavigatorImpression()
        }
    }

    private fun trackNavigatorImpression() {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_IMPRESSION,
            bundleOf("ui_name" to "pigment_section_navigator")
        )
    }

    private fun observeNavigatorEvents() {
        // The emitted list is ignored. Any change just triggers publishTopPigmentNames, whose
        // result arrives through topPigmentNames.
        pigmentViewModel.previewPigments.observe(viewLifecycleOwner) {
            pigmentViewModel.publishTopPigmentNames()
        }
    }

    private fun observePigmentImages() {
        pigmentViewModel.topPigmentNames.observe(viewLifecycleOwner) { pigmentImages ->
            renderPigmentImages(pigmentImages)
        }
    }

    private fun renderPigmentImages(pigmentImages: List<String>) {
        // Clearing first makes each emission a full replacement, so repeated lists never stack
        // thumbnails. An empty list leaves the container empty.
        binding.pigmentImageContainer.removeAllViews()
        pigmentImages.forEach { pigmentImage ->
            val imageView = ImageView(requireContext()).apply {
                // Each thumbnail is 32 dp square with a 6 dp end margin, so n images need n × 38
                // dp of width; for example, 4 images take 152 dp.
                layoutParams = LinearLayout.LayoutParams(32.dp, 32.dp)
                ViewBindingAdapters.setMarginEnd(this, 6.dp)
                setOnClickListener { productDetailViewModel.onNavigatorClicked() }
                // Each string is passed to the resizer as an image URL at size S, with 2 dp
                // rounded corners.
                ImageLoader.load(
                    this,
                    ImageUrlResizer.buildResizedUrl(context, pigmentImage, ImageSize.S),
                    CornerType.RoundedCorners(2.dp)
                )
            }
            binding.pigmentImageContainer.addView(imageView)
        }
    }
}
