/*
 * Parses banner JSON with Gson and maps it through toBanner. An image display type yields a
 * LorleZoImageBanner whose label is the title, count is adPurchaseIndex and subtitle is pickTitle,
 * and a missing pickTitle is expected to throw NullPointerException.
 */
package app.lorlezo

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class LorleZoBannerTest {
    private fun banner(json: String) = Gson().fromJson(json, LorleZoBannerResponse::class.java).toBanner()

    @Test fun imageBannerCarriesTitlesAndAdIndex() {
        val banner = banner("""{"displayType":"image","adPurchaseIndex":12,"pickTitle":"이번 주 픽","image":"i.png","title":"봄 메이크업","link":"valrazo://lorlezo"}""")
                as LorleZoImageBanner
        assertEquals("봄 메이크업", banner.getLabel())
        assertEquals(12, banner.getCount())
        assertEquals("이번 주 픽", banner.subtitle)
    }

    @Test(expected = NullPointerException::class)
    fun imageBannerWithoutPickTitleFails() {
        banner("""{"displayType":"image","adPurchaseIndex":1,"image":"i.png","title":"t","link":"l"}""")
    }
}
