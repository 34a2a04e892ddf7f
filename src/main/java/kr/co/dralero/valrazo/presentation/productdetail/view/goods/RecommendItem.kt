/*
 * Defines the sealed set of row models for a recommendation list, each carrying its own data plus
 * a fixed integer type passed to the base constructor. The ids 1 through 13 are each used by
 * exactly one subtype, so a list renderer can pick a layout by type alone.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.goods

import app.catalog.CategoryEntity
import app.catalog.RankingByPopularProductEntity
import app.model.more.PopularDealEvents
import app.product4.ProductCardEntity
import app.ui.listener.SaleGoods
import kr.co.dralero.valrazo.domain.shopping.usecase.NoticeEntity
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.RelativeRecommendation

// type is the view type id of each item
sealed class RecommendItem(val type: Int) {

    /**
     * An empty companion, which lets extension functions be declared as RecommendItem.Companion
     * members.
     */
    companion object

    /**
     * Declared first but uses id 10. Individual product entries may be null.
     */
    data class RecommendPopularProduct(
        val userId: String?,
        val categoryCode: String?,
        val products: List<ProductCardEntity?>,
        val ranking: RankingByPopularProductEntity
    ) : RecommendItem(10)

    data class GoodsAsk(
        val data: kr.co.dralero.valrazo.domain.shopping.usecase.GoodsAskEntity,
    ) : RecommendItem(1)

    data class TextNotice(
        val data: NoticeEntity,
    ) : RecommendItem(2)

    data class ImageNotice(
        val imgUrl: String,
    ) : RecommendItem(3)

    data class CollapseImage(
        val imgUrl : String
    ): RecommendItem(4)


    data class ExtendImage(
        val imgUrl : String
    ): RecommendItem(5)

    /**
     * A data-free singleton, so every placeholder row is the same instance.
     */
    object Placeholder : RecommendItem(6)

    data class BusinessInformation(
        val data: productdetail.businessinfo.BusinessInformation
    ) : RecommendItem(7)

    data class RecommendRelativeProduct(
        val recommendation: RelativeRecommendation
    ) : RecommendItem(8)

    data class RecommendWeeklyBestSeller(
        val category: CategoryEntity?,
        val goodsList: List<SaleGoods>
    ) : RecommendItem(9)

    /**
     * Elements are typed Any, so code reading them must check each element's type.
     */
    data class RecommendMatchedProduct(
        val categoryName: String?,
        val products: List<Any>
    ) : RecommendItem(11)

    data class RecommendSpecialGoods(
        val goodsList: List<SaleGoods>
    ) : RecommendItem(type = 12)

    /**
     * Uses id 13, the highest in the set.
     */
    data class RecommendShoppingEvent(
        val event: PopularDealEvents
    ) : RecommendItem(
        13
    )
}
