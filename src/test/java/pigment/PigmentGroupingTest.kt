/*
 * Builds Pigment fixtures in two categories and checks three grouping extensions. One groups by
 * category, one groups by category with a per-category limit, and one groups by skin tone. Each
 * skin-tone group holds its own grouping by category.
 */
package pigment

import kr.co.dralero.valrazo.presentation.pigment.model.ChildSkinTone
import kr.co.dralero.valrazo.presentation.pigment.model.Pigment
import kr.co.dralero.valrazo.presentation.pigment.model.PigmentCategory
import kr.co.dralero.valrazo.presentation.pigment.model.PigmentTextReview
import org.junit.Assert.assertEquals
import org.junit.Test
import pigment.PigmentByCategory.Companion.groupByCategory
import pigment.PigmentByCategory.Companion.groupByCategoryWithLimit
import pigment.PigmentBySkinTone.Companion.groupBySkinTone
import pigment3.PigmentTone

class PigmentGroupingTest {

    private val lip = PigmentCategory(1, "lip", true)
    private val eye = PigmentCategory(2, "eye", false)

    /**
     * Defaults to tone code 2 and a default-view pigment; each test overrides only what it checks.
     */
    private fun pigment(id: Int, category: PigmentCategory, tone: Int = 2, default: Boolean = true) = Pigment(
        pigmentId = id, productId = 1, pigmentImageUrl = "u$id", writer = null, category = category,
        skinTone = ChildSkinTone(tone, "t"), textReview = PigmentTextReview(id, 5, "g", "b"),
        isDefaultView = default
    )

    @Test fun everyCategoryGetsAnEntryEvenWhenEmpty() {
        // eye has no pigments but still gets an entry, in the order of the category list, giving
        // sizes 1 and 0.
        val grouped = listOf(pigment(1, lip)).groupByCategory(listOf(lip, eye))
        assertEquals(listOf(1, 0), grouped.map { it.pigmentImages.size })
    }

    @Test fun limitKeepsAtMostSixDefaultViewPigments() {
        // Pigment 8 is not default-view, so ids 1 to 7 qualify and only the first six are kept.
        val pigments = (1..8).map { pigment(it, lip, default = it != 8) }
        val grouped = pigments.groupByCategoryWithLimit(listOf(lip), isShowMoreEnabled = true)
        assertEquals((1..6).toList(), grouped[0].pigmentImages.map { it.pigmentId })
    }

    @Test fun skinToneGroupsStartWithAllAndFilterByToneCode() {
        // The first group is ALL and holds both pigments; pigment 1's tone code 2 puts it alone
        // under SPRING_WARM.
        val groups = listOf(pigment(1, lip, tone = 2), pigment(2, lip, tone = 3)).groupBySkinTone(listOf(lip))
        assertEquals(PigmentTone.ALL, groups[0].skinTone)
        assertEquals(2, groups[0].pigmentByCategories[0].pigmentImages.size)
        val spring = groups.first { it.skinTone == PigmentTone.SPRING_WARM }
        assertEquals(listOf(1), spring.pigmentByCategories[0].pigmentImages.map { it.pigmentId })
    }
}
