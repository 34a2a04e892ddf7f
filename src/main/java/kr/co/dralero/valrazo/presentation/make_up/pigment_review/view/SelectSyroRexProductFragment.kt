/*
 * Lets the user pick a product by opening the product search screen for a result, then loads that
 * product's info and records it as the selection. The returned id goes to
 * SyroRexViewModel.fetchProductInfo. The fragment observes that view model's productInfo and
 * passes each emitted entity to SyroRexWriteViewModel.selectProduct. Both view models are
 * activity-scoped, so the chosen product is shared with the activity's other fragments.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SelectSyroRexProductBinding
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.logEnumEvent
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.SyroRexWriteViewModel
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.SyroRexViewModel
import kr.co.dralero.valrazo.presentation.search.view.ProductSearchContract

/**
 * 제품 선택 화면입니다.
 */

@AndroidEntryPoint
internal class SelectSyroRexProductFragment : Hilt_SelectSyroRexProductFragment() {
    private lateinit var binding: SelectSyroRexProductBinding

    private val productViewModelHolder = activityViewModels<SyroRexWriteViewModel>()
    private val productViewModel get() = productViewModelHolder.value

    private val colorViewModelHolder = activityViewModels<SyroRexViewModel>()
    private val colorViewModel get() = colorViewModelHolder.value

    /**
     * Registered as a property initializer so that it exists before the fragment is created, as
     * registerForActivityResult requires. A null result is ignored and nothing is fetched.
     */
    private val productSearchLauncher =
        registerForActivityResult(ProductSearchContract()) { productId ->
            productId?.let { onProductSelected(it) }
        }


    /**
     * The next button calls this, so pressing it opens the search screen rather than moving on
     * directly.
     */
    fun onSearchClick(view: View) {
        productSearchLauncher.launch(92)
        // 검색 화면을 열었을 때 이벤트
        requireContext().logEnumEvent(AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "search_product_color_event"))
    }

    private fun onProductSelected(productEncryptedId: String) {
        colorViewModel.fetchProductInfo(productEncryptedId)
    }

    private fun observeProductInfo() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, and
        // onViewCreated adds a new one for each new view.
        colorViewModel.productInfo.observe(viewLifecycleOwner) { entity ->
            // Store the fetched product info
            productViewModel.selectProduct(entity!!)
        }
    }

    private fun setupClickListeners() {
        binding.run {
            nextButton.setOnClickListener {
                onSearchClick(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SelectSyroRexProductBinding.inflate(inflater, container, false).apply {
            // Lets binding expressions in the layout observe LiveData against the view's
            // lifecycle.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()
        observeProductInfo()
    }
}
