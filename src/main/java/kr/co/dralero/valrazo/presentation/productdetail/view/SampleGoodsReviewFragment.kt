/*
 * Shows the reviews for a sample product as a list and opens a product's detail screen when a row
 * is tapped. It reads the product detail from the activity-scoped view model and asks the review
 * view model to load reviews only when the goods are a sample; otherwise it navigates back. Review
 * results feed the adapter, and the loading flag drives a second exit check. A tap arrives as a
 * position, is resolved against the current review value, then logged and opened.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SampleGoodsReviewBinding
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.SampleGoodsReviewViewModel
import app.navigation.ListNavigator

@AndroidEntryPoint
class SampleGoodsReviewFragment : Hilt_SampleGoodsReviewFragment() {

    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    /**
     * Both view models are scoped to the host activity, so this fragment sees the same instances
     * as the activity and its other fragments.
     */
    private val productDetailViewModel by activityViewModels<ProductDetailViewModel>()
    private val reviewViewModel by activityViewModels<SampleGoodsReviewViewModel>()
    /**
     * Built once on first use; rows report clicks as adapter positions to productClick.
     */
    val adapter by lazy { ReviewAdapter(::productClick) }

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    private lateinit var binding: SampleGoodsReviewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return SampleGoodsReviewBinding.inflate(inflater)
            .also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModels()
        setupRecyclerView()
    }

    private fun observeViewModels() {
        productDetailViewModel.productDetail.observe(viewLifecycleOwner) { productDetail ->
            val currentGoods = productDetail.goods
            // Null goods and non-sample goods both leave the screen without loading anything.
            if (currentGoods != null && currentGoods.isSample) {
                reviewViewModel.loadReviews(currentGoods.id)
            } else {
                productDetailViewModel.navigateBack()
            }
        }

        reviewViewModel.reviews.observe(viewLifecycleOwner) { review ->
            adapter.submitList(review.products)
        }

        reviewViewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (!loading && reviewViewModel.reviews.value?.products.isNullOrEmpty()) {
                productDetailViewModel.navigateBack()
            }
        }
    }

    private fun setupRecyclerView() {
        binding.reviewList.adapter = adapter
    }

    fun openProductDetail(productId: Int) {
        startActivity(
            createProductDetailIntent.openIdList(requireContext(), productId, null, null, false)
        )
    }

    fun productClick(position: Int) {
        // getOrNull makes an out-of-range position do nothing, as does a null review value or
        // product list.
        reviewViewModel.reviews.value?.products?.getOrNull(position)?.let { reviewItem ->
            logProductClick(reviewItem.product.id)
            openProductDetail(reviewItem.product.id)
        }
    }

    fun logProductClick(productId: Int) {
        EventTracker.logEnumEvent(
            context = requireContext(),
            event = AnalyticsLogger.EventName.PRODUCT_CLICK,
            bundle =
                bundleOf(
                    "ui_name" to "sample_related_product",
                    "item_type" to "product",
                    "item_id" to productId
                )
        )
    }
}
