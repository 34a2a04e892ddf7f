/*
 * Holds one event as immutable data: its status and type as enums, a main and a sub category,
 * start and end times as Long values, and ad and banner details that may be null.
 */
package app.category.model

data class EventEntity(
    val id: Int,
    val imageUrl: String,
    val status: EventStatus,
    val type: EventType,
    val mainCategory: EventCategoryEntity,
    val category: EventCategoryEntity,
    val startTime: Long,
    val endTime: Long,
    val adInfo: AdInfoEntity?,
    val bannerInfo: BannerInfoEntity?
) {
    /**
     * Each status carries an Int code from 0 to 4, but no lookup from an Int back to a constant is
     * defined here.
     */
    enum class EventStatus(val value: Int) {
        OPEN(0),
        APPLIED(1),
        ANNOUNCED(2),
        CLOSED(3),
        ANNOUNCED_CLOSED(4)
    }

    enum class EventType(val value: Int) {
        NORMAL(0),
        APPLICATION(1),
        INSTAGRAM(2)
    }

    data class EventCategoryEntity(
        val id: Int,
        val name: String
    )

    data class AdInfoEntity(
        val adId: Int,
        val creativeId: Int
    )
}
