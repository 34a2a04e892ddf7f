/*
 * Draws a rounded, square thumbnail for a product list. ThumbnailImage builds the frame and then
 * stacks its children: the remote image first, then, for the GOODS state only, an optional stamp
 * and an out-of-stock overlay. Box draws later children on top, so the overlay covers both the
 * image and the stamp. The state also sets how the image scales: PRODUCT fits it into 80% of the
 * frame, and every other state crops it to fill the frame.
 */
package kr.co.valrazo.designsystem.component.productlist

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import badge.BadgeColor
import badge.BadgeSize
import badge.BadgeShape
import coil.compose.AsyncImage
import colors.BorderColors
import colors.GrayBackground
import app.ui.palette.OverlayColors
import images.PlaceholderImages
import kr.co.valrazo.designsystem.component.badge.HDSBadge
import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope.ThumbnailState
import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope.ThumbnailStyle
import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope.ThumbnailType
import kr.co.dralero.valrazo.R

@Composable
fun ThumbnailScope.ThumbnailImage(
    thumbnail: String,
    state: ThumbnailState,
    type: ThumbnailType,
    modifier: Modifier = Modifier,
    style: ThumbnailStyle = ThumbnailStyle.NO_OUTLINE,
    stamp: String = "",
    outOfStock: Boolean = false,
) {
    // withTypeSize runs before aspectRatio(1f), so a fixed size stays square, and a full-width box
    // gets a height equal to its width. Clip comes last, so the children are cut to the same 8.dp
    // corners as the background and border.
    Box(
        modifier = modifier
            .withTypeSize(type)
            .aspectRatio(1f)
            .background(
                color = GrayBackground,
                shape = RoundedCornerShape(8.dp),
            )
            .then(
                if (style == ThumbnailStyle.OUTLINE) {
                    Modifier.border(
                        width = 1.dp,
                        color = BorderColors.outline,
                        shape = RoundedCornerShape(8.dp),
                    )
                } else {
                    // The empty Modifier leaves the chain unchanged when the style is NO_OUTLINE.
                    Modifier
                }
            )
            .clip(RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            thumbnail = thumbnail,
            state = state
        )
        // In any state other than GOODS, only the image is shown, even if a stamp is given or
        // outOfStock is true.
        if (state == ThumbnailState.GOODS) {
            // isNotBlank also skips a stamp URL that holds only whitespace, so no image request is
            // made for it.
            if (stamp.isNotBlank()) {
                Stamp(
                    stamp = stamp,
                    modifier = Modifier.align(Alignment.TopStart)
                )
            }
            if (outOfStock) {
                OutOfStock(modifier = Modifier.fillMaxSize())
            }
        }
    }
}

@Composable
fun ThumbnailScope.Image(
    thumbnail: String,
    state: ThumbnailState,
    modifier: Modifier = Modifier,
) {
    // The same placeholder resource shows while the image loads and when loading fails. For
    // example, in a 100dp frame a PRODUCT image fits inside an 80dp area, while other states crop
    // it to the full 100dp.
    AsyncImage(
        model = thumbnail,
        contentDescription = null,
        modifier = modifier.fillMaxSize(
            fraction = if (state == ThumbnailState.PRODUCT) 0.8f else 1.0f
        ),
        placeholder = painterResource(id = PlaceholderImages.thumbnail),
        error = painterResource(id = PlaceholderImages.thumbnail),
        contentScale = if (state == ThumbnailState.PRODUCT) ContentScale.Fit else ContentScale.Crop,
    )
}

@Composable
fun ThumbnailScope.OutOfStock(
    modifier: Modifier = Modifier,
) {
    // The overlay fills the whole thumbnail and centres a light-gray out-of-stock badge on the
    // image.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(color = Color(OverlayColors.INSTANCE.overlay1.toULong())),
        contentAlignment = Alignment.Center
    ) {
        HDSBadge(
            type = BadgeShape.RECTANGLE,
            size = BadgeSize.M,
            color = BadgeColor.LIGHT_GRAY,
            text = stringResource(id = R.string.out_of_stock),
        )
    }
}

@Composable
fun ThumbnailScope.Stamp(
    stamp: String,
    modifier: Modifier = Modifier,
) {
    AsyncImage(
        model = stamp,
        contentDescription = null,
        modifier = modifier
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                layout(placeable.width, placeable.height) {
                    placeable.placeRelative(0, 0)
                }
            }
            .fillMaxSize(fraction = 0.32f),
        alignment = Alignment.TopStart,
    )
}

// Sized types get a fixed size; any other type fills the available width.
fun Modifier.withTypeSize(
    type: ThumbnailType
): Modifier {
    // type.size is read as dp, so a size of 48 gives a 48.dp box.
    return this then if (type is ThumbnailType.SizedType) {
        Modifier.size(type.size.dp)
    } else {
        Modifier.fillMaxWidth()
    }
}
