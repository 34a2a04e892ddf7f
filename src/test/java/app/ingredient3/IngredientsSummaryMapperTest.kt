/*
 * Checks toSummary on one fixed IngredientsSummaryEntity. Group lists are looked up by code into
 * named counts, with zero for a code that is absent; skin type groups keep only codes that match a
 * SkinCondition, and purpose groups become Purpose values.
 */
package app.ingredient3

import app.ingredient.IngredientsSummaryEntity
import app.ingredient.IngredientsSummaryEntity.GroupEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class IngredientsSummaryMapperTest {
    private val entity = IngredientsSummaryEntity(
        subProductId = 7,
        totalCount = 30,
        twentyCount = 2,
        allergyCount = 1,
        userFavoriteCounts = listOf(GroupEntity("avoidance", "피할 성분", 3)),
        ewgCounts = listOf(GroupEntity("low", "낮음", 20), GroupEntity("high", "높음", 4)),
        purposeCounts = listOf(GroupEntity("moist", "보습", 5)),
        skinTypeCounts = listOf(GroupEntity("go", "지성 좋음", 6), GroupEntity("zz", "모름", 9)),
    )

    /**
     * The fixture has no moderate EWG group and no interest group, so both counts are expected as
     * 0; the argument becomes subProductName.
     */
    @Test fun groupCountsAreReadByCodeAndMissingGroupsCountZero() {
        val summary = entity.toSummary("본품")
        assertEquals(20, summary.ewgLowCount)
        assertEquals(4, summary.ewgHighCount)
        assertEquals(0, summary.ewgModerateCount)
        assertEquals(3, summary.userAvoidCount)
        assertEquals(0, summary.userInterestCount)
        assertEquals("본품", summary.subProductName)
    }

    /**
     * The "zz" group is dropped and only "go" maps to GOOD_OILY; getCountForSkinType returns 6 for
     * it and 0 for a condition with no group.
     */
    @Test fun skinTypeGroupsWithUnknownCodesAreDropped() {
        val summary = entity.toSummary()
        assertEquals(listOf(SkinCondition.GOOD_OILY), summary.skinTypeCounts.map { it.skinType })
        assertEquals(6, summary.getCountForSkinType(SkinCondition.GOOD_OILY))
        assertEquals(0, summary.getCountForSkinType(SkinCondition.BAD_DRY))
    }

    @Test fun purposeGroupsKeepCodeAndName() {
        assertEquals(Purpose("moist", "보습"), entity.toSummary().purposeCounts.single().purpose)
    }
}
