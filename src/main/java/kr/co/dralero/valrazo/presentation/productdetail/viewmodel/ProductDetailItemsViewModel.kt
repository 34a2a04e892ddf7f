/*
 * Assembles the ordered list of sections shown below a product's detail by polling the current
 * state of ten other view models, then publishes the result as one list. buildItems reads each
 * source synchronously, so the list reflects only what those view models hold at the moment of the
 * call, and it has to be run again after they load. The list is typed as Any so that RecommendItem
 * entries and image items can sit side by side.
 */
package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import app.model.more.PopularDealEvents
import base.LoadingViewModel
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.productdetail.view.goods.RecommendItem

@HiltViewModel
class ProductDetailItemsViewModel @Inject constructor(): LoadingViewModel() {
    private val mutableItems = MutableLiveData<List<Any>>()

    /**
     * distinctUntilChanged compares lists with equals, so a rebuild that produces an equal list
     * does not notify observers.
     */
    val items: LiveData<List<Any>> =
        mutableItems
            .distinctUntilChanged()

    /**
     * Seeds an empty list so observers receive an initial emission before the first build.
     */
    init {
        mutableItems.setValue(emptyList())
    }

    @Suppress("LongMethod")
    internal fun buildItems(
        noticeViewModel: ShoppingNoticeViewModel,
        imageViewModel: GoodsImageViewModel,
        goodsAskViewModel: GoodsAskViewModel,
        businessInformationViewModel: BusinessInfoViewModel,
        relativeProductsViewModel: RecommendationViewModel,
        weeklyBestSellerViewModel: WeeklyBestSellerViewModel,
        popularProductsViewModel: PopularProductsViewModel,
        matchedProductsViewModel: ProductDetailViewModel2,
        specialPriceGoodsViewModel: SpecialPriceGoodsViewModel,
        shoppingEventViewModel: RecommendedDealViewModel,
    ) {
        // Sections are appended in a fixed order: notice, images, detail items, inquiry, related
        // products, weekly best sellers, category ranking, matched products, special-price goods,
        // shopping event and business information. The published list keeps that order.
        val detailItems = mutableListOf<Any>()
        if (noticeViewModel.hasNotice) {
            detailItems.add(RecommendItem.TextNotice(noticeViewModel.shoppingNotice))
        }
        detailItems.addAll(imageViewModel.imageItems)
        detailItems.addAll(imageViewModel.detailItems)
        if (goodsAskViewModel.hasAskContent()) {
            detailItems.add(
                RecommendItem.GoodsAsk(
                    goodsAskViewModel.getCurrentAsk(),
                ),
            )
        }
        (relativeProductsViewModel.state.value)?.let {
            detailItems.add(
                RecommendItem.RecommendRelativeProduct(it),
            )
        }
        // The best-seller item gets a null category when the product detail or its categories are
        // missing, and an empty product list when relatedProducts has no value.
        if (weeklyBestSellerViewModel.hasRelatedProducts()) {
            val productDetail = weeklyBestSellerViewModel.productDetail.value
            val weeklyBestSellerItem =
                RecommendItem.RecommendWeeklyBestSeller(
                    productDetail?.categories?.firstOrNull(),
                    weeklyBestSellerViewModel.relatedProducts.value ?: emptyList(),
                )
            detailItems.add(weeklyBestSellerItem)
        }
        // 카테고리별 인기제품
        if (popularProductsViewModel.hasCategoryRanking) {
            // hasCategoryRanking already requires a non-empty list, so the let only guards the
            // nullable type.
            val categoryRankingList = popularProductsViewModel.categoryRanking.value
            categoryRankingList?.let {
                detailItems.add(
                    RecommendItem.RecommendPopularProduct(
                        popularProductsViewModel.userName,
                        it.categoryCode,
                        it.popularProducts,
                        it.rankingEntity,
                    ),
                )
            }
        }
        // The banner check and the banner value are read separately, so if bannerState is null the
        // section is skipped even when hasBanners is true.
        if (matchedProductsViewModel.hasBanners()) {
            val recommendItem =
                matchedProductsViewModel.bannerState.value?.let {
                    RecommendItem.RecommendMatchedProduct(
                        matchedProductsViewModel.productIdState.value,
                        it,
                    )
                }
            recommendItem?.let { detailItems.add(it) }
        }
        if (specialPriceGoodsViewModel.hasGoods) {
            detailItems.add(RecommendItem.RecommendSpecialGoods(specialPriceGoodsViewModel.goods.value ?: emptyList()))
        }
        if (shoppingEventViewModel.hasBanners()) {
            detailItems.add(
                RecommendItem.RecommendShoppingEvent(
                    shoppingEventViewModel.bannerState.value ?: PopularDealEvents.createDefault(),
                ),
            )
        }
        businessInformationViewModel.businessInfo.value?.let {
            detailItems.add(RecommendItem.BusinessInformation(it))
        }
        // LiveData's setValue must run on the main thread, so buildItems has to be called from it.
        mutableItems.setValue(detailItems)
    }
}
