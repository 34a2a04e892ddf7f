/*
 * Checks category DTO mapping. A nested category tree converts level by level, down to empty child
 * lists at the leaves. A sub-menu inside a menu keeps its link, UI type and parent id, and its
 * null texts become empty strings.
 */
package app.catalog2

import category.CategorySubMenuEntity.SubMenuType
import org.junit.Assert.assertEquals
import org.junit.Test

class CategoryMappersTest {
    @Test fun categoryTreeIsMappedRecursively() {
        val dto = CategoryDto(1, "스킨케어", "A", 1, listOf(
            CategoryDto(2, "토너", "A1", 2, listOf(CategoryDto(3, "미스트", "A1a", 3, emptyList())))
        ))
        val category = dto.toCategory()
        assertEquals(listOf(2), category.child.map { it.id })
        assertEquals("A1a", category.child[0].child[0].code)
        assertEquals(emptyList<Any>(), category.child[0].child[0].child)
    }

    @Test fun subMenuNullTextsBecomeEmptyAndTypeIsMapped() {
        // The name and image url are null here, and the last argument, 3, is the parent id
        // asserted below.
        val dto = CategorySubMenuDto(7, "valrazo://x", CategorySubMenuDto.UiType.HEADER, null, null, 3)
        val menu = CategoryMenuDto(1, "메뉴", listOf(dto)).toCategoryMenu()
        val sub = menu.subMenus.single()
        assertEquals("", sub.name)
        assertEquals("", sub.imageUrl)
        assertEquals(SubMenuType.HEADER, sub.type)
        assertEquals("valrazo://x", sub.deepLink)
        assertEquals(3, sub.parentId)
    }
}
