/*
 * Checks that AwardListState.fromEntity turns one AwardHomeEntity into header, banner and shortcut
 * data: the Main image becomes imageUrl, the Icon image becomes the badge, BannerContent images
 * become banner pages and each child becomes a shortcut. The state is built once and then read
 * through its properties and the bannerInfo and contentList calls.
 */
package state

import app.award.AwardHomeChildEntity
import app.award.AwardHomeEntity
import app.award.AwardImageEntity
import app.award.ComponentType
import org.junit.Assert.assertEquals
import org.junit.Test

class AwardListStateTest {

    @Test
    fun homeImagesAndChildrenBecomeHeaderBannerPagesAndShortcuts() {
        val icon = AwardImageEntity(11, "child-icon", 2, ComponentType.Icon)
        // The banner images are listed with the one numbered 2 first, so the check below shows
        // they are ordered by that third argument and not by their position in the list.
        val entity = AwardHomeEntity(
            id = 7,
            name = "2024 어워드",
            depth = 0,
            uiMode = null,
            bgColorHex = "FFEEDD",
            bgBannerColorHex = null,
            awardImages = listOf(
                AwardImageEntity(1, "page-2", 2, ComponentType.BannerContent),
                AwardImageEntity(2, "main", 1, ComponentType.Main),
                AwardImageEntity(3, "page-1", 1, ComponentType.BannerContent),
                AwardImageEntity(4, "badge", 1, ComponentType.Icon)
            ),
            children = listOf(
                AwardHomeChildEntity(21, "스킨케어", 1, null, "설명", false,
                    listOf(AwardImageEntity(10, "child-main", 1, ComponentType.Main), icon))
            )
        )

        val state = AwardListState.fromEntity(entity)

        assertEquals("main", state.imageUrl)
        assertEquals("badge", state.badgeImageUrl)
        // "page-1" (numbered 1) comes before "page-2" (numbered 2), although it was given second.
        assertEquals(listOf("page-1", "page-2"), state.bannerInfo())
        val shortcut = state.contentList().single()
        // no home name: the award's own name is shown, with its icon image
        assertEquals(21, shortcut.code)
        assertEquals("스킨케어", shortcut.firstText)
        assertEquals(icon, shortcut.image)
        // count is 1 here, the same as the number of children given.
        assertEquals(1, state.count)
    }
}
