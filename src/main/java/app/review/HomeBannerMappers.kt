package app.review

import app.home.entity.HomeBannerEntity
import app.home.entity.HomeBannerEntity.NormalBannerEntity
import app.home.entity.HomeBannerEntity.PopupStoreBannerEntity

/**
 * [NormalBannerEntity] 데이터 클래스를 [NormalBanner] 데이터 클래스로 변환하는 Mapper 함수
 * @receiver 변환할 [NormalBannerEntity] 데이터 클래스 객체
 * @return 변환된 [NormalBanner] 데이터 클래스 객체
 */
fun NormalBannerEntity.toNormalBanner(): NormalBanner = NormalBanner(
    id = id,
    mainImageUrl = mainImageUrl,
    landingLink = landingLink,
    titleInfo = NormalBanner.TitleInfo(
        firstTitle = titleInfo.firstTitle,
        secondTitle = titleInfo.secondTitle,
        subTitle = titleInfo.subTitle,
        isExposeTitle = titleInfo.isExposeTitle
    ),
    styleInfo = NormalBanner.StyleInfo(
        theme = styleInfo.theme,
        useBackgroundGradient = styleInfo.useBackgroundGradient
    )
)

/**
 * [PopupStoreBannerEntity] 데이터 클래스를 [PopupStoreBanner] 데이터 클래스로 변환하는 Mapper 함수
 * @receiver 변환할 [PopupStoreBannerEntity] 데이터 클래스 객체
 * @return 변환된 [PopupStoreBanner] 데이터 클래스 객체
 */
fun PopupStoreBannerEntity.toPopupStoreBanner() = PopupStoreBanner(
    adPurchaseId = adPurchaseId,
    eventId = eventId,
    landingLink = landingLink,
    mainImageUrl = mainImageUrl,
    homeGnbImageUrl = homeGnbImageUrl,
    logoInfo = PopupStoreBanner.LogoInfo(
        type = logoInfo.type,
        imageUrl = logoInfo.imageUrl
    ),
    labelInfo = PopupStoreBanner.LabelInfo(
        left = labelInfo.left,
        middle = labelInfo.middle,
        right = labelInfo.right
    ),
    styleInfo = PopupStoreBanner.StyleInfo(
        theme = styleInfo.theme
    )
)


/**
 * [HomeBannerEntity] 데이터 클래스를 [LabeledValue] (해당 배너는 [NormalBanner] 또는 [PopupStoreBanner]) 데이터 클래스 [List] 형태로 변환하는 Mapper 함수
 * @receiver 변환할 [HomeBannerEntity] 데이터 클래스 객체
 * @return 변환된 [LabeledValue] 데이터 클래스 객체 리스트
 */
fun HomeBannerEntity.toHomeBannerList(): List<LabeledValue> =
    listOfNotNull(popupStoreBannerEntity?.toPopupStoreBanner()) +
        normalBannerEntities.map { it.toNormalBanner() }
