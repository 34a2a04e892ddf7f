/*
 * Checks ProductEntity.toProduct. Each review topic is paired with its zero-based index, so topics
 * 10 and 11 get orders 0 and 1. brandName takes the brand's short name "브랜드", not the full name.
 */
package app.review2

import app.product.model.BrandEntity
import app.product2.ProductEntity
import app.review.model.ReviewTopicEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class ProductMappersTest {
    @Test fun topicsGetZeroBasedOrderAndBrandIsFlattened() {
        val entity = ProductEntity(
            id = 1, encryptedProductId = "e1", name = "p", reviewCount = 2, reviewAvg = 4.5f,
            imageUrl = "u", price = null, capacity = null, obsolete = false,
            reviewTopics = listOf(ReviewTopicEntity(10, "보습", "촉촉"), ReviewTopicEntity(11, "향", "좋음")),
            brand = BrandEntity(3, "브랜드", null, "브랜드 풀네임", null),
            goods = ProductEntity.GoodsEntity(null, null)
        )
        val product = entity.toProduct()
        assertEquals(listOf(0 to 10, 1 to 11), product.reviewTopics.map { it.order to it.topic.id })
        assertEquals("브랜드", product.brandName)
    }
}
