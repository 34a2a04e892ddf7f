/*
 * Composables for a horizontal row of brand selectors, plus its empty and loading versions.
 * BrandNavigator draws one Brand per summary and can add blank slots up to navigatorCount. Brand
 * draws a circular image whose border, colour and opacity depend on whether its brandId matches
 * selectedSummary. Tapping an unselected item sends a SummaryClick event. Selection is not stored
 * here: the caller passes selectedSummary in and gets events through dispatchViewEvent, so the
 * highlight moves only when the caller recomposes with a new selection.
 */
package kr.co.dralero.valrazo.presentation.sample.view.homesamplesection

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder

import app.product3.HomeSampleSectionContentsEntity.SummaryEntity
import app.res.ColorRes
import image.ImagePlaceholder
import image2.ImageSize
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.spFromDouble
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.spFromInt
import kr.co.dralero.valrazo.presentation.view.compose.shape.Triangle

@Composable
fun BrandNavigatorEmpty(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .background(color = Color.White)
            .padding(
                horizontal = 20.dp
            ),
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = "\ud574\ub2f9 \ud1a0\ud53d\uc758 \uc0d8\ud50c\uc774 \ubaa8\ub450 \uc18c\uc9c4\ub418\uc5c8\uc5b4\uc694",
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            textAlign = TextAlign.Center,
            color = colorResource(ColorRes.gray7),
            fontSize = spFromInt(18),
            lineHeight = spFromInt(26),
            letterSpacing = spFromDouble(-0.3),
            fontWeight = FontWeight.Bold,
            style = TextStyle(
                platformStyle = PlatformTextStyle(includeFontPadding = true)
            )
        )
        Text(
            text = "\ub2e4\ub978 \ud1a0\ud53d\uc744 \uc120\ud0dd\ud558\uc5ec \ub2e4\uc591\ud55c \uc0d8\ud50c\uc744 \ucc3e\uc544\ubcf4\uc138\uc694",
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 10.dp),
            textAlign = TextAlign.Center,
            color = colorResource(ColorRes.gray7),
            fontSize = spFromInt(14),
            lineHeight = spFromInt(21),
            letterSpacing = spFromDouble(-0.3),
            style = TextStyle(
                platformStyle = PlatformTextStyle(includeFontPadding = true)
            )
        )
    }
}

/**
 * position is not used for layout. It is only passed through in the click event, so the caller
 * gets back the index this item had in the summaries list.
 */
@Composable
fun Brand(
    summary: SummaryEntity,
    position: Int,
    modifier: Modifier = Modifier,
    dispatchViewEvent: ((SampleSectionEvent) -> Unit)? = null,
    selectedSummary: SummaryEntity? = null,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomCenter
    ) {
        // The same painter serves as both placeholder and error image, so a failed load looks the
        // same as one still loading.
        val placeholderPainter = painterResource(ImagePlaceholder.defaultResId())
        // An item counts as selected only when a selection exists and its brandId matches. Two
        // summaries with the same brandId would both show as selected.
        val isClicked = selectedSummary != null && summary.brandId == selectedSummary.brandId
        // This colour is used for both the border and the triangle fill, so the marker always
        // matches the border of the selected item.
        val backgroundColor = if (isClicked) ColorRes.gray2 else ColorRes.gray9
        // Selected items get a 2dp border at full opacity. Unselected items get a 1dp border at
        // 0.6 alpha, which dims the whole image.
        val borderWidth = if (isClicked) 2f else 1f
        val alphaBackground = if (isClicked) 1f else 0.6f

        // Modifier order matters here. The 6dp bottom padding sits outside clickable, so that
        // strip is not tappable. The 8dp-tall triangle aligned to BottomCenter fills the strip and
        // overlaps the circle's bottom by 2dp. The 4dp padding before clip insets the image inside
        // the border, and the image is then cut to a circle.
        ValraZoAsyncImage(
            model = summary.brandImageUrl,
            contentDescription = "",
            imageSize = ImageSize.S,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .padding(bottom = 6.dp)
                .clickable {
                    // Tapping the brand that is already selected sends nothing, so repeated taps
                    // do not produce duplicate events.
                    if (isClicked) return@clickable
                    // With a null dispatcher the item stays clickable, but the tap has no effect.
                    dispatchViewEvent?.invoke(SampleSectionEvent.SummaryClick(summary, position))
                }
                .fillMaxWidth()
                .aspectRatio(1f)
                .background(
                    color = Color.White,
                    shape = CircleShape
                )
                .border(
                    width = borderWidth.dp,
                    color = colorResource(backgroundColor),
                    shape = CircleShape
                )
                .padding(4.dp)
                .clip(CircleShape),
            placeholder = placeholderPainter,
            error = placeholderPainter,
            alpha = alphaBackground
        )

        // Marker under the selected brand
        if (isClicked) {
            Triangle(
                modifier = Modifier
                    .width(16.dp)
                    .height(8.dp)
                    .background(color = colorResource(backgroundColor)),
                degree = 180f
            )
        }
    }
}

/**
 * navigatorCount defaults to summaries.size, so blank slots appear only when the caller asks for
 * more. A smaller value does not truncate the list; every summary is still drawn.
 */
@Composable
fun BrandNavigator(
    summaries: List<SummaryEntity>,
    modifier: Modifier = Modifier,
    selectedSummary: SummaryEntity? = null,
    dispatchViewEvent: ((SampleSectionEvent) -> Unit)? = null,
    navigatorCount: Int = summaries.size
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = colorResource(ColorRes.gray14))
            .padding(
                horizontal = 20.dp,
                vertical = 16.dp
            ),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Each item takes an equal weight share but is capped at 56dp, and fill = false lets it
        // stay narrower than its share. SpaceBetween then spreads the leftover width as gaps. For
        // example, with 320dp of inner width and 5 items, each share is 64dp, capped to 56dp. The
        // remaining 40dp becomes 4 gaps of 10dp each.
        summaries.forEachIndexed { index, sampleSummary ->
            Brand(
                summary = sampleSummary,
                position = index,
                dispatchViewEvent = dispatchViewEvent,
                selectedSummary = selectedSummary,
                modifier = Modifier
                    .widthIn(max = 56.dp)
                    .wrapContentHeight()
                    .weight(1f, fill = false)
            )
        }
        // Empty slots keep the item widths when there are fewer summaries than navigatorCount
        if (navigatorCount > summaries.size) {
            (summaries.size until navigatorCount).forEach { _ ->
                Box(
                    modifier = Modifier
                        .widthIn(max = 56.dp)
                        .aspectRatio(1f)
                        .weight(1f, fill = false)
                )
            }
        }
    }
}

/**
 * Shows navigatorCount shimmering circles while data loads, defaulting to 5. The 22dp bottom
 * padding equals the 16dp row padding plus the 6dp bottom strip each Brand reserves. With the same
 * item widths, this matches BrandNavigator's row height.
 */
@Composable
fun BrandNavigatorShimmer(
    modifier: Modifier = Modifier,
    navigatorCount: Int = 5
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = colorResource(ColorRes.gray14))
            .padding(
                start = 20.dp,
                top = 16.dp,
                end = 20.dp,
                bottom = 22.dp
            ),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The range count equals navigatorCount when it is positive. It is 0 when navigatorCount
        // is zero or negative, because the range is empty, so repeat never receives a negative
        // count.
        repeat((1..navigatorCount).count()) {
            // The same 56dp cap and weight as Brand keep these slots aligned with real items.
            // RoundedCornerShape(50) uses 50 percent corners, which turns the square box into a
            // circle. The placeholder is always visible.
            Box(
                modifier = Modifier
                    .widthIn(max = 56.dp)
                    .aspectRatio(1f)
                    .weight(1f, fill = false)
                    .placeholder(
                        visible = true,
                        color = colorResource(ColorRes.gray9),
                        shape = RoundedCornerShape(50),
                        highlight = PlaceholderHighlight.shimmerHighlight(width = 20.dp)
                    )
            )
        }
    }
}
