/*
 * Checks the JSON that AdBannerLogger builds for an ad event.
 */
package ad

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdBannerLoggerTest {

    @Test
    fun jsonTakesTheCallersUserIdAndLeavesOutMissingFields() {
        // The user id passed to toJson wins over the item's own userId, and fields the item lacks
        // have no key at all.
        val json = AdBannerLogger.toJson("click", AdItem(12, "total_image_banner", userId = "item-user"), "caller")
        assertEquals("click", json.getString("event"))
        assertEquals(12, json.getInt("ad_purchase_index"))
        assertEquals("caller", json.getString("user_id"))
        assertFalse(json.has("page_name"))
        assertFalse(json.has("index"))
    }
}
