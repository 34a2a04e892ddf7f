/*
 * Shows an ad product-recommendation banner under a review screen, driven by the product currently
 * selected in an activity-scoped view model. Each time that product changes, setupBanner
 * configures the embedded AdProductRecommendView: it picks a layout from a remote config value,
 * installs a provider that loads recommendations and forwards them into the view, and registers
 * click and impression callbacks. Those callbacks send analytics events and ad banner logs, and a
 * click also opens the product's list screen. The two view models are shared with the host
 * activity, so the selected product and the loaded ad data come from outside this fragment.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.recommendBanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import databinding.ReviewRecommendBannerBinding
import app.dao.UserEditor
import app.navigation.ListNavigator
import api.dto.AdProductRecommend
import ad.AdBannerLogger
import ad.AdItem
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.log.EventParams
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger.EventName
import kr.co.dralero.valrazo.presentation.product.view.AdProductRecommendView
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.AdRecommendViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ReviewProductViewModel
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager

@AndroidEntryPoint
class ReviewRecommendBannerFragment : Hilt_ReviewRecommendBannerFragment() {
    @Inject
    lateinit var userDao: UserEditor

    @Inject
    lateinit var createProductInformationIntent: ListNavigator

    private lateinit var binding: ReviewRecommendBannerBinding

    /**
     * Activity-scoped, so this instance is shared with the host activity and sibling fragments.
     */
    private val productDetailViewModel: AdRecommendViewModel by activityViewModels()
    private val bannerViewModel: ReviewProductViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ReviewRecommendBannerBinding.inflate(inflater, container, false)
        // Binding to the view lifecycle lets layout expressions observe LiveData only while this
        // fragment's view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every emission reruns setupBanner, which reinstalls the provider and listeners and
        // requests products again for the new product id.
        bannerViewModel.selectedProduct.observe(viewLifecycleOwner) { product ->
            setupBanner(product.encryptedProductId)
        }
    }

    private fun setupBanner(encryptedProductId: String) {
        val adProductRecommendView = binding.adProductRecommendView

        // The layout variant comes from the remote config string for this A/B key.
        adProductRecommendView.bindLayoutForType(RemoteConfigManager.getStringValue("ad_recommend_product_ab_test"))

        adProductRecommendView.setProductRecommendProvider(object : AdProductRecommendView.AdProductRecommendProvider {
            override fun provide() {
                productDetailViewModel.loadAdRecommend(encryptedProductId)
                // Clearing earlier observers first keeps repeated provide() calls from stacking
                // observers that would each push the same response into the view.
                productDetailViewModel.adInfo.removeObservers(viewLifecycleOwner)
                productDetailViewModel.adInfo.observe(viewLifecycleOwner) { response ->
                    adProductRecommendView.viewModel.updateAdProductRecommend(response!!)
                }
            }
        })

        adProductRecommendView.setProductRecommendClickListener(object : AdProductRecommendView.AdProductRecommendClickListener {
            override fun onClick(view: View, product: AdProductRecommend) {
                EventTracker.logEnumEvent(
                    requireContext(), EventName.PRODUCT_CLICK, bundleOf(
                        "ui_name" to "product_recommendation_ad_product_item",
                        "item_id" to product.encryptedProductId
                    )
                )
                // The user id passed is null when userState is null.
                AdBannerLogger.logClick(
                    requireContext(),
                    AdItem(
                        product.adPurchaseIndex,
                        "ad_product_recommend",
                        eventParams = EventParams("encrypted_product_index", product.encryptedProductId)
                    ),
                    userDao.userState?.userId
                )

                // Only items with a positive adPurchaseIndex count as paid ads; for example, an
                // index of 0 still logs the product click and the banner click above, but skips
                // this ad click event.
                if (product.adPurchaseIndex > 0) {
                    EventTracker.logEnumEvent(
                        requireContext(), EventName.VALRAZO_AD_CLICK, bundleOf(
                            "item_id" to product.adPurchaseIndex,
                            "ad_name" to "ad_product_recommend"
                        )
                    )
                }

                // Opens the product by its encrypted id, passing null for both middle arguments
                // and false for the flag.
                startActivity(createProductInformationIntent.openNamedList(requireContext(), product.encryptedProductId, null, null, false))
            }
        })

        // Each impression logs a product impression, a banner impression and an ad impression.
        // Unlike the click path, the ad event here is sent whatever the adPurchaseIndex is.
        adProductRecommendView.onImpressionEvent = { view, item ->
            EventTracker.logEnumEvent(
                requireContext(),
                EventName.PRODUCT_IMPRESSION,
                bundleOf(
                    "ui_name" to "product_recommendation_ad_product_item",
                    "item_id" to item.encryptedProductId,
                    "item_type" to "product"
                )
            )
            AdBannerLogger.logImpression(
                requireContext(), AdItem(
                    item.adPurchaseIndex,
                    "ad_product_recommend",
                    eventParams = EventParams("encrypted_product_index", item.encryptedProductId)
                ),
                userDao.userState?.userId
            )
            EventTracker.logEnumEvent(
                adProductRecommendView.context,
                EventName.VALRAZO_AD_IMPRESSION,
                bundleOf(
                    "item_id" to item.adPurchaseIndex,
                    "ad_name" to "ad_product_recommend"
                )
            )
        }
        // This runs last, after the provider, click listener and impression callback are all
        // installed on the view.
        adProductRecommendView.requestProducts()
    }
}
