package lab

import lab.SimilarColorProductDto.Companion.toDomain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SimilarColorProductDtoTest {
    @Test fun productWithoutBadgeHasAnInvisibleEmptyBadge() {
        val entity = SimilarColorProductDto(1, "틴트", "img", "브랜드", null).toDomain()
        assertFalse(entity.isVisibleBadge)
        assertEquals("", entity.badgeText)
    }

    @Test fun badgeIsCopied() {
        val entity = SimilarColorProductDto(1, "틴트", "img", "브랜드", SimilarColorProductDto.BadgeDto("BEST", "#FF0000")).toDomain()
        assertTrue(entity.isVisibleBadge)
        assertEquals("#FF0000", entity.badgeBackgroundColor)
    }
}
