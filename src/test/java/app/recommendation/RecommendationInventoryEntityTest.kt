/*
 * Tests RecommendationInventoryEntity helpers. Title.resolvedText swaps each {key} for its value
 * from the variables map and leaves the text untouched when the map is null. isGrid is true for
 * the UI type "grid" and false for null.
 */
package app.recommendation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RecommendationInventoryEntityTest {
    @Test fun titlePlaceholdersAreReplaced() {
        val title = RecommendationInventoryEntity.Title("{name}님을 위한 {item}", mapOf("name" to "민지", "item" to "추천"))
        // Both placeholders are replaced: {name} becomes "민지" and {item} becomes "추천".
        assertEquals("민지님을 위한 추천", title.resolvedText)
    }

    @Test fun titleWithoutVariablesIsUnchanged() {
        assertEquals("{name} 추천", RecommendationInventoryEntity.Title("{name} 추천", null).resolvedText)
    }

    @Test fun onlyGridUiTypeIsGrid() {
        val title = RecommendationInventoryEntity.Title("t", null)
        assertTrue(RecommendationInventoryEntity(title, null, "grid", false, null, null).isGrid)
        assertFalse(RecommendationInventoryEntity(title, null, null, false, null, null).isGrid)
    }
}
