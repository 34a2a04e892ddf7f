/*
 * Checks how the compare store keeps up to three products in shared preferences and which Choice
 * it returns for each add. The tests expect ThirdChoice when a product is stored and FirstChoice
 * for a duplicate. They expect SecondChoice when three are already held and FifthChoice when the
 * product type differs from the stored ones. Passing true replaces the stored list. All tests
 * share one preferences file, so each starts with clear().
 */
package app.compare

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import api.ProductApi
import app.repository.Choice
import app.search.entity.CompareProductEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class ProductCompareStoreTest {
    private val preferences = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("compare-test", Context.MODE_PRIVATE)
    /**
     * Every API call throws, so any network use on these paths would fail the test; the store
     * works here from preferences alone.
     */
    private val api = Proxy.newProxyInstance(ProductApi::class.java.classLoader, arrayOf(ProductApi::class.java)) { _, _, _ ->
        throw UnsupportedOperationException()
    } as ProductApi
    private val store = ProductCompareStore(api, preferences)

    /**
     * Copies the fixed product with a new id, sub id and type; products within a test differ only
     * in these fields.
     */
    private fun product(id: String, subId: Int = 0, type: Int = 1) = PRODUCT.copy(encryptedProductId = id, subProductId = subId, productType = type)

    @Test fun addedProductsAreStoredAndReadBack() {
        store.clear()
        assertEquals(Choice.ThirdChoice, store.createSource(product("a"), false))
        assertEquals(Choice.ThirdChoice, store.createSource(product("b"), false))
        // Products read back in the order they were added.
        assertEquals(listOf("a", "b"), store.getAll().map { it.encryptedProductId })
    }

    @Test fun duplicateIsRefusedWithoutWriting() {
        store.clear()
        store.createSource(product("a"), false)
        assertEquals(Choice.FirstChoice, store.createSource(product("a"), false))
        // A refused add leaves the stored count at one.
        assertEquals(1, store.getAll().size)
    }

    @Test fun fourthProductIsRefused() {
        store.clear()
        listOf("a", "b", "c").forEach { store.createSource(product(it), false) }
        assertEquals(Choice.SecondChoice, store.createSource(product("d"), false))
        assertEquals(3, store.getAll().size)
    }

    @Test fun otherProductTypeIsRefusedByItsType() {
        store.clear()
        store.createSource(product("a", type = 1), false)
        assertEquals(Choice.FifthChoice, store.createSource(product("b", type = 2), false))
    }

    @Test fun replaceOverwritesTheStoredList() {
        store.clear()
        store.createSource(product("a"), false)
        // With replace set, the differing type does not refuse "b"; the earlier list is
        // overwritten.
        store.createSource(product("b", type = 2), true)
        assertEquals(listOf("b"), store.getAll().map { it.encryptedProductId })
    }

    @Test fun clearTypeRemovesOneProductAndClearRemovesAll() {
        store.clear()
        store.createSource(product("a"), false)
        store.createSource(product("b"), false)
        // clearType takes the stored entity, and only that product is removed.
        store.clearType(store.getAll().first())
        assertEquals(listOf("b"), store.getAll().map { it.encryptedProductId })
        store.clear()
        assertTrue(store.getAll().isEmpty())
    }

    private companion object {
        val PRODUCT = CompareProductEntity(
            productId = 1,
            encryptedProductId = "",
            subProductId = 0,
            imageUrl = "t.png",
            productType = 1,
        )
    }
}
