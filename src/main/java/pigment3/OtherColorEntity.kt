package pigment3

// 다른 색상 상품의 이름, ID, 상품 이미지 URL 및 색소 이미지 URL을 담는 도메인 엔티티.
data class OtherColorEntity(
    val productName: String,
    val productId: Int,
    val productImageUrl: String,
    val pigmentImageUrl: String
) {

    /**
     * The empty companion lets extension functions be declared on OtherColorEntity.Companion.
     */
    companion object
}
