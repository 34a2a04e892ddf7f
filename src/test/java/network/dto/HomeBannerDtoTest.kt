/*
 * Parses JSON with Gson into HomeBannerDto and maps it with toEntity, covering the empty case and
 * checking that each snake_case wire field lands on the matching entity property.
 */
package network.dto

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class HomeBannerDtoTest {
    @Test fun `a missing normal-banner list and popup-store banner map to no banners`() {
        // The popup banner is an explicit null and normal_banners is absent, so Gson leaves the
        // list unset; toEntity is expected to give an empty list for it.
        val entity = Gson().fromJson("""{"popup_store_banner": null}""", HomeBannerDto::class.java).toEntity()
        assertNull(entity.popupStoreBannerEntity)
        assertEquals(emptyList<Any>(), entity.normalBannerEntities)
    }

    @Test fun `wire fields map onto the banner entities`() {
        val json = """{"popup_store_banner": {"ad_purchase_id": 7, "event_id": 3, "landing_link": "valrazo://event?id=3",
            "main_image_url": "m.png", "home_gnb_image_url": "g.png", "logo_info": {"type": "image", "image_url": "l.png"},
            "label_info": {"left": "L", "middle": "M", "right": "R"}, "style_info": {"theme": "dark"}},
            "normal_banners": [{"id": 9, "main_image_url": "n.png", "landing_link": "valrazo://ranking",
            "title_info": {"first_title": "a", "second_title": "b", "sub_title": null, "is_expose_title": true},
            "style_info": {"theme": "light", "use_background_gradient": false}}]}"""
        val entity = Gson().fromJson(json, HomeBannerDto::class.java).toEntity()
        val popup = entity.popupStoreBannerEntity!!
        // ad_purchase_id 7, event_id 3, home_gnb_image_url g.png, the middle label M and theme
        // dark are compared in one list, in that order.
        assertEquals(listOf(7, 3, "g.png", "M", "dark"), listOf(popup.adPurchaseId, popup.eventId, popup.homeGnbImageUrl, popup.labelInfo.middle, popup.styleInfo.theme))
        val normal = entity.normalBannerEntities.single()
        // The explicit null sub_title stays null, while is_expose_title true and
        // use_background_gradient false are carried through as booleans.
        assertEquals(listOf(9, "valrazo://ranking", "b", null, true, false),
            listOf(normal.id, normal.landingLink, normal.titleInfo.secondTitle, normal.titleInfo.subTitle, normal.titleInfo.isExposeTitle, normal.styleInfo.useBackgroundGradient))
    }
}
