package benefit

import app.category.model.FreeTrialEntity
import app.category.selection.FreeTrial

/** Maps a free-trial event of the data layer to the item the free-trial lists draw; fields map one to one. */
fun FreeTrialEntity.toEventItem(): FreeTrial = FreeTrial(
    eventId = eventId,
    imageUrl = imageUrl,
    category = FreeTrial.Category(category.id, category.name),
    subCategory = FreeTrial.Category(subCategory.id, subCategory.name),
    endDateTime = endDateTime,
    status = status,
    timerLabel = timerLabel,
    bannerInfo = bannerInfo?.let { banner ->
        FreeTrial.BannerInfo(
            styleInfo = FreeTrial.BannerInfo.StyleInfo(banner.styleInfo.bgColor, banner.styleInfo.accentColor),
            titleInfo = FreeTrial.BannerInfo.TitleInfo(banner.titleInfo.first, banner.titleInfo.second),
            premiumInfo = banner.premiumInfo?.let { FreeTrial.BannerInfo.PremiumInfo(it.emblemImageUrl) },
            productType = banner.productType,
            productImageUrl = banner.productImageUrl,
            brandName = banner.brandName,
            adProductName = banner.adProductName,
        )
    },
)
