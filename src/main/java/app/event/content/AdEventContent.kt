/*
 * Holds an ad event with real Date values, as built by AdEventContentResponse.toContent.
 */
package app.event.content

import app.brand.model.BrandDto
import java.util.Date

data class AdEventContent(
    val adId: Int,
    val eventId: Int,
    val title: String,
    val status: EventStatus,
    val creative: Creative,
    val wishCount: Int,
    val isWished: Boolean,
    val eventInfoList: List<EventDetail>,
    val brand: BrandDto,
    val prizes: List<Prize>,
    val detailImageUrls: List<String>,
    val noticeImageUrl: String,
    val startDate: Date,
    val endDate: Date
) {
    /**
     * True only when endDate is strictly before the given epoch millis; for example, endDate 1000
     * checked at 1000 gives false.
     */
    fun isEndedBefore(endCheckMillis: Long): Boolean {
        return (endDate.time - endCheckMillis) < 0
    }
}
