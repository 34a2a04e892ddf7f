/*
 * Renders one event as a card with a status label overlaid on its image. LegacyEventItem builds
 * the card frame and wires its click and impression callbacks. It then stacks EventImage and a
 * Timer label in the same Box, with the label pinned to the top-left corner. The event's status
 * drives three things: the image opacity through backgroundAlpha, the label's background colour,
 * and whether the label shows a clock icon with the timer text or only the status's own label
 * text.
 */
package kr.co.dralero.valrazo.presentation.event.view

import token.HdsTokenProperty
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.alpha
import app.category.selection.BenefitEvent
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.adImpression
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.foundation.shadow.hdsShadow
import palette.labelText
import image.ImageSizeDefaults
import app.typography.TypographyTokens
import app.typography.toTextStyle
import image2.ImageSize

/**
 * Draws the banner at full width with a fixed 2:1 aspect ratio, so a 320dp-wide card gets a
 * 160dp-tall image, cropped to fill that box. The image is dimmed by the status's backgroundAlpha.
 */
@Composable
private fun EventImage(
    imageUrl: () -> String,
    eventStatus: () -> BenefitEvent.EventStatus,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize()
    ) {
        ValraZoAsyncImage(
            model = imageUrl(),
            contentDescription = null,
            placeholder = painterResource(ImageSizeDefaults.placeholder()),
            imageSize = ImageSize.ORIGINAL,
            modifier = Modifier.fillMaxWidth().aspectRatio(2.0f).alpha(eventStatus().backgroundAlpha),
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * Data arrives as lambdas that are invoked while composing, or when a callback fires. Both
 * callbacks are optional, and index defaults to 0 when the caller omits it.
 */
@Composable
fun LegacyEventItem(
    index: Int = 0,
    eventId: () -> Int,
    imageUrl: () -> String,
    eventStatus: () -> BenefitEvent.EventStatus,
    timerLabel: () -> String = { "" },
    categoryId: () -> Int,
    eventClick: ((eventId: Int, index: Int, categoryId: Int) -> Unit)? = null,
    eventImpression: ((eventId: Int, index: Int) -> Unit)? = null
) {
    // Padding comes first in the chain, so the 20dp horizontal inset lies outside the shadow, the
    // white background and the clickable area. All three therefore cover only the 16dp-rounded
    // card.
    Box(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .hdsShadow(HdsTokenProperty.Shadow.CARD, 16.dp)
            .background(color = Color.White, shape = RoundedCornerShape(16.dp))
            .clickable {
                // The card stays clickable even when eventClick is null; the tap then does
                // nothing. The id and category are read at tap time, not captured at composition.
                eventClick?.invoke(eventId(), index, categoryId())
            }
            .adImpression(eventId()) { eventImpression?.invoke(eventId(), index) }
    ) {
        EventImage(imageUrl, eventStatus)

        // For DEFAULT the label shows a clock icon and the caller's timerLabel. Any other status
        // shows that status's labelText with no icon. The 16dp radius equals the card's corner
        // radius.
        Timer(
            showIcon = eventStatus() == BenefitEvent.EventStatus.DEFAULT,
            backgroundColor = eventStatus().labelBackgroundColor,
            labelColor = labelText(),
            labelText = if (eventStatus() == BenefitEvent.EventStatus.DEFAULT) timerLabel() else eventStatus().labelText,
            radius = 16.dp,
            modifier = Modifier.align(Alignment.TopStart)
        )
    }
}

@Composable
private fun Timer(
    showIcon : Boolean,
    backgroundColor : Color,
    labelColor : Color,
    labelText : String,
    radius : Dp,
    modifier: Modifier = Modifier,
) {

    // Only the top-start and bottom-end corners are rounded. The top-start corner follows the
    // card's rounded corner, while the bottom-end corner curves into the image.
    Row(
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(topStart = radius, bottomEnd = radius))
            .padding(horizontal = 10.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),  // 자식들 사이에 4dp 간격을 줍니다
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The icon takes the same tint as the text, so both follow labelColor.
        if (showIcon) {
            Icon(
                painter = HdsIcon.GeneralIcon.Clock.painterResource(),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = labelColor
            )
        }
        Text(
            text = labelText,
            style = TypographyTokens.medium.toTextStyle(color = labelColor)
        )
    }
}

/**
 * Opacity of the event image per status: events that no longer take part (recruitment or event
 * closed) are drawn dimmed, all others fully opaque.
 */
private val BenefitEvent.EventStatus.backgroundAlpha: Float
    get() = when (this) {
        BenefitEvent.EventStatus.RECRUITMENT_CLOSED, BenefitEvent.EventStatus.EVENT_CLOSED -> 0.5f
        else -> 1f
    }
