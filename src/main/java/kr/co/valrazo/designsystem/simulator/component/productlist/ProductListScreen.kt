/*
 * Renders a scrolling showcase of the product-list components, with one section per component
 * family and thin horizontal dividers between sections. It ends with two assembled product cards.
 * ProductListScreen is the only public entry point. Each private section stacks a bold title,
 * smaller sub-labels and several variants of one ThumbnailScope component. SampleContent builds
 * the text part of a card, and the list-row and carousel-column samples both reuse it. Nothing is
 * remembered except the scroll positions, and Random supplies some sample values each time the
 * code composes.
 */
package kr.co.valrazo.designsystem.simulator.component.productlist

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import badge.BadgeColor
import badge.BadgeShape
import badge.BadgeSize
import app.layout.LineWeight
import app.layout.Orientation
import kotlin.random.Random
import kr.co.valrazo.designsystem.component.badge.HDSBadge
import kr.co.valrazo.designsystem.component.divider.HDSDivider
import kr.co.valrazo.designsystem.component.productlist.AddInfo
import kr.co.valrazo.designsystem.component.productlist.BrandProductName
import kr.co.valrazo.designsystem.component.productlist.Capacity
import kr.co.valrazo.designsystem.component.productlist.DiscountRateInfo
import kr.co.valrazo.designsystem.component.productlist.LowestLimitedSpecialInfo
import kr.co.valrazo.designsystem.component.productlist.MoreProductsButton
import kr.co.valrazo.designsystem.component.productlist.Price
import kr.co.valrazo.designsystem.component.productlist.Rate
import kr.co.valrazo.designsystem.component.productlist.RegularInfo
import kr.co.valrazo.designsystem.component.productlist.SampleExperienceInfo
import kr.co.valrazo.designsystem.component.productlist.ShoppingCost
import kr.co.valrazo.designsystem.component.productlist.ThumbnailImage
import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope
import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope.ProductScope.ProductBadge
import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope.PriceType
import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope.ThumbnailState
import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope.ThumbnailStyle
import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope.ThumbnailType
import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope.ThumbnailType.SizedType
import kr.co.valrazo.designsystem.component.productlist.appendAddInfoText
import kr.co.valrazo.designsystem.component.productlist.withTypeSize
import kr.co.valrazo.designsystem.component.selectionlabel.HDSSelectionLabel
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import label.LabelSize
import label.LabelWeight
import palette.accentColor
import palette.highlightColor
import palette.previewBackgroundColor
import colors.screenBackgroundColor
import kr.co.dralero.valrazo.R

/**
 * Public entry point. The caller's modifier comes first in the chain, so its settings apply before
 * the fillMaxSize, background and vertical scroll added here.
 */
@Composable
fun ProductListScreen(modifier: Modifier = Modifier) {
    // spacedBy(30.dp) puts the same 30dp gap between every child, dividers and spacers included.
    // Each section therefore sits 30dp from the divider on either side, and the SPACING_10 spacers
    // at both ends add to that gap rather than replace it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(screenBackgroundColor)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(30.dp)
    ) {
        Spacer(size = SpacingSize.SPACING_10)
        BrandProductName()
        HDSDivider(LineWeight.THIN, Orientation.HORIZONTAL)
        Rate()
        HDSDivider(LineWeight.THIN, Orientation.HORIZONTAL)
        Price()
        HDSDivider(LineWeight.THIN, Orientation.HORIZONTAL)
        PriceInfo()
        HDSDivider(LineWeight.THIN, Orientation.HORIZONTAL)
        BuyInfo()
        HDSDivider(LineWeight.THIN, Orientation.HORIZONTAL)
        MoreProductsButton()
        HDSDivider(LineWeight.THIN, Orientation.HORIZONTAL)
        ThumbnailImage()
        HDSDivider(LineWeight.THIN, Orientation.HORIZONTAL)
        // No divider separates SampleList from SampleCarousel, so the two read as one block of
        // sample cards.
        SampleList()
        SampleCarousel()
        Spacer(size = SpacingSize.SPACING_10)
    }
}

/**
 * Shows the name variants: product name alone, brand plus product name, a singleLine version, and
 * a subtitle in two-line and one-line forms. Each sample text is long enough to pass the line
 * limit that it describes.
 */
@Composable
private fun BrandProductName() {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        // The section title uses LabelSize.M, and each sub-label below gets its own 16dp top
        // padding to split the variants into groups.
        HDSSelectionLabel(text = "Brand Product Name", style = LabelSize.M, priority = LabelWeight.BOLD)
        HDSSelectionLabel(text = "Default", modifier = Modifier.padding(top = 16.dp), priority = LabelWeight.BOLD)

        ThumbnailScope.BrandProductName(
            productName = "브랜드명 없이 제품명만 나올 수 있습니다. 제품/상품명은 최대 2줄까지 표현 가능합니다. 만약 2줄보다 더 긴 글자가 들어올 경우 말줄임으로 표현됩니다",
            modifier = Modifier.padding(top = 8.dp)
        )
        ThumbnailScope.BrandProductName(
            productName = "제품/상품명은 최대 2줄까지 표현 가능합니다. 만약 2줄보다 더 긴 글자가 들어올 경우 말줄임으로 표현됩니다",
            brandName = "브랜드명",
            modifier = Modifier.padding(top = 8.dp)
        )
        // singleLine = true switches this call to the one-line form, while the same brand and name
        // arguments are kept.
        ThumbnailScope.BrandProductName(
            productName = "옵셔널하게 1줄로만 나올 수도 있습니다. 1줄보다 더 길 경우 말줄임으로 표현됩니다",
            brandName = "브랜드명",
            singleLine = true,
            modifier = Modifier.padding(top = 8.dp)
        )

        HDSSelectionLabel(text = "SubTitle", modifier = Modifier.padding(top = 16.dp), priority = LabelWeight.BOLD)
        ThumbnailScope.BrandProductName(
            subTitle = "제품/상품의 추가적인 정보를 표현할 때 사용합니다. 최대 2줄까지 노출합니다. 길어질 경우 말줄임 합니다.",
            modifier = Modifier.padding(top = 8.dp)
        )
        ThumbnailScope.BrandProductName(
            subTitle = "옵셔널하게 1줄로만 나올 수도 있습니다. 제품/상품의 추가적인 정보를 표현할 때 사용합니다. 최대 2줄까지 노출합니다. 길어질 경우 말줄임 합니다.",
            singleLine = true,
            modifier = Modifier.padding(top = 8.dp)
        )
    }
}

/**
 * Random ratings sit between two fixed end values: a 0 average with 0 reviews first, and 5.0 with
 * 38948 reviews last.
 */
@Composable
private fun Rate() {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        HDSSelectionLabel(text = "Rate", style = LabelSize.M, priority = LabelWeight.BOLD)
        // The label promises the random ranges, but Random.nextDouble and nextInt exclude their
        // upper bound. The middle five therefore get averages from 0.1 to just under 4.9 and
        // counts from 1 to 1999.
        HDSSelectionLabel(text = "첫번째와 마지막만 고정값이고 중간에 5개는 평점 0.1~4.9, 리뷰수 1~2000 사이 랜덤", modifier = Modifier.padding(top = 16.dp))
        // This call passes the Float literal 0f, while the other calls pass Doubles, so
        // reviewAverage accepts both number types.
        ThumbnailScope.Rate(reviewAverage = 0f, reviewCount = 0, modifier = Modifier.padding(top = 8.dp))
        // The Random calls run during composition, so each recomposition of Rate draws new values
        // for these five rows.
        repeat(5) {
            ThumbnailScope.Rate(
                reviewAverage = Random.nextDouble(0.1, 4.9),
                reviewCount = Random.nextInt(1, 2000),
                modifier = Modifier.padding(top = 8.dp)
            )
        }
        ThumbnailScope.Rate(reviewAverage = 5.0, reviewCount = 38948, modifier = Modifier.padding(top = 8.dp))
    }
}

/**
 * Groups the price-adjacent info: discount rates, sample-experience and regular-price markers, and
 * the lowest/limited special badges.
 */
@Composable
private fun PriceInfo() {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        HDSSelectionLabel(text = "Price Info", style = LabelSize.M, priority = LabelWeight.BOLD)
        HDSSelectionLabel(text = "Discount Rate Info (할인정보)", modifier = Modifier.padding(top = 16.dp), priority = LabelWeight.BOLD)
        // The rate row keeps 0 and 100 at its ends and puts three random rates between them.
        // nextInt(1, 99) yields values from 1 to 98. SpaceBetween spreads all five items across
        // the padded width.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            ThumbnailScope.DiscountRateInfo(rate = 0, modifier = Modifier.padding(top = 8.dp))
            repeat(3) {
                ThumbnailScope.DiscountRateInfo(rate = Random.nextInt(1, 99), modifier = Modifier.padding(top = 8.dp))
            }
            ThumbnailScope.DiscountRateInfo(rate = 100, modifier = Modifier.padding(top = 8.dp))
        }
        HDSSelectionLabel(text = "Sample Experience Info (샘플체험)", modifier = Modifier.padding(top = 16.dp), priority = LabelWeight.BOLD)
        ThumbnailScope.SampleExperienceInfo(modifier = Modifier.padding(top = 8.dp))
        HDSSelectionLabel(text = "Regular Info (정가)", modifier = Modifier.padding(top = 16.dp), priority = LabelWeight.BOLD)
        ThumbnailScope.RegularInfo(modifier = Modifier.padding(top = 8.dp))
        HDSSelectionLabel(text = "Lowest Limited Special Info (최저가 한정특가)", modifier = Modifier.padding(top = 16.dp), priority = LabelWeight.BOLD)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // Each call takes one or more ProductBadge values. The third call shows LIMITED and
            // LOWEST together, with LIMITED passed first.
            ThumbnailScope.LowestLimitedSpecialInfo(ProductBadge.LOWEST, modifier = Modifier.padding(top = 8.dp))
            ThumbnailScope.LowestLimitedSpecialInfo(ProductBadge.LIMITED, modifier = Modifier.padding(top = 8.dp))
            ThumbnailScope.LowestLimitedSpecialInfo(ProductBadge.LIMITED, ProductBadge.LOWEST, modifier = Modifier.padding(top = 8.dp))
        }
    }
}

/**
 * Groups the purchase details: capacity texts of different lengths, shipping costs and free-form
 * add-info lines.
 */
@Composable
private fun BuyInfo() {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        HDSSelectionLabel(text = "Buy Info", style = LabelSize.M, priority = LabelWeight.BOLD)
        HDSSelectionLabel(text = "Capacity (용량)", modifier = Modifier.padding(top = 16.dp), priority = LabelWeight.BOLD)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // The three capacities grow from a short amount to a combined two-product text, so the
            // row shows how the component handles wider content.
            ThumbnailScope.Capacity(capacity = "100ml", modifier = Modifier.padding(top = 8.dp))
            ThumbnailScope.Capacity(capacity = "5ml 1매", modifier = Modifier.padding(top = 8.dp))
            ThumbnailScope.Capacity(capacity = "크림80ml+세럼12ml", modifier = Modifier.padding(top = 8.dp))
        }
        HDSSelectionLabel(text = "Shipping Cost (배송비)", modifier = Modifier.padding(top = 16.dp), priority = LabelWeight.BOLD)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // The first two calls pass cost as a number and the third passes it as text, so
            // ShoppingCost accepts both forms.
            ThumbnailScope.ShoppingCost(cost = 0, modifier = Modifier.padding(top = 8.dp))
            ThumbnailScope.ShoppingCost(cost = 2500, modifier = Modifier.padding(top = 8.dp))
            ThumbnailScope.ShoppingCost(cost = "조건부 무료", modifier = Modifier.padding(top = 8.dp))
        }
        HDSSelectionLabel(text = "Add Info (추가정보)", modifier = Modifier.padding(top = 16.dp), priority = LabelWeight.BOLD)
        ThumbnailScope.AddInfo(text = "기본적으로 얇은 검정색 글자로 나옵니다", modifier = Modifier.padding(top = 8.dp))
        // Passing iconResId adds the leading icon. The text is long enough to hit the one-line
        // limit that it describes.
        ThumbnailScope.AddInfo(text = "추가정보는 왼쪽에 아이콘이 나올수도 있고 최대 1줄까지 나옵니다. 그보다 길어질 경우 말줄임으로 표시됩니다.", iconResId = R.drawable.hh_shipping, modifier = Modifier.padding(top = 8.dp))
        // Each appendAddInfoText call adds one styled segment: plain, bold, accent-colored bold,
        // and highlight-colored without bold. The closing append adds text with no span of its
        // own. iconColorFilter tints the icon with the same accentColor.
        ThumbnailScope.AddInfo(
            text = buildAnnotatedString {
                appendAddInfoText("아이콘에 색상도 가능! ")
                appendAddInfoText(text = "강조 ", bold = true)
                appendAddInfoText(text = "강조 ", color = accentColor, bold = true)
                appendAddInfoText(text = "강조 ", color = highlightColor)
                append("글자도 다양하게 넣을 수 있어요")
            },
            modifier = Modifier.padding(top = 8.dp),
            iconResId = R.drawable.bookmark_active,
            iconColorFilter = ColorFilter.tint(accentColor)
        )
    }
}

/**
 * Three groups use the same remote thumbnail. The first shows counts 1, 7 and 11 at the full
 * padded width. The other two show count 11 at fixed widths on either side of the 132dp split
 * named in the labels.
 */
@Composable
private fun MoreProductsButton() {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        HDSSelectionLabel(text = "More Products Button", style = LabelSize.M, priority = LabelWeight.BOLD)
        HDSSelectionLabel(text = "Width 132 ~", modifier = Modifier.padding(top = 16.dp), priority = LabelWeight.BOLD)
        // Each count in this list produces one full-width button.
        val maxProductsList = listOf(1, 7, 11)
        HDSSelectionLabel(text = "가로 너비 가득", modifier = Modifier.padding(top = 16.dp))
        maxProductsList.forEach { maxProducts ->
            ThumbnailScope.MoreProductsButton(
                thumbnail = "https://i.pinimg.com/736x/30/1d/d7/301dd7919b7f45601d34231d5e69806f.jpg",
                count = maxProducts,
                modifier = Modifier.padding(top = 8.dp)
            )
        }
        val widths = listOf(140, 160, 200)
        // joinToString builds the label from the same list that drives the loop. For example, 140,
        // 160, 200 gives a label ending in "140 / 160 / 200", so editing the list keeps the label
        // in step.
        HDSSelectionLabel(text = "가로 너비 ${widths.joinToString(" / ")}", modifier = Modifier.padding(top = 16.dp))
        // width comes before padding in the chain, so the button keeps the full listed width and
        // the 8dp top padding falls inside that box.
        widths.forEach { width ->
            ThumbnailScope.MoreProductsButton(
                thumbnail = "https://i.pinimg.com/736x/30/1d/d7/301dd7919b7f45601d34231d5e69806f.jpg",
                count = 11,
                modifier = Modifier
                    .width(width.dp)
                    .padding(top = 8.dp)
            )
        }
        HDSSelectionLabel(text = "Width ~ 132", modifier = Modifier.padding(top = 16.dp), priority = LabelWeight.BOLD)
        // Every width in this list is below 132, the threshold in the label above.
        val widthsLess = listOf(110, 120, 130)
        HDSSelectionLabel(text = "가로 너비 ${widthsLess.joinToString(" / ")}", modifier = Modifier.padding(top = 16.dp))
        widthsLess.forEach { width ->
            ThumbnailScope.MoreProductsButton(
                thumbnail = "https://i.pinimg.com/736x/30/1d/d7/301dd7919b7f45601d34231d5e69806f.jpg",
                count = 11,
                modifier = Modifier
                    .width(width.dp)
                    .padding(top = 8.dp)
            )
        }
    }
}

/**
 * The three rows share priceList, so the discount, regular and consumer styles each show 100,
 * 10000 and 120300 side by side. The values run from three to six digits.
 */
@Composable
private fun Price() {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        HDSSelectionLabel(text = "Price", style = LabelSize.M, priority = LabelWeight.BOLD)
        val priceList = listOf(100, 10000, 120300)
        HDSSelectionLabel(text = "Discount Price (판매가)", modifier = Modifier.padding(top = 16.dp), priority = LabelWeight.BOLD)
        // SpaceBetween places the three prices at the left edge, the centre and the right edge of
        // the padded width.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            priceList.forEach { price ->
                ThumbnailScope.Price(price = price, type = PriceType.DISCOUNT, modifier = Modifier.padding(top = 8.dp))
            }
        }
        HDSSelectionLabel(text = "Regular Price (정가)", modifier = Modifier.padding(top = 16.dp), priority = LabelWeight.BOLD)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            priceList.forEach { price ->
                ThumbnailScope.Price(price = price, type = PriceType.REGULAR, modifier = Modifier.padding(top = 8.dp))
            }
        }
        HDSSelectionLabel(text = "Consumer Price (원가)", modifier = Modifier.padding(top = 16.dp), priority = LabelWeight.BOLD)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            priceList.forEach { price ->
                ThumbnailScope.Price(price = price, type = PriceType.CONSUMER, modifier = Modifier.padding(top = 8.dp))
            }
        }
    }
}

/**
 * This Column has no horizontal padding, so the preview strips span the full screen width. The
 * title here and the labels in ThumbnailImages add their own 16dp insets instead.
 */
@Composable
private fun ThumbnailImage() {
    Column(modifier = Modifier) {
        HDSSelectionLabel(
            text = "Thumbnail Image",
            style = LabelSize.M,
            priority = LabelWeight.BOLD,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        // No thumbnails are passed here, so every image in this group falls back, and outOfStock
        // stays false.
        ThumbnailImages(
            label = "No Outline",
            style = ThumbnailStyle.NO_OUTLINE,
            outOfStock = false
        )
        // Passing an array to the named vararg needs the spread operator. Index 0 feeds the S row,
        // 1 the M row, 2 the L row, and 3 both flexible images.
        ThumbnailImages(
            label = "Outline",
            style = ThumbnailStyle.OUTLINE,
            thumbnail = *arrayOf(
                "https://i.pinimg.com/736x/30/1d/d7/301dd7919b7f45601d34231d5e69806f.jpg",
                "https://i.pinimg.com/originals/b7/b7/15/b7b715190586b985db6b5c46997fc54c.jpg",
                "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcTtghEgoavYPrbOvjHxsdIh35jZqdoV9S8pAagZkvA0UpH5xr9i3Uv3ERZHnr5S4dueYXo&usqp=CAU",
                "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcT_6c_PFJolD0GH1utijIMu9P0gJIeQvmk-ML3TI1WU06Zqb85YfJRQvU4a9bQXAyF5IY4&usqp=CAU"
            ),
            outOfStock = true
        )
    }
}

// Missing thumbnails fall back to an empty url.
@Composable
private fun ThumbnailImages(
    label: String,
    style: ThumbnailStyle,
    vararg thumbnail: String,
    outOfStock: Boolean,
) {
    // Lays out four labelled strips for one style: Small, Medium and Large fixed sizes, then a Fit
    // column. type and stamp exist only on the single-thumbnail overload below, so the three
    // fixed-size calls resolve to that overload and not to this one.
    HDSSelectionLabel(text = label, priority = LabelWeight.BOLD, modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp))
    HDSSelectionLabel(text = "Fixed S - Product / Goods", modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp))
    ThumbnailImages(thumbnail = thumbnail.getOrElse(0) { "" }, style = style, type = SizedType.Small, stamp = "", outOfStock = outOfStock)
    HDSSelectionLabel(text = "Fixed M - Product / Goods", modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp))
    // Unlike the S row, the M and L rows pass a stamp url for their goods thumbnail.
    ThumbnailImages(
        thumbnail = thumbnail.getOrElse(1) { "" },
        style = style,
        type = SizedType.Medium,
        stamp = "https://stamp.example/ptamp_horizontal.png",
        outOfStock = outOfStock
    )
    HDSSelectionLabel(text = "Fixed L - Product / Goods", modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp))
    ThumbnailImages(
        thumbnail = thumbnail.getOrElse(2) { "" },
        style = style,
        type = SizedType.Large,
        stamp = "https://stamp.example/ptamp_square.png",
        outOfStock = outOfStock
    )
    HDSSelectionLabel(text = "Flexible - Product / Goods (좌우 10 여백)", modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp))
    // The first padding(top = 8.dp) sits outside the background and acts as a gap above it. The
    // later padding(10.dp) sits inside the background and gives the 10dp side inset named in the
    // label.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .background(previewBackgroundColor)
            .padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Both Fit images read index 3. As in the fixed-size rows, only the GOODS image receives
        // the stamp and the outOfStock flag.
        ThumbnailScope.ThumbnailImage(thumbnail = thumbnail.getOrElse(3) { "" }, state = ThumbnailState.PRODUCT, type = ThumbnailType.Fit, style = style)
        ThumbnailScope.ThumbnailImage(thumbnail = thumbnail.getOrElse(3) { "" }, state = ThumbnailState.GOODS, type = ThumbnailType.Fit, style = style, stamp = "https://stamp.example/ptamp_vertical.png", outOfStock = outOfStock)
    }
}

/**
 * Draws one PRODUCT and one GOODS thumbnail of the given type side by side. horizontalScroll lets
 * large sizes run past the screen edge without being squeezed. Alignment.Bottom lines the two
 * images up along their lower edge.
 */
@Composable
private fun ThumbnailImages(thumbnail: String, style: ThumbnailStyle, type: ThumbnailType, stamp: String, outOfStock: Boolean) {
    // The vertical padding comes before horizontalScroll, so it stays in place while the row
    // content scrolls.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .background(previewBackgroundColor)
            .padding(vertical = 10.dp)
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        // spacedBy also puts its 8dp gap after this spacer and before the trailing one. Each end
        // of the strip is therefore inset by the spacer plus one gap.
        Spacer(size = SpacingSize.SPACING_2, modifier = Modifier.width(2.dp))
        ThumbnailScope.ThumbnailImage(thumbnail = thumbnail, state = ThumbnailState.PRODUCT, type = type, style = style)
        ThumbnailScope.ThumbnailImage(thumbnail = thumbnail, state = ThumbnailState.GOODS, type = type, style = style, stamp = stamp, outOfStock = outOfStock)
        Spacer(size = SpacingSize.SPACING_2, modifier = Modifier.width(2.dp))
    }
}

/**
 * FlowRow needs the ExperimentalLayoutApi opt-in. Builds the text stack of a product card: badges,
 * a status badge, add info, names, rating, discount with price, capacity with shipping cost, and a
 * more-products button. The caller's modifier sets the width that all of it wraps to.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun SampleContent(modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        // FlowRow moves badges onto a new line when the card is too narrow. It keeps 4dp between
        // items and 4dp between lines.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            ThumbnailScope.LowestLimitedSpecialInfo(
                ProductBadge.LIMITED, ProductBadge.LOWEST,
                modifier = Modifier
            )
        }
        Spacer(size = SpacingSize.SPACING_8)
        // A fixed rectangular small badge in deep gray sits between the special badges and the
        // add-info line.
        HDSBadge(BadgeShape.RECTANGLE, BadgeSize.S, BadgeColor.DEEP_GRAY, text = "단종")
        ThumbnailScope.AddInfo(text = "추가정보가 여기 나오죠", modifier = Modifier.padding(top = 4.dp))
        ThumbnailScope.BrandProductName(
            productName = "제품명/상품명은 최대 두줄까지 표현되며 그 이상은 말줄임으로 표현합니다",
            brandName = "브랜드명",
            modifier = Modifier.padding(top = 4.dp)
        )
        // This subtitle call passes no modifier, so it follows the name with no top padding.
        ThumbnailScope.BrandProductName(
            subTitle = "제품/상품 추가정보는 한줄 혹은 두줄까지 사용 가능 표현할 때 사용합니다 이하 말줄임으로 표현합니다"
        )
        ThumbnailScope.Rate(reviewAverage = 4.9, reviewCount = 10238)
        // wrapContentWidth keeps the discount rate and the price together at their natural width,
        // and CenterVertically aligns them with each other.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(top = 4.dp)
                .wrapContentWidth()
        ) {
            ThumbnailScope.DiscountRateInfo(rate = 10, modifier = Modifier)
            ThumbnailScope.Price(price = 10000, type = PriceType.DISCOUNT, modifier = Modifier)
        }
        // Capacity and shipping cost share a FlowRow, so the cost drops below the capacity when
        // the card is too narrow for both.
        FlowRow(
            modifier = Modifier.padding(top = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            ThumbnailScope.Capacity(capacity = "100ml", modifier = Modifier)
            ThumbnailScope.ShoppingCost(cost = 0, modifier = Modifier)
        }
        ThumbnailScope.MoreProductsButton(thumbnail = "", count = 8, modifier = Modifier.padding(top = 12.dp))
    }
}

/**
 * List-style card: a Medium GOODS thumbnail on the left and SampleContent on its right, 12dp
 * apart, with both centred vertically in the row.
 */
@Composable
private fun SampleList() {
    Row(
        modifier = Modifier
            .withTypeSize(ThumbnailType.Fit)
            .wrapContentWidth()
            .padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ThumbnailScope.ThumbnailImage(
            thumbnail = "https://i.pinimg.com/736x/30/1d/d7/301dd7919b7f45601d34231d5e69806f.jpg",
            type = SizedType.Medium,
            state = ThumbnailState.GOODS,
            stamp = "https://stamp.example/ptamp_horizontal.png"
        )
        SampleContent(modifier = Modifier.padding(start = 12.dp))
    }
}

/**
 * Carousel-style cards: a Medium column and a Large column side by side, each with a thumbnail
 * above SampleContent. The M column's width comes from withTypeSize(SizedType.Medium), and
 * SampleContent's fillMaxWidth fills only that width. The L column sets SampleContent to
 * SizedType.Large.size in dp instead.
 */
@Composable
private fun SampleCarousel() {
    Row(modifier = Modifier) {
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = 20.dp)
                .withTypeSize(SizedType.Medium)
        ) {
            // The plain Text shows which size each column demonstrates.
            Text("M")
            ThumbnailScope.ThumbnailImage(
                thumbnail = "https://i.pinimg.com/736x/30/1d/d7/301dd7919b7f45601d34231d5e69806f.jpg",
                state = ThumbnailState.GOODS,
                type = SizedType.Medium,
                style = ThumbnailStyle.OUTLINE,
                stamp = "https://stamp.example/ptamp_vertical.png"
            )
            SampleContent(modifier = Modifier.fillMaxWidth().padding(top = 8.dp))
        }
        // IntrinsicSize.Min sizes this column from its children's minimum intrinsic widths. The
        // fixed width given to SampleContent below therefore bounds the column, and a long text
        // line does not widen it.
        Column(
            modifier = Modifier
                .width(IntrinsicSize.Min)
                .wrapContentWidth()
                .padding(horizontal = 20.dp)
        ) {
            Text("L")
            ThumbnailScope.ThumbnailImage(
                thumbnail = "https://i.pinimg.com/736x/30/1d/d7/301dd7919b7f45601d34231d5e69806f.jpg",
                state = ThumbnailState.GOODS,
                type = SizedType.Large,
                style = ThumbnailStyle.OUTLINE,
                stamp = "https://stamp.example/ptamp_vertical.png"
            )
            // SizedType.Large.size is converted to dp here, so the text stack wraps at the same
            // width as the Large type.
            SampleContent(modifier = Modifier.width(SizedType.Large.size.dp).padding(top = 8.dp))
        }
    }
}
