/*
 * Composable building blocks for a my-page screen: a user info header, titled sections for
 * interests, reviews, subscriptions, shopping, events and customer service, plus a banner ad. They
 * hold no state beyond a remembered scroll position. Sections read counts from UserStatsEntity and
 * pass every tap and impression up through the callbacks the caller provides. Most rows go through
 * one of two private MyPageItemSubTitle overloads, and Kotlin picks between them by whether a
 * ctaText argument is given. Impressions are reported through the adImpression modifier: product
 * thumbnails pass their product, the banner passes its id and the event card passes Unit.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose

import token.HdsTokenProperty
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf

import app.res.DrawableRes
import app.res.StringRes
import app.typography.TypographyTokens
import app.typography.toTextStyle
import app.user.UserStatsEntity
import app.product4.ProductCardEntity
import app.layout.LineWeight
import app.layout.Orientation
import image2.ImageSize
import image.ImageSizeDefaults
import app.ui.palette.ValrazoColors
import app.ui.palette.TextColors
import badge.BadgeColor
import badge.BadgeShape
import badge.BadgeSize
import component.ButtonPriority
import component.ButtonSize
import component.ButtonState
import component.ComponentSize
import component.IconChangeTarget

import kr.co.dralero.valrazo.common.extension.toCommaString
import kr.co.valrazo.designsystem.extentions.noRippleClickable
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.adImpression
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.valrazo.designsystem.component.badge.HDSBadge
import kr.co.valrazo.designsystem.component.button.HDSSolidButton
import kr.co.valrazo.designsystem.component.button.HDSTextButton
import kr.co.valrazo.designsystem.component.divider.HDSDivider
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.shadow.hdsShadow
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize

/**
 * 프로필 이미지 컴포넌트
 */
@Composable
private fun ProfileImage(
    url: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The Box stacks the camera badge over the photo, and its clickable covers both images.
    // Because this box sits inside MyPageUserInfo's clickable row, a tap on it goes to
    // onClickProfileImage instead of onClickUserInfo.
    Box(
        modifier = modifier.clickable(onClick = onClick)
    ) {
        // The placeholder and the error use the same profile drawable, so a photo that is still
        // loading looks the same as one that failed to load.
        ValraZoAsyncImage(
            model = url,
            contentDescription = null,
            modifier = Modifier
                .size(44.dp)
                .background(ValrazoColors.gray100)
                .clip(CircleShape),
            placeholder = painterResource(DrawableRes.profile),
            error = painterResource(DrawableRes.profile),
            contentScale = ContentScale.Crop,
            imageSize = ImageSize.S
        )

        // The padding comes after the background, so the camera icon is drawn inside the 20dp
        // circle with 4dp on each side, which leaves 20 - 2 × 4 = 12dp for the icon.
        Image(
            painterResource(DrawableRes.camera_fill),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .hdsShadow(
                    property = HdsTokenProperty.Shadow.BOTTOM,
                )
                .background(ValrazoColors.gray100, CircleShape)
                .padding(4.dp)
                .align(Alignment.BottomEnd),
            colorFilter = ColorFilter.tint(ValrazoColors.iconSecondary)
        )
    }
}

/**
 * 닉네임 컴포넌트
 */
@Composable
private fun Nickname(
    text: String,
    modifier: Modifier = Modifier
) {
    // The nickname is held to one line with an ellipsis. Its parent Column has weight(1f), so a
    // long nickname is cut off before it can push the arrow icon off the row.
    Text(
        text = text,
        modifier = modifier,
        style = TypographyTokens.subtitle.toTextStyle(TextColors.primary),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * 사용자 정보 스켈레톤 컴포넌트
 */
@Composable
fun MyPageUserInfoSkeleton(
    modifier: Modifier = Modifier
) {
    // 프로필 이미지와 텍스트 레이아웃
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 프로필 이미지 스켈레톤
        Box(
            modifier = Modifier
                .size(60.dp)
                .background(
                    ValrazoColors.skeleton,
                    CircleShape
                )
        )

        // 텍스트 영역 스켈레톤
        Column(
            modifier = Modifier.weight(1f)
        ) {
            // 닉네임 스켈레톤
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(24.dp)
                    .background(
                        ValrazoColors.skeleton,
                        RoundedCornerShape(8.dp)
                    )
            )
        }

        // 화살표 아이콘 스켈레톤
        Box(
            modifier = Modifier
                .size(20.dp)
                .background(
                    ValrazoColors.skeleton,
                    RoundedCornerShape(4.dp)
                )
        )
    }
}

/**
 * 최근 본 상품 컴포넌트
 */
@Composable
private fun RecentlyViewedProducts(
    products: List<ProductCardEntity>,
    onClickRecentlyViewedProducts: () -> Unit,
    onClickProduct: (ProductCardEntity, Int) -> Unit,
    onClickReviewWrite: (ProductCardEntity, Int) -> Unit,
    onProductImpression: (ProductCardEntity, Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // The header count comes from the full list, while at most ten thumbnails are shown below it.
    Column(
        modifier = modifier
    ) {
        // 헤더
        MyPageItemSubTitle(
            title = stringResource(StringRes.producthistory_title),
            onClick = onClickRecentlyViewedProducts,
            count = products.size,
            hasArrow = products.isNotEmpty()
        )

        // 상품 섬네일 (상품이 없으면 아무것도 표시하지 않음)
        if (products.isNotEmpty()) {
            // The scroll state is remembered inside the isNotEmpty branch. If the list becomes
            // empty and later fills again, the state is created anew at position 0.
            val scrollState = rememberScrollState()
            // horizontalScroll comes before padding, so the 16dp bottom padding sits inside the
            // scrolled content, under the thumbnails.
            Row(
                modifier = Modifier
                    .horizontalScroll(scrollState)
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // This 8dp spacer plus the Row's 8dp spacedBy gap gives the first thumbnail a 16dp
                // start inset. The matching spacer at the end does the same after the last one.
                Spacer(Modifier.size(8.dp))
                // take(10) keeps the first ten items, so each index is the item's position in the
                // original list. The same index goes to the click, review-write and impression
                // callbacks. With 15 products, the header shows 15 and thumbnails 0 to 9 are
                // drawn.
                products.take(10).forEachIndexed { index, product ->
                    ProductThumbnail(
                        url = product.imageUrl,
                        isReviewed = product.isReviewed,
                        onClickProduct = { onClickProduct(product, index) },
                        onClickReviewWrite = { onClickReviewWrite(product, index) },
                        modifier = Modifier.adImpression(product) { onProductImpression(product, index) }
                    )
                }
                // The trailing spacer gives the last thumbnail the same 16dp inset once the row is
                // scrolled to its end.
                Spacer(Modifier.size(8.dp))
            }
        }
    }
}

/**
 * 리뷰 섹션 컴포넌트
 */
@Composable
fun MyPageReviewSection(
    userStats: UserStatsEntity,
    onClickWriteUsedReview: () -> Unit,
    onClickWriteShoppingReview: () -> Unit,
    onClickWriteGgomReview: () -> Unit,
    onClickMyReview: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Every row here passes ctaText, so each call resolves to the MyPageItemSubTitle overload that
    // ends in a text button.
    Column(
        modifier = modifier
            .padding(bottom = 16.dp)
    ) {
        // 섹션 헤더
        MyPageItemTitle(stringResource(StringRes.review))

        // 리뷰 작성 영역
        MyUsedProductReviewWrite(
            ctaText = userStats.photoReviewPointDescription,
            onClick = onClickWriteUsedReview
        )

        // 각 리뷰 항목
        MyPageItemSubTitle(
            title = stringResource(StringRes.homewrite_normalwrite),
            ctaText = userStats.shoppingReviewPointDescription,
            onClick = onClickWriteShoppingReview
        )
        // The ggom-review CTA text comes from a string resource, while the two rows above take
        // theirs from userStats point descriptions.
        MyPageItemSubTitle(
            title = stringResource(StringRes.write_ggom_review),
            ctaText = stringResource(StringRes.write_ggom_review_description),
            onClick = onClickWriteGgomReview
        )
        // reviewCount appears next to the title only when it is above 0.
        MyPageItemSubTitle(
            title = stringResource(StringRes.my_review_entry),
            ctaText = stringResource(StringRes.my_review_description),
            onClick = onClickMyReview,
            count = userStats.reviewCount
        )
    }
}

/**
 * 고객센터 섹션 컴포넌트
 */
@Composable
fun MyPageServiceSection(
    userStats: UserStatsEntity,
    onClickRequestProduct: () -> Unit,
    onClickRequestedProduct: () -> Unit,
    onClickFaq: () -> Unit,
    onClickInquiry: () -> Unit,
    onClickSetting: () -> Unit,
    modifier: Modifier = Modifier
) {
    // None of these rows pass ctaText, so they use the badge overload. Only the requested-product
    // row passes a count, and it shows only when above 0.
    Column(
        modifier = modifier
            .padding(bottom = 16.dp)
    ) {
        // 섹션 헤더
        MyPageItemTitle(stringResource(StringRes.company_servicecenter))

        // 각 서비스 항목
        MyPageItemSubTitle(
            title = stringResource(StringRes.productrequest_title),
            onClick = onClickRequestProduct
        )
        MyPageItemSubTitle(
            title = stringResource(StringRes.requested_product),
            onClick = onClickRequestedProduct,
            count = userStats.productRequestCount
        )
        MyPageItemSubTitle(
            title = stringResource(StringRes.faq),
            onClick = onClickFaq
        )
        MyPageItemSubTitle(
            title = stringResource(StringRes.inquiry),
            onClick = onClickInquiry
        )
        MyPageItemSubTitle(
            title = stringResource(StringRes.setting),
            onClick = onClickSetting
        )
    }
}

/**
 * 쇼핑 섹션 컴포넌트
 */
@Composable
fun MyPageShoppingSection(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Density is read here so that a dp size can be turned into the sp unit that Placeholder
    // needs.
    val density = LocalDensity.current
    // toSp divides by the density's font scale, so the placeholder renders at 14dp whatever text
    // size the user has chosen.
    val iconSize = with(density) { 14.dp.toSp() }
    // The key "personIcon" must match the id given to appendInlineContent below. If it did not, no
    // slot would be reserved for the icon.
    val inlineContent = mapOf(
        "personIcon" to InlineTextContent(
            Placeholder(
                width = iconSize,
                height = iconSize,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            )
        ) {
        }
    )

    Column(
        modifier = modifier
    ) {
        // 섹션 헤더
        MyPageItemTitle(stringResource(StringRes.valrazo_shopping))

        // 구매 추천 안내
        Spacer(SpacingSize.SPACING_8)
        // The text is built in this order: text1, then text4 followed by a space, the inline icon
        // slot, the underlined text2 and finally text3.
        val annotatedText = buildAnnotatedString {
            append(stringResource(StringRes.my_page_shopping_slot_text1))
            // The appended space keeps text4 from running into the icon slot.
            append(stringResource(StringRes.my_page_shopping_slot_text4) + " ")
            // "[icon]" is the alternate text that stands for the inline slot in the text, for
            // example for accessibility.
            appendInlineContent("personIcon", "[icon]")
            // This span takes the title token's style and adds an underline, and it applies only
            // to text2.
            withStyle(
                TypographyTokens.title
                    .toTextStyle().toSpanStyle()
                    .copy(textDecoration = TextDecoration.Underline)
            ) {
                append(stringResource(StringRes.my_page_shopping_slot_text2))
            }
            append(stringResource(StringRes.my_page_shopping_slot_text3))
        }

        // The outer horizontal padding makes the 20dp side margin. The rounded background is drawn
        // inside that margin, and the second padding insets the text 20dp within the card.
        Text(
            text = annotatedText,
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .background(ValrazoColors.surface, RoundedCornerShape(16.dp))
                .padding(20.dp)
                .noRippleClickable(onClick),
            inlineContent = inlineContent,
            style = TypographyTokens.body.toTextStyle(TextColors.tertiary)
        )
        // These two spacers stack one under the other below the card.
        Spacer(SpacingSize.SPACING_8)
        Spacer(SpacingSize.SPACING_20)
    }
}

/**
 * 구독 섹션 컴포넌트
 */
@Composable
fun MyPageSubscribingSection(
    userStats: UserStatsEntity,
    onClickFollower: () -> Unit,
    onClickEditor: () -> Unit,
    onClickBeautyOnReview: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Each row shows its follow, editor or scrap count only when that count is above 0.
    Column(
        modifier = modifier
            .padding(bottom = 16.dp)
    ) {
        // 섹션 헤더
        MyPageItemTitle(stringResource(StringRes.subscription_scrap))

        // 각 구독 항목
        MyPageItemSubTitle(
            title = stringResource(StringRes.following_title),
            onClick = onClickFollower,
            count = userStats.followeeCount
        )
        MyPageItemSubTitle(
            title = stringResource(StringRes.subscribingeditor),
            onClick = onClickEditor,
            count = userStats.subscribingEditorCount
        )
        MyPageItemSubTitle(
            title = stringResource(StringRes.scrap_beauty_on_review),
            onClick = onClickBeautyOnReview,
            count = userStats.scrapBeautyonReviewCount
        )
    }
}

/**
 * 관심 섹션 컴포넌트
 */
@Composable
fun MyPageUserInterestSection(
    recentlyViewedProducts: List<ProductCardEntity>,
    userStats: UserStatsEntity,
    onClickRecentlyViewedProducts: () -> Unit,
    onClickProduct: (ProductCardEntity, Int) -> Unit,
    onClickReviewWrite: (ProductCardEntity, Int) -> Unit,
    onProductImpression: (ProductCardEntity, Int) -> Unit,
    onClickWishedGoods: () -> Unit,
    onClickFavoriteProduct: () -> Unit,
    onClickFavoriteBrand: () -> Unit,
    onClickFavoriteIngredient: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The recently viewed strip comes first under the header, followed by four rows, each with its
    // own userStats count.
    Column(
        modifier = modifier
            .padding(bottom = 16.dp)
    ) {
        // 섹션 헤더
        MyPageItemTitle(stringResource(StringRes.my_interest))

        // The product callbacks are passed through unchanged, so the index they receive is the
        // thumbnail's position from RecentlyViewedProducts.
        RecentlyViewedProducts(
            products = recentlyViewedProducts,
            onClickRecentlyViewedProducts = onClickRecentlyViewedProducts,
            onClickProduct = onClickProduct,
            onClickReviewWrite = onClickReviewWrite,
            onProductImpression = onProductImpression
        )
        MyPageItemSubTitle(
            title = stringResource(StringRes.choice_product),
            onClick = onClickWishedGoods,
            count = userStats.wishedGoodsCount
        )
        MyPageItemSubTitle(
            title = stringResource(StringRes.favorite_product),
            onClick = onClickFavoriteProduct,
            count = userStats.favoriteProductCount
        )
        MyPageItemSubTitle(
            title = stringResource(StringRes.favorite_brand),
            onClick = onClickFavoriteBrand,
            count = userStats.favoriteBrandCount
        )
        MyPageItemSubTitle(
            title = stringResource(StringRes.favorite_ingredient),
            onClick = onClickFavoriteIngredient,
            count = userStats.favoriteIngredientCount
        )
    }
}

/**
 * 사용자 정보 컴포넌트
 */
@Composable
fun MyPageUserInfo(
    profileUrl: String?,
    nickName: String,
    tags: List<String>,
    followerCount: Int,
    onClickProfileImage: () -> Unit,
    onClickUserInfo: () -> Unit,
    modifier: Modifier = Modifier
) {
    // clickable comes before padding, so the whole padded row, arrow included, responds to
    // onClickUserInfo. Only the profile image area is handled by its own click.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClickUserInfo)
            .padding(start = 20.dp, end = 20.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 프로필 이미지
        ProfileImage(
            url = profileUrl,
            onClick = onClickProfileImage,
        )

        // 닉네임 및 태그 영역
        Column(
            modifier = Modifier.weight(1f)
        ) {
            // The nickname takes the weighted Column's width and has no click handler of its own,
            // so taps on it reach the row.
            Nickname(text = nickName)
            // The follower string is added as the last tag, and only when followerCount is above
            // 0. For example, tags ["a"] with followerCount 3 gives ["a", the follower_count
            // string formatted with 3].
            val arrangedTags =
                if (followerCount > 0) tags + stringResource(StringRes.follower_count, followerCount)
                else tags
            // The 4dp gap and the tag list are left out when there are no tags, so the nickname
            // stands alone beside the image.
            if (arrangedTags.isNotEmpty()) {
                Spacer(modifier = Modifier.size(4.dp))
                UserTagList(
                    tags = arrangedTags
                )
            }
        }
        // 오른쪽 화살표 아이콘
        Icon(
            painter = painterResource(HdsIcon.GeneralIcon.ArrowRight.iconRes),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = ValrazoColors.iconSecondary
        )
    }
}

/**
 * 쇼핑 메뉴 컴포넌트
 * @param deprecatedMyPageShopping true이면 MyPageShoppingSection 표시 (기존 UI), false면 새로운 구현
 */
@Composable
fun UserShoppingEntries(
    onClickOrderDelivery: () -> Unit,
    onClickPoint: () -> Unit,
    onClickCoupon: () -> Unit,
    onMyShopping: () -> Unit,
    modifier: Modifier = Modifier,
    deprecatedMyPageShopping: Boolean = true
) {
    // The flag defaults to true, and in that case the whole shopping menu is replaced by
    // MyPageShoppingSection, which receives only onMyShopping.
    if (deprecatedMyPageShopping) {
        MyPageShoppingSection(onMyShopping)
    } else {
        // The 8dp spacedBy gap sits between the title and the entry row.
        Column(
            modifier = modifier
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            MyPageItemTitle(
                stringResource(StringRes.valrazo_shopping)
            )

            // The three entries each have weight(1f), so they split the row width into equal
            // thirds. The fixed-width dividers are measured first and sit between the entries.
            Row(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each entry gets its own click callback: order/delivery, then point, then coupon.
                UserShoppingEntry(
                    icon = HdsIcon.GeneralIcon.OrderDelivery,
                    text = stringResource(StringRes.order_delivery),
                    onClick = onClickOrderDelivery,
                    modifier = Modifier.weight(1f)
                )
                // The divider's height is set to 16dp, so it appears as a short mark between
                // entries and does not span the full row height.
                HDSDivider(
                    type = LineWeight.THIN,
                    direction = Orientation.VERTICAL,
                    modifier = Modifier.height(16.dp)
                )
                UserShoppingEntry(
                    icon = HdsIcon.GeneralIcon.Point,
                    text = stringResource(StringRes.point),
                    onClick = onClickPoint,
                    modifier = Modifier.weight(1f)
                )
                HDSDivider(
                    type = LineWeight.THIN,
                    direction = Orientation.VERTICAL,
                    modifier = Modifier.height(16.dp)
                )
                UserShoppingEntry(
                    icon = HdsIcon.GeneralIcon.Coupon,
                    text = stringResource(StringRes.planningsummarybadge_coupon),
                    onClick = onClickCoupon,
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}

/**
 * 쇼핑 메뉴 항목 컴포넌트
 */
@Composable
private fun UserShoppingEntry(
    icon: HdsIcon,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // clickable comes before the arrangement, so the whole weighted slot is tappable. spacedBy
    // with CenterHorizontally keeps the icon and label together, 4dp apart, in the middle of the
    // slot.
    Row(
        modifier = modifier
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The HdsIcon's resource is loaded as a vector and tinted with the primary text color so
        // it matches the label.
        Icon(
            imageVector = ImageVector.vectorResource(icon.iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = TextColors.primary
        )
        Text(
            text = text,
            style = TypographyTokens.subtitle.toTextStyle(TextColors.primary)
        )
    }
}

/**
 * 사용자 태그 목록 컴포넌트
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun UserTagList(
    tags: List<String>,
    modifier: Modifier = Modifier
) {
    // FlowRow moves badges to a new line when the next one would not fit. Only a 4dp horizontal
    // gap is set, so wrapped lines have no extra vertical spacing.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Each tag, including the follower-count tag added by MyPageUserInfo, becomes a small
        // light gray rectangle badge.
        tags.forEach { tag ->
            HDSBadge(
                type = BadgeShape.RECTANGLE,
                size = BadgeSize.S,
                color = BadgeColor.LIGHT_GRAY,
                text = tag
            )
        }
    }
}

/**
 * Shows a full-width banner image that logs its own impression event and passes taps to onClick.
 */
@Composable
fun MyPageBannerAd(id: String, url: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The context is read during composition because the impression lambda runs outside
    // composition, where LocalContext cannot be read.
    val context = androidx.compose.ui.platform.LocalContext.current

    // adImpression is first in the modifier chain, and everything after it is inset by the
    // padding. That puts the click area and the 8dp rounded clip on the image inside the margins.
    ValraZoAsyncImage(
        model = url,
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = modifier
            .adImpression(id) {
                // The impression is logged as UI_IMPRESSION with ui_name "event_banner" and the
                // banner id as item_id. The same id is the key passed to adImpression.
                EventTracker.logEnumEvent(context, AnalyticsLogger.EventName.UI_IMPRESSION, bundleOf("ui_name" to "event_banner", "item_id" to id))
            }
            .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 12.dp)
            .fillMaxWidth()
            .clickable {
                // The click is passed straight to onClick, and nothing is logged for it here.
                onClick()
            }
            .clip(RoundedCornerShape(8.dp)),
        imageSize = ImageSize.ORIGINAL
    )
}

/**
 * 이벤트 섹션 컴포넌트
 */
@Composable
fun MyPageEventSection(
    onClick: () -> Unit,
    onImpression: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The event section has a header, one tappable card and a spacer at the end.
    Column(
        modifier = modifier.padding(bottom = 16.dp)
    ) {
        // 섹션 헤더
        MyPageItemTitle(stringResource(StringRes.event_title))

        // The text is built as text1, a line break, the underlined text2 and then text3.
        val annotatedText = buildAnnotatedString {
            append(
                stringResource(StringRes.my_page_event_slot_text1)
            )
            // This line break puts text1 on a line of its own above the underlined part.
            append("\n")
            // Like the shopping card, this span takes the title style and adds an underline only
            // for text2.
            withStyle(
                TypographyTokens.title
                    .toTextStyle().toSpanStyle()
                    .copy(textDecoration = TextDecoration.Underline)
            ) {
                append(
                    stringResource(StringRes.my_page_event_slot_text2)
                )
            }
            append(
                stringResource(StringRes.my_page_event_slot_text3)
            )
        }
        // adImpression is keyed with the constant Unit and placed between the background and the
        // inner padding. It reports through onImpression, while taps go to onClick through
        // noRippleClickable.
        Text(
            text = annotatedText,
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .background(
                    color = ValrazoColors.surface,
                    shape = RoundedCornerShape(16.dp)
                )
                .adImpression(Unit) { onImpression() }
                .padding(20.dp)
                .noRippleClickable(onClick),
            style = TypographyTokens.body.toTextStyle(TextColors.tertiary)
        )

        // This spacer adds space after the card, on top of the Column's 16dp bottom padding.
        Spacer(SpacingSize.SPACING_20)
    }
}

/**
 * 섹션 타이틀 컴포넌트
 */
@Composable
private fun MyPageItemTitle(
    title: String,
    modifier: Modifier = Modifier
) {
    // The title padding (20dp on the sides, 16dp on top, 8dp below) lines the header up with the
    // rows below, which also use 20dp side padding.
    Text(
        text = title,
        modifier = modifier.padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 8.dp),
        style = TypographyTokens.title.toTextStyle(TextColors.secondary)
    )
}

/**
 * 서브 타이틀 (CTA 포함) 컴포넌트
 */
@Composable
private fun MyPageItemSubTitle(
    title: String,
    ctaText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    count: Int = 0
) {
    // This overload is chosen whenever ctaText is passed. The row and the trailing text button
    // both call the same onClick.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            style = TypographyTokens.subtitle.toTextStyle(TextColors.primary)
        )

        // A count of 0 or below hides both the number and the 4dp gap before it.
        if (count > 0) {
            Spacer(Modifier.size(4.dp))

            // Counts of 100,000,000 or more show the fixed text "99,999,999+". Smaller counts are
            // formatted by toCommaString. For example, 123,456,789 shows as "99,999,999+".
            Text(
                text = if (count >= 100_000_000) "99,999,999+" else count.toCommaString(),
                style = TypographyTokens.subtitle.toTextStyle(TextColors.secondary)
            )
        }

        // The weighted spacer takes up the free width, which pushes the CTA button to the right
        // edge.
        Spacer(Modifier.weight(1f))

        // The button shows ctaText with a right arrow icon. It is always passed the Enabled state,
        // whatever ctaText holds.
        HDSTextButton(
            priority = ButtonPriority.Primary,
            size = ComponentSize.S,
            state = ButtonState.Enabled,
            text = ctaText,
            icon = IconChangeTarget.Right(
                iconChange = HdsIcon.GeneralIcon.ArrowRight
            ),
            onClick = onClick
        )
    }
}

/**
 * 서브 타이틀 (배지 포함) 컴포넌트
 */
@Composable
private fun MyPageItemSubTitle(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    description: String = "",
    badgeText: String = "",
    count: Int = 0,
    hasArrow: Boolean = false
) {
    // This overload is chosen when ctaText is not passed. It is a Column so that an optional
    // description can sit 2dp below the title row.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                style = TypographyTokens.subtitle.toTextStyle(TextColors.primary)
            )
            // With a count above 0, the count text gets weight(1f) and pushes the badge and arrow
            // to the right edge. With no count, they follow right after the title.
            if (count > 0) {
                Spacer(Modifier.size(4.dp))

                // Counts are capped and formatted here the same way as in the CTA overload.
                Text(
                    text = if (count >= 100_000_000) "99,999,999+" else count.toCommaString(),
                    modifier = Modifier.weight(1f),
                    style = TypographyTokens.subtitle.toTextStyle(TextColors.secondary)
                )
            }
            // isNotBlank hides the badge for an empty or whitespace-only badgeText, and "" is the
            // default.
            if (badgeText.isNotBlank()) {
                Spacer(Modifier.size(8.dp))

                HDSBadge(
                    type = BadgeShape.CAPSULE,
                    size = BadgeSize.M,
                    color = BadgeColor.DEEP_RED,
                    text = badgeText
                )
            }
            // The arrow is drawn only when hasArrow is true. RecentlyViewedProducts sets it from
            // products.isNotEmpty().
            if (hasArrow) {
                Icon(
                    painterResource(
                        HdsIcon.GeneralIcon.ArrowRight.iconRes,
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = ValrazoColors.iconSecondary
                )
            }
        }

        // The description line is shown only when the description is not blank.
        if (description.isNotBlank()) {
            Text(
                text = description,
                style = TypographyTokens.caption.toTextStyle(TextColors.quaternary)
            )
        }
    }
}

/**
 * 상품 섬네일 컴포넌트
 */
@Composable
private fun ProductThumbnail(
    url: String?,
    isReviewed: Boolean,
    onClickProduct: () -> Unit,
    onClickReviewWrite: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The 1dp border is drawn with the same 8dp rounded shape as the image clip, around the image,
    // the divider and the button together.
    Column(
        modifier = modifier
            .border(
                1.dp,
                color = ValrazoColors.surface,
                shape = RoundedCornerShape(8.dp)
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the image calls onClickProduct. clip comes before padding, so the 80dp box is
        // rounded and the picture sits inside it with 8dp on each side.
        ValraZoAsyncImage(
            model = url,
            contentDescription = null,
            modifier = Modifier
                .clickable(onClick = onClickProduct)
                .size(80.dp)
                .clip(RoundedCornerShape(8.dp))
                .padding(8.dp),
            placeholder = painterResource(ImageSizeDefaults.placeholder()),
            error = painterResource(ImageSizeDefaults.placeholder()),
            imageSize = ImageSize.S
        )
        // The divider is set to 80dp, the same width as the image, so it spans the thumbnail.
        HDSDivider(
            type = LineWeight.THIN,
            direction = Orientation.HORIZONTAL,
            modifier = Modifier.width(80.dp)
        )
        // isReviewed picks both the label and the state: write_complete with Disabled when true,
        // write_review with Enabled when false. onClickReviewWrite is passed in either case.
        HDSTextButton(
            text = stringResource(if (isReviewed) StringRes.write_complete else StringRes.write_review),
            priority = ButtonPriority.Secondary,
            size = ComponentSize.S,
            state = if (isReviewed) ButtonState.Disabled else ButtonState.Enabled,
            modifier = Modifier.padding(4.dp),
            onClick = onClickReviewWrite
        )
    }
}

/**
 * 사용한 상품 리뷰 작성 컴포넌트
 */
@Composable
private fun MyUsedProductReviewWrite(
    ctaText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The first padding makes the card's outer margin, and the border follows the rounded 16dp
    // shape. The second padding insets the content from that border.
    Column(
        modifier = modifier
            .padding(start = 20.dp, end = 20.dp, bottom = 12.dp)
            .fillMaxWidth()
            .border(1.dp, color = ValrazoColors.border, RoundedCornerShape(16.dp))
            .padding(start = 20.dp, end = 20.dp, top = 12.dp, bottom = 20.dp)
    ) {
        // Both strings are read once before the layout and used only by the two Text calls below.
        val subTitle = stringResource(id = StringRes.my_page_used_product_review_sub_title)
        val title = stringResource(id = StringRes.my_page_used_product_review_title)

        Row(
            modifier = Modifier.padding(bottom = 3.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The text column has weight(1f), so the 60dp image keeps its size and sits at the
            // right edge.
            Column(
                modifier = Modifier.weight(1f),
            ) {
                Text(
                    text = subTitle,
                    style = TypographyTokens.caption.toTextStyle(TextColors.tertiary)
                )
                Text(
                    text = title,
                    style = TypographyTokens.subtitle.toTextStyle(TextColors.primary)
                )
            }
            Image(
                painter = painterResource(DrawableRes.icon_review_write_a_3d),
                contentDescription = null,
                modifier = Modifier.size(60.dp)
            )
        }

        // The full-width button shows the caller's ctaText, which MyPageReviewSection fills from
        // photoReviewPointDescription, and calls onClick.
        HDSSolidButton(
            priority = ButtonPriority.Primary,
            size = ButtonSize.M,
            state = ButtonState.Enabled,
            modifier = Modifier.fillMaxWidth(),
            text = ctaText,
            onClick = onClick
        )
    }
}
