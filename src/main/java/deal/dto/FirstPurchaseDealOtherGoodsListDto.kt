package deal.dto

import app.telvivex.SaleGoodsDto
import com.google.gson.annotations.SerializedName
import deal.domain.FirstPurchaseDealNotice

/**
 * Both fields are lateinit, so reading them throws when Gson found no matching key.
 */
class FirstPurchaseDealOtherGoodsListDto {
    @SerializedName("link")
    private lateinit var deepLink: String

    @SerializedName("goods_list")
    private lateinit var goodsList: List<SaleGoodsDto>

    /**
     * Goods keep their payload order. An empty list maps to an empty list.
     */
    fun toDomain(): FirstPurchaseDealNotice {
        // The mapping is declared on SaleGoodsDto's companion object
        val domainGoodsList = goodsList.map { sale -> with(SaleGoodsDto) { sale.toModel() } }

        return FirstPurchaseDealNotice(deepLink = deepLink, goodsList = domainGoodsList)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FirstPurchaseDealOtherGoodsListDto) return false

        if (deepLink != other.deepLink) return false
        // List equality compares elements pairwise in order.
        if (goodsList != other.goodsList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = deepLink.hashCode()
        result = 31 * result + goodsList.hashCode()
        return result
    }

    override fun toString(): String {
        return "FirstPurchaseDealOtherGoodsListDto(deepLink=$deepLink, goodsList=$goodsList)"
    }
}
