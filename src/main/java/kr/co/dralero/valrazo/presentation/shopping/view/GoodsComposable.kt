/*
 * Compose pieces for showing a goods item: a square product image with an optional promotion stamp
 * on top, and badge chips in two styles. The plural badge functions draw one chip per list entry
 * in a wrapping row, so an empty list gives an empty row.
 */
package kr.co.dralero.valrazo.presentation.shopping.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.google.accompanist.flowlayout.FlowRow

import goods.Goods
import goods.GoodsBadge

import resource.DefaultImage

import image2.ImageSize

import kr.co.dralero.valrazo.presentation.image.coil.CoilImage
import kr.co.dralero.valrazo.presentation.image.coil.SimpleCoilImage
import badge.BadgeColor
import badge.BadgeShape
import badge.BadgeSize
import kr.co.dralero.valrazo.presentation.view.compose.TextBadge

@Composable
fun GoodsImage(
    goods: Goods,
    modifier: Modifier = Modifier
) {
    // aspectRatio(1f) makes the box square, so its height follows the width the caller gives; for
    // example, 120dp wide gives 120dp tall.
    Box(
        modifier = modifier.aspectRatio(1f)
    ) {
        // One painter serves as both the loading placeholder and the fallback on failure.
        val defaultImage = painterResource(DefaultImage.resourceId)
        CoilImage(
            imageUrl = goods.imageUrl,
            contentDescription = "",
            imageSize = ImageSize.S,
            modifier = Modifier.fillMaxWidth(),
            placeholder = defaultImage,
            error = defaultImage, // error 일 때는 global의 default image 사용
            contentScale = ContentScale.Crop
        )
        // The stamp is drawn only when the item has one, and because it comes after the main image
        // the Box stacks it on top.
        goods.promotionStamp?.let { promotionStamp ->
            SimpleCoilImage(
                imageUrl = promotionStamp.imageUrl,
                contentDescription = "",
                imageSize = ImageSize.S,
                modifier = Modifier
                    .layout { measurable, constraints ->
                        val placeable = measurable.measure(constraints)
                        // Measures the stamp with the Box's constraints and reports exactly that
                        // size; fillMaxWidth(0.32f) sits inside it, so a 100dp-wide box gives a
                        // 32dp-wide stamp at the top-left.
                        layout(placeable.width, placeable.height) {
                            placeable.place(0, 0)
                        }
                    }
                    .fillMaxWidth(0.32f)
            )
        }
    }
}

@Composable
fun PrimaryBadge(
    badge: GoodsBadge,
    modifier: Modifier = Modifier,
    size: BadgeSize = BadgeSize.Medium
) {
    // Primary badges are always rounded and accent-coloured, and wrapContentWidth keeps each chip
    // as wide as its text.
    TextBadge(
        text = badge.displayText,
        modifier = modifier.wrapContentWidth(),
        type = BadgeShape.Rounded,
        size = size,
        color = BadgeColor.Accent,
    )
}

@Composable
fun PrimaryBadges(
    badges: List<GoodsBadge>,
    modifier: Modifier = Modifier,
    size: BadgeSize = BadgeSize.Medium
) {
    FlowRow(
        modifier = modifier,
        mainAxisSpacing = 4.dp, // horizontal gap
        crossAxisSpacing = 4.dp, // vertical gap
    ) {
        // Every chip gets the same size, and the caller's modifier applies to the row only, not to
        // each chip.
        badges.forEach { badge ->
            PrimaryBadge(
                badge = badge,
                size = size
            )
        }
    }
}

@Composable
fun SecondaryBadge(
    badge: GoodsBadge,
    modifier: Modifier = Modifier
) {
    TextBadge(
        text = badge.displayText,
        modifier = modifier.wrapContentWidth(),
        type = BadgeShape.Squared,
        color = if (badge == GoodsBadge.LOWEST_PRICE) {
            BadgeColor.Accent
        } else {
            BadgeColor.Tertiary
        },
    )
}

@Composable
fun SecondaryBadges(
    badges: List<GoodsBadge>,
    modifier: Modifier = Modifier
) {
    FlowRow(
        modifier = modifier,
        mainAxisSpacing = 4.dp, // horizontal gap
        crossAxisSpacing = 4.dp, // vertical gap
    ) {
        // Badges appear in list order and wrap to a new line with 4dp gaps when the row runs out
        // of width.
        badges.forEach { badge ->
            SecondaryBadge(
                badge = badge
            )
        }
    }
}
