/*
 * Converts model entities into EventItem and its nested category and banner types, so the
 * selection layer works with a single item type for both deal and regular events.
 */
package app.category.selection

import app.category.model.BannerInfoEntity
import app.category.model.DealEventEntity
import app.category.model.EventEntity
import app.common.DateFormatter

/**
 * Deal events always become open, normal items flagged as deals with no ad info, and their date
 * strings pass through unformatted.
 */
fun DealEventEntity.toEventItem() = EventItem(
    id,
    imageUrl,
    status = EventEntity.EventStatus.OPEN,
    type = EventEntity.EventType.NORMAL,
    categoryName = categoryName,
    startDateTime = startDateTime,
    endDateTime = endDateTime,
    adInfo = null,
    isDealEvent = true,
)

/**
 * The 1000L factor makes the product a Long before it is formatted, so a start time of 60 becomes
 * 60000 milliseconds without Int overflow.
 */
fun EventEntity.toEventDetail() = EventItem(
    id,
    imageUrl,
    mainCategory.toCategory(),
    status,
    type,
    category.name,
    // start and end times are epoch seconds
    DateFormatter.format(startTime * 1000L, "yyyy-MM-dd'T'HH:mm:ss"),
    DateFormatter.format(endTime * 1000L, "yyyy-MM-dd'T'HH:mm:ss"),
    adInfo,
    bannerInfo = bannerInfo?.toBannerInfo(),
)

/**
 * Premium info stays null when absent, and every other field is copied across unchanged.
 */
fun BannerInfoEntity.toBannerInfo() = EventItem.BannerInfo(
    EventItem.BannerInfo.StyleInfo(styleInfo.bgColor, styleInfo.accentColor),
    EventItem.BannerInfo.TitleInfo(titleInfo.first, titleInfo.second),
    premiumInfo?.let { EventItem.BannerInfo.PremiumInfo(it.emblemImageUrl) },
    productType,
    productImageUrl,
    brandName,
    adProductName
)

fun EventEntity.EventCategoryEntity.toCategory() = EventItem.MainCategory(id, name)
