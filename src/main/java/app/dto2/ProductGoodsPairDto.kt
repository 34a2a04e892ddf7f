/*
 * Pairs a product with common data and optional goods, and maps all three into a
 * ProductGoodsPairEntity.
 */
package app.dto2

import app.catalog.ProductGoodsPairEntity
import com.google.gson.annotations.SerializedName

data class ProductGoodsPairDto(
    @SerializedName("common")
    val common: CommonDto,
    @SerializedName("product")
    val product: ProductDto,
    @SerializedName("goods")
    val goods: GoodsDto?
){
    companion object ProductGoodsPairMapper{
        /**
         * Goods stays null when absent; otherwise the extension from GoodsDto's companion is
         * brought into scope with with(GoodsDto).
         */
        fun ProductGoodsPairDto.toDomain(): ProductGoodsPairEntity{
            return ProductGoodsPairEntity(
                common = CommonDto.toDomain(common),
                product = product.toDomain(),
                goods = goods?.let { with(GoodsDto) { it.toDomain() } }
            )
        }
    }
}
