/*
 * Wraps a product summary and a needReview flag from JSON and maps them into a GoodsProductEntity.
 * The mapping uses named arguments, so the pairing does not depend on argument order.
 */
package app.dto2

import app.catalog.GoodsProductEntity
import com.google.gson.annotations.SerializedName

class GoodsProductDto {
    @SerializedName("product")
    lateinit var product: ProductSummaryDto
        private set

    /**
     * Stays false when the JSON omits the key.
     */
    @SerializedName("need_review")
    var needReview = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoodsProductDto) return false

        if (product != other.product) return false
        if (needReview != other.needReview) return false

        return true
    }

    override fun hashCode(): Int {
        var result = product.hashCode()
        result = 31 * result + needReview.hashCode()
        return result
    }

    override fun toString(): String {
        return "GoodsProductDto(product=$product, needReview=$needReview)"
    }

    companion object {
        /**
         * with(ProductSummaryDto) brings that receiver's converter into scope for product; since
         * product is lateinit, an unset value throws here.
         */
        fun GoodsProductDto.toDomain(): GoodsProductEntity {
            return GoodsProductEntity(
                product = with(ProductSummaryDto) { product.toDomain() },
                needReview = needReview
            )
        }
    }

}
