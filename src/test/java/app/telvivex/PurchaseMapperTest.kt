/*
 * Checks PurchaseMapper.isPurchased: a purchase with a discount rate and a listed sale goods index
 * is true, one with neither is false.
 */
package app.telvivex

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PurchaseMapperTest {

    @Test
    fun aProductIsOnSaleWhenTheShopListsSaleGoodsForIt() {
        assertTrue(PurchaseMapper.isPurchased(Purchase(maxDiscountRate = 10, saleGoodsIndexList = listOf(3))))
        assertFalse(PurchaseMapper.isPurchased(Purchase(maxDiscountRate = 0, saleGoodsIndexList = emptyList())))
    }
}
