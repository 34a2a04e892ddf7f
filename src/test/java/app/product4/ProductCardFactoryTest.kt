/*
 * The detail helper builds a RankingProductDetailEntity that varies only the obsolete flag, the
 * goods discount rate and the product price. The tests then check the two card mappers built on
 * it.
 */
package app.product4

import app.domain.ranking.RankingProductDetailEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ProductCardFactoryTest {
    private fun detail(obsolete: Boolean, discountRate: Int?, price: Int?) = RankingProductDetailEntity(
        product = RankingProductDetailEntity.RankingProductEntity(
            id = 1, encryptedProductId = "e1", name = "크림", image = "img", reviewCnt = 3,
            reviewRating = 4.5, isCommerce = true, packageInfo = "50ml", price = price,
            productTopics = null, obsolete = obsolete
        ),
        brand = RankingProductDetailEntity.RankingBrandEntity(2, "브랜드", "별칭", "브랜드 전체"),
        goods = RankingProductDetailEntity.RankingGoodsEntity(3, "굿즈", 9000, discountRate, "50ml"),
        rankDelta = 0, isRankNew = false, isAdProduct = false, adPurchaseId = 0
    )

    @Test fun discontinuedProductNeverShowsSale() {
        // Both cases carry a 30 discount rate; the card is on sale only when the product is not
        // obsolete.
        assertFalse(detail(obsolete = true, discountRate = 30, price = 100).toProductCard().sale)
        assertTrue(detail(obsolete = false, discountRate = 30, price = 100).toProductCard().sale)
    }

    @Test fun missingPriceShowsDash() {
        val card = detail(obsolete = false, discountRate = null, price = null).toProductCardFromPrice()
        // buyInfo joins the package info "50ml" and the price with " / ", and a null price becomes
        // "-".
        assertEquals("50ml / -", card.buyInfo)
        // brandName comes from the brand's third constructor value, not the second or the fourth.
        assertEquals("별칭", card.brandName)
    }
}
