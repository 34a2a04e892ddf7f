package order

import org.junit.Assert.assertEquals
import org.junit.Test

class GoodsOrderTypeTest {
    @Test
    fun extraValuesAndDisplayNamesAreUnique() {
        // ShoppingActivity finds an order by its deep-link value and by the name picked in the sort sheet.
        assertEquals(GoodsOrderType.entries.size, GoodsOrderType.entries.map { it.extraValue }.toSet().size)
        assertEquals(GoodsOrderType.entries.size, GoodsOrderType.entries.map { it.displayName }.toSet().size)
        assertEquals(GoodsOrderType.entries.size, GoodsOrderType.entries.map { it.orders }.toSet().size)
    }
}
