/*
 * Checks Product.fromEntity and getPriceText on a ProductEntity that varies only by price,
 * capacity and product type.
 */
package app.model

import app.catalog.ProductEntity
import app.product.model.BrandEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ProductTest {

    private fun entity(price: Int?, capacity: String?, productType: Int = 1) = ProductEntity(
        id = 1, encryptedProductId = "e1", name = "p", brand = BrandEntity(1, "b", null, "b", null),
        obsolete = false, capacity = capacity, price = price, categories = emptyList(), isFavorite = false,
        imageUrl = null, productType = productType, foodInfo = null, affiliateLink = null
    )

    /**
     * A price of 0 is below one and shows as a dash before the currency unit, with the capacity
     * after a slash; null price and capacity give an empty string.
     */
    @Test fun priceBelowOneWithCapacityShowsDash() {
        assertEquals("-원 / 50ml", Product.fromEntity(entity(0, "50ml")).getPriceText())
    }

    @Test fun noPriceNoCapacityIsEmpty() {
        assertEquals("", Product.fromEntity(entity(null, null)).getPriceText())
    }

    /**
     * Product type 9 is not known and falls back to COSMETIC, and a null foodInfo leaves foodType
     * null.
     */
    @Test fun unknownProductTypeFallsBackToCosmeticAndNoFoodInfoLeavesFoodFieldsNull() {
        val product = Product.fromEntity(entity(null, null, productType = 9))
        assertEquals(ProductType.COSMETIC, product.productType)
        assertNull(product.foodType)
    }
}
