/*
 * Checks that a makeup history DTO keeps its category list as prireTroCategories in toEntity. Its
 * skin tone maps to a code and a name when present and stays null when absent.
 */
package app.dto2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MakeupRecommendDtoTest {

    @Test
    fun historyKeepsItsCategoriesWithOrWithoutASkinTone() {
        val chosen = MakeupRecommendHistoryDto(SkinToneDto(21, "light"), listOf("lip", "cheek")).toEntity()
        val none = MakeupRecommendHistoryDto(null, listOf("lip")).toEntity()

        assertEquals(21, chosen.selectedSkinTone?.code)
        assertEquals("light", chosen.selectedSkinTone?.name)
        assertEquals(listOf("lip", "cheek"), chosen.prireTroCategories)
        assertNull(none.selectedSkinTone)
        assertEquals(listOf("lip"), none.prireTroCategories)
    }
}
