/*
 * Checks mappers from remote DTOs to app models: the news type match, timestamp parsing, defaults
 * for null texts and optional review info.
 */
package app.remote.model

import app.notification.NotificationType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class RemoteModelMappersTest {
    @Test fun newsTypeIsMatchedByItsTypeString() {
        val news = MyNewsDto(MyNewsType.REVIEW_COMMENT, 10, 3, "제목", null, "2024-03-05T10:00:00Z").toMyNews()
        assertEquals(NotificationType.REVIEW_COMMENT, news.type)
        assertEquals(10, news.id)
        // The ISO-8601 UTC string is parsed into epoch milliseconds, not kept as text.
        assertEquals(1709632800000L, news.timestamp)
        assertTrue(news.isRead)
    }

    @Test fun orderedProductWithMissingTextsGetsEmptyStrings() {
        val entity = OrderGoodsProductDto(1, null, null, null, null).toOrderGoodsProduct()
        // Null text fields map to empty strings instead of null.
        assertEquals("", entity.brandName)
        assertEquals("", entity.encryptedId)
    }

    @Test fun reviewInfoIsOptional() {
        val dto = MyProductDto(1, "e", "크림", "img", MyProductDto.BrandDto(2, "b"), false, null, true)
        // Null review info leaves reviewRating null instead of a default number.
        assertNull(dto.toProduct().reviewRating)
        assertTrue(dto.toProduct().isSale)
    }
}
