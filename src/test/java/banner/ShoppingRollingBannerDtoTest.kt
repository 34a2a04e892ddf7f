/*
 * Checks that ShoppingRollingBannerDto fills its domain image URL from either the imageUrl key or
 * the image_url key.
 */
package banner

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class ShoppingRollingBannerDtoTest {
    @Test fun imageIsReadFromEitherKey() {
        // Both payloads are the same except for the image key's spelling.
        val a = Gson().fromJson("""{"type":null,"link":"l","imageUrl":"a.png","adPurchaseIndex":1}""", ShoppingRollingBannerDto::class.java)
        val b = Gson().fromJson("""{"type":null,"link":"l","image_url":"b.png","adPurchaseIndex":1}""", ShoppingRollingBannerDto::class.java)
        assertEquals("a.png", a.toDomain().imageUrl)
        assertEquals("b.png", b.toDomain().imageUrl)
    }
}
