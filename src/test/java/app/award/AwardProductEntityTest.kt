/*
 * Checks which capacity an award product exposes and when it is displayable; the helper adds a
 * goods part only when a goods capacity is given.
 */
package app.award

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AwardProductEntityTest {
    /**
     * Ids and the other goods numbers are fixed, so only the two capacities and the price differ
     * between cases.
     */
    private fun entity(goodsCapacity: String?, productCapacity: String, price: Int) = AwardProductEntity(
        1, "c", null, null, null, null,
        AwardProductEntity.ProductEntity(2, "b", "n", price, productCapacity, "u"),
        goodsCapacity?.let { AwardProductEntity.GoodsEntity(3, 0, 100, it) }
    )

    @Test fun goodsCapacityWinsOverProductCapacity() {
        assertEquals("50ml", entity("50ml", "100ml", 1000).capacity)
        assertEquals("100ml", entity(null, "100ml", 1000).capacity)
    }

    @Test fun displayableNeedsACapacityAndAPositivePrice() {
        // An empty goods capacity with a product capacity is still displayable, while a null goods
        // part with an empty product capacity, or a zero price, is not.
        assertTrue(entity("", "100ml", 1000).isDisplayable)
        assertFalse(entity(null, "", 1000).isDisplayable)
        assertFalse(entity("50ml", "100ml", 0).isDisplayable)
    }
}
