/*
 * Maps a PigmentHistoryDto fixture to its domain model and checks date reformatting, the defaults
 * given to missing fields, and the image mapping.
 */
package pigment.history.dto

import app.dto2.WriterDto
import domain.ImageState
import org.junit.Assert.assertEquals
import org.junit.Test

class PigmentHistoryDtoTest {
    /**
     * createdAt is fixed, the two later dates and the image status vary per test, and reason,
     * rating and goodText are null.
     */
    private fun dto(pointIssuedAt: String?, statusModifiedAt: String?, imageStatus: Int = 1) = PigmentHistoryDto(
        id = 1, reason = null, createdAt = "2024-03-05T10:00:00", pointIssuedAt = pointIssuedAt,
        statusModifiedAt = statusModifiedAt, points = 30,
        product = PigmentHistoryProductDto(7, "립", "img", PigmentHistoryProductBrandDto(2, "브랜드")),
        images = listOf(
            PigmentHistoryImageDto(
                9, "url", PigmentHistoryImageCategoryDto(1, "손등"), PigmentImageStatusDto(imageStatus, "d"),
                PigmentImageSkinToneDto(2, "봄웜"), PigmentImageSkinToneDto(3, "여름쿨")
            )
        ),
        status = PigmentHistoryStatus(1, "d"), write = WriterDto(5, "닉", "photo", true),
        rating = null, goodText = null, badText = "별로"
    )

    @Test fun datesAreReformattedAndMissingTextsBecomeDefaults() {
        // "2024-03-05T10:00:00" becomes "2024.03.05": the date part with dots, the time dropped;
        // the null rating becomes 0 and the null texts become "".
        val history = PigmentHistoryDto.toDomain(dto(pointIssuedAt = "2024-03-06", statusModifiedAt = null))
        assertEquals("2024.03.05", history.createdAt)
        assertEquals("2024.03.06", history.pointIssuedAt)
        assertEquals(0, history.rating)
        assertEquals("", history._reason)
        assertEquals("", history.goodText)
    }

    @Test fun withoutIssueDateTheStatusChangeDateIsShown() {
        // A null pointIssuedAt falls back to statusModifiedAt; when both are null the shown date
        // is an empty string.
        assertEquals("2024.03.07", PigmentHistoryDto.toDomain(dto(null, "2024-03-07")).pointIssuedAt)
        assertEquals("", PigmentHistoryDto.toDomain(dto(null, null)).pointIssuedAt)
    }

    @Test fun imagesTakeTheChildSkinToneAndUnknownStatusIsPending() {
        // The image DTO carries two skin tones, codes 2 then 3, and the second is taken; the
        // unknown status 99 becomes PENDING.
        val image = PigmentHistoryImageDto.toDomain(dto(null, null, imageStatus = 99).images.first())
        assertEquals(ImageState.PENDING, image.state)
        assertEquals(3, image.skinTone.code)
    }
}
