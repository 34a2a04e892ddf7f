/*
 * Tests toHomeBannerList, which flattens a HomeBannerEntity into one display list. The popup store
 * banner, when present, comes first as a PopupStoreBanner. It is followed by one NormalBanner per
 * normal entity, in the original order.
 */
package app.review

import app.home.entity.HomeBannerEntity
import app.home.entity.HomeBannerEntity.NormalBannerEntity
import app.home.entity.HomeBannerEntity.PopupStoreBannerEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class HomeBannerMappersTest {
    /**
     * Image and link are derived from the id, so each mapped banner can be traced back to its
     * entity.
     */
    private fun normal(id: Int) = NormalBannerEntity(
        id, "img$id", "link$id",
        NormalBannerEntity.TitleInfo("a", "b", null, true),
        NormalBannerEntity.StyleInfo("light", false)
    )

    private val popup = PopupStoreBannerEntity(
        1, 2, "popupLink", "main", "gnb",
        PopupStoreBannerEntity.LogoInfo("image", "logo"),
        PopupStoreBannerEntity.LabelInfo("l", "m", "r"),
        PopupStoreBannerEntity.StyleInfo("dark")
    )

    @Test fun popupStoreBannerComesFirstThenNormalBannersInOrder() {
        val list = HomeBannerEntity(popup, listOf(normal(5), normal(6))).toHomeBannerList()
        assertTrue(list[0] is PopupStoreBanner)
        // The popup banner's label comes from its link value "popupLink", and each normal banner's
        // label from its own link.
        assertEquals(listOf("popupLink", "link5", "link6"), list.map { it.label })
    }

    @Test fun withoutPopupOnlyNormalBannersRemain() {
        val list = HomeBannerEntity(null, listOf(normal(5))).toHomeBannerList()
        // A null popup entity adds nothing, so the list holds only the normal banners.
        assertEquals(listOf(5), list.map { (it as NormalBanner).id })
    }
}
