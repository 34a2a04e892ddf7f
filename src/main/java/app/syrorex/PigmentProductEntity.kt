package app.syrorex

/**
 * 제품 정보
 */
data class PigmentProductEntity(
    val productId: Int,
    val productName: String,
    val productBrand: String,
    val productImageUrl: String,
    val isNew: Boolean = false
)
