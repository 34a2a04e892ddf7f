package api.dto

import app.brand.model.BrandDto
import com.google.gson.annotations.SerializedName

/**
 * Gson fills these by reflection, so a key missing from the JSON can leave a non-null property
 * such as brand null.
 */
data class AdProductRecommend(
    /** 상품 인덱스 */
    @SerializedName("index") val index: Int,

    /** 브랜드 정보 */
    @SerializedName("brand") val brand: BrandDto,

    /** 암호화된 상품 식별자 */
    @SerializedName("encrypted_product_index") val encryptedProductId: String,

    /** 상품명 */
    @SerializedName("name") val name: String,

    /** 평균 평점 */
    @SerializedName("average_ratings") val avgRatings: Double,

    /** 리뷰 개수 */
    @SerializedName("review_count") val reviewCnt: Int,

    /** 상품 제목 */
    @SerializedName("title") val title: String,

    @SerializedName("ad_purchase_index") val adPurchaseIndex: Int,

    /** 이미지 URL */
    @SerializedName("image_url") val image: String
)
