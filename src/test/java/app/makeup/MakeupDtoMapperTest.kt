/*
 * Checks the makeup DTO mappers: mapList flattens each category's nested ranking into rankingId
 * and themeId on MakeupCategoryEntity, and toModel copies a tab banner's three values into
 * BannerEntity in the same order.
 */
package app.makeup

import app.makeup.MakeupCategoryDto.MakeupCategoryDtoMapper.mapList
import app.makeup.MakeupCollectionTabBannerDto.MakeupCollectionTabBannerDtoMapper.toModel
import app.makeup.entity.BannerEntity
import app.makeup.entity.MakeupCategoryEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class MakeupDtoMapperTest {
    @Test fun categoryFlattensRanking() {
        val list = listOf(MakeupCategoryDto(1, "립", "lip", MakeupRankingDto(rankingId = 10, themeId = 20))).mapList()
        assertEquals(listOf(MakeupCategoryEntity(1, "립", "lip", 10, 20)), list)
    }

    @Test fun bannerKeepsFieldOrder() {
        assertEquals(
            BannerEntity(5, "intro", "similar"),
            MakeupCollectionTabBannerDto(5, "intro", "similar").toModel(),
        )
    }
}
