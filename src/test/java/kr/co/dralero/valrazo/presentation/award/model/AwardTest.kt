/*
 * Checks Award.fromEntity and Award.Category on entities built by two helpers, which fill every
 * field a test does not name with fixed defaults. The tests cover replacing one category with its
 * children, the order of background images, the functionality flag passed down to children, and
 * the recursive lookup by full name.
 */
package kr.co.dralero.valrazo.presentation.award.model

import app.award.AwardEntity
import app.award.AwardImageEntity
import app.award.ComponentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AwardTest {
    /**
     * Each entity gets id 10 and, unless a test says otherwise, depth 1 with no categories, images
     * or children.
     */
    private fun entity(
        name: String = "올해의 어워드",
        depth: Int = 1,
        categories: List<AwardEntity.CategoryEntity> = emptyList(),
        images: List<AwardImageEntity> = emptyList(),
        children: List<AwardEntity> = emptyList(),
    ) = AwardEntity(
        10, depth, name, "", "", null, null, "", null, null, null, categories, images, children, null
    )

    /**
     * The name is passed twice, as the second argument and as the last.
     */
    private fun category(id: Int, name: String, children: List<AwardEntity.CategoryEntity> = emptyList()) =
        AwardEntity.CategoryEntity(id, name, 1, children, name)

    @Test fun generalCategoryIsReplacedByItsChildren() {
        val award = Award.fromEntity(
            0,
            entity(categories = listOf(category(1, "일반 카테고리", listOf(category(5, "스킨"), category(6, "로션"))), category(7, "선케어")))
        )
        // The first category's two children take its place, in their own order, ahead of the
        // second top-level category.
        assertEquals(listOf("스킨", "로션", "선케어"), award.categories.map { it.name })
    }

    @Test fun backgroundsPutBackgroundBeforeMainThenOrderByDisplayOrder() {
        val award = Award.fromEntity(
            0,
            entity(
                images = listOf(
                    AwardImageEntity(1, "main", 0, ComponentType.Main),
                    AwardImageEntity(2, "bg2", 2, ComponentType.Background),
                    AwardImageEntity(3, "bg1", 1, ComponentType.Background),
                    AwardImageEntity(4, "icon", 0, ComponentType.Icon),
                )
            )
        )
        // The background images, ordered by display order 1 then 2, come before the main image.
        // The icon is not among the backgrounds and is returned on its own.
        assertEquals(listOf("bg1", "bg2", "main"), award.backgroundImageUrls)
        assertEquals("icon", award.iconImageUrl)
    }

    @Test fun functionalityFlagComesFromTopLevelNameAndPassesToChildren() {
        val award = Award.fromEntity(0, entity(name = "기능성 어워드", children = listOf(entity(name = "미백", depth = 3))))
        // The flag is set from the top level's name and checked on a child at depth 3.
        assertTrue(award.children.single().isParentOfFunctionality)
    }

    @Test fun findByFullNameSearchesChildren() {
        val root = Award.Category.fromEntity(category(1, "a", listOf(category(2, "b", listOf(category(3, "c"))))), null)
        // The match is at the third level, so the lookup has to recurse through the children.
        assertEquals(3, root.findByFullName("c")?.id)
    }
}
