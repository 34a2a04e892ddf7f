/*
 * Checks JsonConverter's paired conversions: a LocalDateTime written by toStringOrNull is read
 * back equal by parseUrl, null passes through both as null, and a ReviewWriteImage list survives
 * toJson3 then fromJson3 as an equal list.
 */
package app.json

import app.user2.ReviewDraft
import kotlinx.datetime.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class JsonConverterTest {
    private val converter = JsonConverter()

    @Test fun dateTimeRoundTripsThroughItsString() {
        val dateTime = LocalDateTime(2024, 3, 5, 10, 30, 0)
        with(converter) {
            val text = dateTime.toStringOrNull()
            assertEquals(dateTime, text.parseUrl())
            assertNull((null as LocalDateTime?).toStringOrNull())
            assertNull((null as String?).parseUrl())
        }
    }

    @Test fun imagesRoundTripThroughJson() {
        val images = listOf(ReviewDraft.ReviewWriteImage("/a.jpg", ReviewDraft.ReviewWriteImage.ImageType.entries.first()))
        assertEquals(images, converter.fromJson3(converter.toJson3(images)))
    }
}
