/*
 * Tests the ranking DTO mappers: fallbacks for null shortcut fields, goods price choice, the
 * failure when a product ranking lacks goods, and the meta DTO's relative update text.
 */
package ranking

import api.envelope.OffsetPagination
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class RankingMappersTest {
    @Test fun shortcutWithoutDetailIdFallsBackToRankingIdAndEmptyIcon() {
        val entity = RankingShortcutDto(
            rankingId = 7, name = "스킨", imageUrl = null, englishName = "skin",
            rankingType = "category", rankingDetailId = null
        ).toDomain()
        // With rankingDetailId null the mapped id comes from rankingId (7), and a null imageUrl
        // maps to an empty string.
        assertEquals(7, entity.rankingDetailId)
        assertEquals("", entity.imageUrl)
    }

    @Test fun goodsPriceIsTheDiscountPriceAndZeroRateIsDropped() {
        // Of the prices 10000 and 8000, the mapped price is 8000, and a rate of 0 maps to null.
        val goods = RankingGoodsDto(1, "a", "50ml", 10000, 8000, 0, null).toGoodsInfo()
        assertEquals(8000, goods.price)
        assertNull(goods.discountRate)
    }

    @Test fun productRankingNeedsGoods() {
        val detail = RankingDetailsDto.RankingDetailDto(
            product = null, brand = RankingBrandDto(1, "b", "b", "b", ""), goods = null,
            rankDelta = 0, isRankNew = false
        )
        val thrown = runCatching { detail.toProductRanking() }.exceptionOrNull()
        assertTrue(thrown is IllegalStateException)
    }

    @Test fun updateWithinTheHourSaysSo() {
        // The timestamp is ten minutes in the past, in the default locale, so it lands inside the
        // one-hour window.
        val now = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            .format(Date(System.currentTimeMillis() - 10 * 60 * 1000L))
        val meta = RankingMetaDto(1000, "ok", null as OffsetPagination?, now)
        assertEquals("1시간 이내 업데이트", meta.getLastUpdatedText())
    }
}
