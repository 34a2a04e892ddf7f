/*
 * Checks the default-argument entry points of ProductDetailIntentFactory and CompareIntentFactory,
 * which take the factory, every argument, a bit mask naming the parameters that take their
 * defaults, and a final marker that must be null.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test

class IntentFactoryDefaultsTest {

    /**
     * Records the arguments it receives and returns no Intent, so the tests read only what reached
     * createIntent.
     */
    private class Captured : ProductDetailIntentFactory {
        var args: List<Any?> = emptyList()
        override fun createIntent(
            context: Context?,
            offerId: String?,
            productName: String?,
            rankingIndex: Int?,
            mode: String?,
        ): Intent? {
            args = listOf(offerId, productName, rankingIndex, mode)
            return null
        }
    }

    @Test
    fun productDetailDefaultsClearNameAndRankAndSetProductMode() {
        val factory = Captured()
        // Mask bits run 1, 2, 4, 8, 16 in parameter order from context, so 4 or 8 or 16 = 28 sends
        // productName, rankingIndex and mode to their defaults, null, null and "product"; a mask
        // of 0 keeps every passed value.
        ProductDetailIntentFactory.ProductDetailIntentDefaults.`createIntent$default`(
            factory, null, "42", "name", 3, "review", 4 or 8 or 16, null,
        )
        assertEquals(listOf("42", null, null, "product"), factory.args)
    }

    @Test
    fun productDetailKeepsArgumentsWhoseBitIsClear() {
        val factory = Captured()
        ProductDetailIntentFactory.ProductDetailIntentDefaults.`createIntent$default`(
            factory, null, "42", "name", 3, "review", 0, null,
        )
        assertEquals(listOf("42", "name", 3, "review"), factory.args)
    }

    @Test(expected = UnsupportedOperationException::class)
    fun superCallMarkerIsRefused() {
        // A non-null last argument is refused with UnsupportedOperationException.
        ProductDetailIntentFactory.ProductDetailIntentDefaults.`createIntent$default`(
            Captured(), null, "42", null, null, null, 0, Any(),
        )
    }

    @Test
    fun compareDefaultsToNoProducts() {
        var products: List<*>? = listOf("x")
        val factory = CompareIntentFactory { _, _, list -> products = list; null }
        // Bit 4 is the third parameter, the product list, which defaults to an empty list and
        // replaces the initial ["x"].
        CompareIntentFactory.CompareIntentDefaults.`createIntent$default`(factory, null, "title", null, 4, null)
        assertEquals(emptyList<Any>(), products)
    }
}
