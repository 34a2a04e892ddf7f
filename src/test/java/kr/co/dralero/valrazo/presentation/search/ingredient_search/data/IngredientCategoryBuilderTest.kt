/*
 * Unit tests of IngredientCategoryBuilder on four flat categories whose codes nest by
 * colon-separated segments. build turns them into a two-level tree. loadCategories resolves a
 * selected code and is a suspend function, so that test runs under runBlocking.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.data

import app.catalog.CategoryEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class IngredientCategoryBuilderTest {

    /**
     * 001:001 and 001:002 sit under 001, while 002 has no children.
     */
    private val flat = listOf(
        CategoryEntity(1, "001", "스킨케어"),
        CategoryEntity(2, "001:001", "스킨/토너"),
        CategoryEntity(3, "001:002", "에센스"),
        CategoryEntity(4, "002", "클렌징"),
    )

    @Test
    fun leafParentsGetAnAllChipFirst() {
        val tree = IngredientCategoryBuilder.build(flat)

        assertEquals(listOf("001", "002"), tree.map { it.code })
        // A parent with children gets a 전체 chip first, and that chip carries the parent's own
        // code.
        assertEquals(listOf("전체", "스킨/토너", "에센스"), tree[0].child.map { it.chipName })
        assertEquals("001", tree[0].child[0].code)
        assertEquals(emptyList<Any>(), tree[1].child)
    }

    @Test
    fun selectedCodePrefersTheAllLeafAndBlankSelectsNothing() = runBlocking {
        val (_, selected) = IngredientCategoryBuilder.loadCategories({ flat }, "001")
        // For the parent code "001", the 전체 chip is chosen over the parent entry itself.
        assertEquals("전체", selected?.chipName)

        val (_, none) = IngredientCategoryBuilder.loadCategories({ flat }, "")
        assertNull(none)
    }
}
