package app.profile

import app.notification.MyProductEntity
import app.notification.OrderGoodsProductEntity

/**
 * 리뷰 조회에 필요한 최소한의 데이터들만 가지고 있는 상품 (리뷰목록 UI표시용)
 * productType: 현재 구매 한 상품에 대한 리뷰 조회/ 마이픽 상품에 대한 리뷰 조회
 * encryptedId: 상품식별자
 * thumbnailUrl: 상품썸넬Url
 * brandName: 브랜드명
 * productName: 상품명
 */
data class ReviewRequestProduct(
    val productType: ProductType,
    val encryptedId: String,
    val thumbnailUrl: String,
    val brandName: String,
    val productName: String,
    val reviewRating: Int?,
) {

    /**
     * Records which list the product came from, since both mappers otherwise fill fields
     * identically.
     */
    enum class ProductType {
        ORDER,
        MY_PICK
    }

    /**
     * Both factories leave reviewRating null; only direct construction sets a rating.
     */
    companion object {

        /** 주문상품 -> ReviewRequestProduct */
        fun fromOrder(product: OrderGoodsProductEntity): ReviewRequestProduct {
            return ReviewRequestProduct(
                productType = ProductType.ORDER,
                encryptedId = product.encryptedId,
                thumbnailUrl = product.imageUrl,
                brandName = product.brandName,
                productName = product.productName,
                reviewRating = null
            )
        }

        /** 마이픽 상품 -> ReviewRequestProduct */
        fun fromMyPick(product: MyProductEntity): ReviewRequestProduct {
            return ReviewRequestProduct(
                productType = ProductType.MY_PICK,
                encryptedId = product.encryptedId,
                thumbnailUrl = product.imageUrl,
                brandName = product.brandName,
                productName = product.productName,
                reviewRating = null
            )
        }
    }
}
