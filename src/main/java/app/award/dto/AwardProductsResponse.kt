/*
 * Wraps an award response made of meta info and a product list, and converts both parts into one
 * AwardProductsEntity.
 */
package app.award.dto

import app.award.AwardProductsEntity
import app.dto3.ProductResponse
import com.google.gson.annotations.SerializedName

data class AwardProductsResponse(
    @SerializedName("award_meta_info")
    val awardMetaInfoDto: AwardMetaInfoDto,
    @SerializedName("award_list")
    val awardList: List<ProductResponse>
) {
    fun toEntity() = AwardProductsEntity(
        awardMetaInfo = awardMetaInfoDto.toEntity(),
        products = ProductResponse.toDomainList(awardList)
    )
}
