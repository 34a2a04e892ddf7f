package compare.dto

import app.dto2.FoodInfoDto
import app.dto2.MaterialDto
import app.search.entity.CompareFoodEntity
import com.google.gson.annotations.SerializedName

data class CompareFoodDto(
    @SerializedName("product_id") val productId: Int,
    @SerializedName("encrypted_product_id") val encryptedProductId: String,
    @SerializedName("product_name") val productName: String,
    @SerializedName("common_info") val commonInfo: CommonInfoDto,  // common_info -> CommonInfoDto
    @SerializedName("food_product_info") val foodProductInfo: FoodInfoDto?,
    @SerializedName("food_material_functional_info") val foodMaterialFunctionalInfo: List<MaterialDto>
) {
    /**
     * foodProductInfo is optional and stays null in the entity when absent, while each material is
     * converted in list order.
     */
    fun toCompareFood(): CompareFoodEntity {
        return CompareFoodEntity(
            productId = productId,
            encryptedProductId = encryptedProductId,
            productName = productName,
            commonInfo = commonInfo.toCommonInfo(),
            foodInfo = foodProductInfo?.toDomain(),
            materials = foodMaterialFunctionalInfo.map { it.toDomain() }
        )
    }
}
