/*
 * Renders a five-column scrolling catalog of design-system colors, where each color is a bordered
 * cell showing its swatch, its name and its hex code, grouped under section headers.
 * ColorPaletteScreen fills the grid by calling the LazyGridScope helpers in sequence, and the call
 * order is the on-screen order. palette labels each cell with the Kotlin property name, while
 * token takes explicit name and color pairs; both hand each entry to ColorPaletteBox. subTitle and
 * title add full-width header rows. The optional clickColor callback is passed down unchanged to
 * every cell, so a tap on any swatch reports that cell's color to the caller.
 */
package kr.co.valrazo.designsystem.simulator.foundation.color

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import color.Black
import colors.Gray800
import colors.Gray900
import colors.Navy600
import colors.Navy700
import colors.Orange50
import app.ui.palette.OverlayColors
import colors.PaletteBorder
import colors.Pink400
import colors.SupportColors
import app.ui.palette.TextColors
import colors.White
import kr.co.valrazo.designsystem.component.selectionlabel.SelectionLabel
import kr.co.valrazo.designsystem.component.title.HDSTitle
import kotlin.reflect.KProperty0
import textstyle.TextSize
import textstyle.TextWeight
import titlestyle.TitleSize
import app.typography.TypographyTokens
import app.typography.toTextStyle

/**
 * Draws one cell 80dp tall with the swatch above the hex code. The caller's modifier goes on the
 * inner swatch Box, not on the outer Column, whose modifier chain is fixed here.
 */
@Composable
private fun ColorPaletteBox(
    modifier: Modifier = Modifier,
    text: String,
    color: Color,
    clickColor: ((Color) -> Unit)? = null,
) = Column(
    modifier = Modifier
        .height(80.dp)
        .padding(2.dp)
        .border(1.dp, color = PaletteBorder)
        .clickable {
            // The cell is made clickable whether or not a callback was given; when clickColor is
            // null the ?. call skips the invoke and the tap has no effect.
            clickColor?.invoke(color)
        }
) {
    // Color swatch with its name label at the bottom
    Box(
        modifier = modifier
            .fillMaxWidth()
            .weight(1f)
            .background(color = color),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The name is drawn over the bottom of the swatch in white on a SupportColors.dim strip,
        // so the label sits on the same backing whatever the swatch color is.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .background(SupportColors.dim)
                .padding(horizontal = 2.dp, vertical = 1.dp),
            style = TypographyTokens.caption1.toTextStyle(White),
        )
    }
    // Because the swatch Box has weight(1f), it takes whatever height of the 80dp remains after
    // this hex line and the 2dp padding.
    Text(
        text = color.toHexString(),
        style = TypographyTokens.caption1.toTextStyle(TextColors.secondary),
    )
}

/**
 * Items flow left to right across the five fixed columns. A section with fewer than five colors
 * leaves the rest of its row empty, because the next header spans the full row and so starts a new
 * line.
 */
@Composable
fun ColorPaletteScreen(
    modifier: Modifier = Modifier,
    clickColor: ((Color) -> Unit)? = null,
) = LazyVerticalGrid(
    modifier = modifier
        .background(White),
    columns = GridCells.Fixed(5),
    contentPadding = PaddingValues(start = 4.dp, top = 20.dp, end = 4.dp, bottom = 40.dp)
) {
    // Each subTitle takes a whole row, so every group of swatches below it begins at the first
    // column.
    subTitle(title = "Basic")
    // Property references are passed rather than values so that palette can read each one's
    // declared name; ::Navy600, for example, is labelled "Navy600".
    palette(
        colors = listOf(
            ::Navy600,
            ::Navy700,
            ::Pink400,
            ::Orange50,
        ),
        clickColor = clickColor
    )
    subTitle(title = "Gray")
    palette(
        colors = listOf(
            ::Gray900,
            ::Gray800,
        ),
        clickColor = clickColor
    )
    // Adds a black band with a white heading, which separates the token groups that follow from
    // the basic palettes above.
    title(title = "Body")
    subTitle(title = "Support")
    // The labels in token lists are plain strings that nothing checks against the property names,
    // so renaming a token means editing both the label and the reference.
    token(
        listOf(
            "dim" to SupportColors.dim,
            "ripple" to SupportColors.ripple,
        ),
        clickColor = clickColor
    )
    subTitle(title = "Overlay")
    // Shows the plain OverlayColors values. The nested BorderColors and LayerColors groups that
    // follow get their own sections.
    token(
        listOf(
            "white" to OverlayColors.white,
            "normal" to OverlayColors.normal,
            "strong" to OverlayColors.strong,
            "inverse" to OverlayColors.inverse,
        ),
        clickColor = clickColor
    )
    subTitle(title = "Border - overlay")
    token(
        listOf(
            "hairline" to OverlayColors.BorderColors.hairline,
            "normal" to OverlayColors.BorderColors.normal,
            "strong" to OverlayColors.BorderColors.strong,
            "inputBox" to OverlayColors.BorderColors.inputBox,
            "button" to OverlayColors.BorderColors.button,
            "selected" to OverlayColors.BorderColors.selected,
        ),
        clickColor = clickColor
    )
    subTitle(title = "Layer - overlay")
    token(
        listOf(
            "primary" to OverlayColors.LayerColors.primary,
            "secondary" to OverlayColors.LayerColors.secondary,
        ),
        clickColor = clickColor
    )
    subTitle(title = "Functional")
    token(
        listOf(
            "navigation" to FunctionalColors.navigation,
            "tagBackgroundWinPink" to FunctionalColors.tagBackgroundWinPink,
            "tagBackgroundWinNavy" to FunctionalColors.tagBackgroundWinNavy,
            "statusPositive" to FunctionalColors.statusPositive,
            "statusNegative" to FunctionalColors.statusNegative,
        ),
        clickColor = clickColor
    )
    subTitle(title = "Gift")
    token(
        listOf(
            "text" to FunctionalColors.GiftColors.text,
            "background" to FunctionalColors.GiftColors.background,
            "border" to FunctionalColors.GiftColors.border,
        ),
        clickColor = clickColor
    )
    subTitle(title = "Platinum")
    token(
        listOf(
            "background" to FunctionalColors.PlatinumColors.background,
            "backgroundProgress" to FunctionalColors.PlatinumColors.backgroundProgress,
            "areas" to FunctionalColors.PlatinumColors.areas,
        ),
        clickColor = clickColor
    )
    subTitle(title = "Color %")
    token(
        listOf(
            "discountRate" to FunctionalColors.ColorPercentColors.discountRate,
            "price" to FunctionalColors.ColorPercentColors.price,
            "reviewScore" to FunctionalColors.ColorPercentColors.reviewScore,
            "followerCount" to FunctionalColors.ColorPercentColors.followerCount,
        ),
        clickColor = clickColor
    )
    subTitle(title = "Ingredient")
    // Nine ingredient tokens fill one full row of five and four cells of a second row.
    token(
        listOf(
            "beneficialBackground" to FunctionalColors.IngredientColors.beneficialBackground,
            "stableBackground" to FunctionalColors.IngredientColors.stableBackground,
            "precautionBackground" to FunctionalColors.IngredientColors.precautionBackground,
            "beneficialText" to FunctionalColors.IngredientColors.beneficialText,
            "stableText" to FunctionalColors.IngredientColors.stableText,
            "precautionText" to FunctionalColors.IngredientColors.precautionText,
            "beneficialIcon" to FunctionalColors.IngredientColors.beneficialIcon,
            "stableIcon" to FunctionalColors.IngredientColors.stableIcon,
            "precautionIcon" to FunctionalColors.IngredientColors.precautionIcon,
        ),
        clickColor = clickColor
    )
    subTitle(title = "USR")
    token(
        listOf(
            "stars" to FunctionalColors.UsrColors.stars,
            "areas" to FunctionalColors.UsrColors.areas,
        ),
        clickColor = clickColor
    )
    subTitle(title = "Input box")
    // The nine input box tokens also take two rows, with the last row one cell short.
    token(
        listOf(
            "textDefaultOrigin" to InputBoxColors.textDefaultOrigin,
            "textFocusedOrigin" to InputBoxColors.textFocusedOrigin,
            "textDefaultDimmed" to InputBoxColors.textDefaultDimmed,
            "textFocusedDimmed" to InputBoxColors.textFocusedDimmed,
            "borderWinNavyDefault" to InputBoxColors.borderWinNavyDefault,
            "borderWinNavyFocused" to InputBoxColors.borderWinNavyFocused,
            "dimmedMask" to InputBoxColors.dimmedMask,
            "backgroundShadow" to InputBoxColors.backgroundShadow,
            "clearButton" to InputBoxColors.clearButton,
        ),
        clickColor = clickColor
    )
    subTitle(title = "Icon")
    token(
        listOf(
            "primary" to IconColors.primary,
            "negative" to IconColors.negative,
            "warning" to IconColors.warning,
        ),
        clickColor = clickColor
    )
}

/**
 * Converts the color to a packed AARRGGBB int, masks it with 0xFFFFFF to drop the alpha byte, and
 * pads the result to six hex digits. For example, 0x80FF0000 becomes 0x00FF0000 and prints as
 * "#FF0000". A translucent token therefore shows the same hex code as its opaque version.
 */
private fun Color.toHexString(): String = String.format("#%06X", this.toArgb() and 0xFFFFFF)

/**
 * Emits one grid cell for each reference. color.get() reads the property's current value when the
 * cell is composed, and color.name gives the label.
 */
private fun LazyGridScope.palette(
    colors: List<KProperty0<Color>>,
    modifier: Modifier = Modifier,
    clickColor: ((Color) -> Unit)? = null,
) = colors.forEach { color ->
    item {
        ColorPaletteBox(
            text = color.name,
            color = color.get(),
            modifier = modifier,
            clickColor = clickColor,
        )
    }
}

/**
 * maxLineSpan equals the column count, which is five here, so the header always fills its own row.
 */
private fun LazyGridScope.subTitle(
    title: String,
    modifier: Modifier = Modifier,
) = item(
    span = { GridItemSpan(maxLineSpan) },
) {
    // The top padding of 24dp is larger than the bottom padding of 8dp, which puts the gap above
    // each header rather than between it and its swatches.
    SelectionLabel(
        text = title, modifier = modifier
            .padding(start = 0.dp, top = 24.dp, end = 0.dp, bottom = 8.dp),
        size = TextSize.M,
        weight = TextWeight.BOLD,
    )
}

/**
 * Emits a full-width header row with white text on a black background, set apart from the plainer
 * subTitle headers.
 */
private fun LazyGridScope.title(
    title: String,
    modifier: Modifier = Modifier,
) = item(
    span = { GridItemSpan(maxLineSpan) },
) {
    HDSTitle(
        title = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = White
                )
            ) {
                append(title)
            }
        },
        size = TitleSize.M,
        modifier = modifier
            .background(Black)
            .padding(vertical = 12.dp),
    )
}

/**
 * Emits one cell for each pair, using first as the label and second as the color. Items are added
 * without keys, so a label such as "normal" or "background" can repeat across sections without a
 * clash.
 */
private fun LazyGridScope.token(
    tokens: List<Pair<String, Color>>,
    modifier: Modifier = Modifier,
    clickColor: ((Color) -> Unit)? = null,
) = tokens.forEach { color ->
    item {
        ColorPaletteBox(
            text = color.first,
            color = color.second,
            modifier = modifier,
            clickColor = clickColor,
        )
    }
}
