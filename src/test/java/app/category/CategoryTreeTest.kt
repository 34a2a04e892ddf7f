/*
 * Checks how flat categories with colon-separated codes become a tree and how display names are
 * formed. A category hangs under the code without its last segment, so "001:002:003" sits under
 * "001:002". A category whose parent is absent, such as "009:001", is left out of the result.
 */
package app.category

import app.category.Category.Companion.toCategoryModel
import app.catalog.CategoryEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CategoryTreeTest {
    private fun category(code: String, name: String) = Category(id = 1, code = code, name = name)

    @Test fun childrenAttachUnderTheirParentAndOrphansAreDropped() {
        val roots = Category.buildTree(
            listOf(category("001", "일반"), category("001:002", "스킨케어"), category("001:002:003", "토너"), category("009:001", "없는 부모")),
            selectedCategory = null
        )
        assertEquals(listOf("001"), roots.map { it.code })
        assertEquals("001:002", roots[0].children.single().code)
        assertEquals("001:002:003", roots[0].children.single().children.single().code)
    }

    @Test fun rootHoldingTheSelectedCodeIsExpanded() {
        // Expansion follows the root: "002:004" belongs under root "002", so only the second root
        // is expanded.
        val roots = Category.buildTree(listOf(category("001", "일반"), category("002", "베이비")), selectedCategory = "002:004")
        assertFalse(roots[0].isExpanded)
        assertTrue(roots[1].isExpanded)
    }

    @Test fun displayNamePrefixesBabyAndMenSubCategories() {
        // Labels depend on the code: "002:005" gains a prefix, the roots "003" and "001" get
        // labels built with a suffix, and "001:002" keeps its own name.
        assertEquals("베이비&맘 로션", category("002:005", "로션").displayName)
        assertEquals("남성 전체", category("003", "남성").displayName)
        assertEquals("카테고리 전체", category("001", "일반").displayName)
        assertEquals("토너", category("001:002", "토너").displayName)
    }

    @Test fun missingIdAndCodeMapToZeroAndEmpty() {
        // A null id maps to 0 and a missing code maps to "".
        assertEquals(CategoryEntity(0, "", "전체"), Category(id = null, name = "전체").toCategoryModel())
    }
}
