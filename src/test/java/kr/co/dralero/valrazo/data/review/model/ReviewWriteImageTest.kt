/*
 * Tests mapping a review image's server type name to a ReviewWriteImage.ImageType.
 */
package kr.co.dralero.valrazo.data.review.model

import kr.co.dralero.valrazo.data.review.model.ReviewWriteImage.ImageType
import kr.co.dralero.valrazo.data.review.model.ReviewWriteImage.ImageType.Companion.fromServerTypeName
import org.junit.Assert.assertEquals
import org.junit.Test
import review.Review

class ReviewWriteImageTest {

    @Test
    fun `a server type name maps to its image type`() {
        // A known type name gives its matching type, Before.
        assertEquals(ImageType.Before, Review.Image("사용전", "t", "o").fromServerTypeName())
    }

    @Test
    fun `an unknown server type name falls back to default`() {
        // A name outside the known set gives Default instead of failing.
        assertEquals(ImageType.Default, Review.Image("기타사진", "t", "o").fromServerTypeName())
    }
}
