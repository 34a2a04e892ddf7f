/*
 * Builds the rows of a lazy grid that shows the basic color palette followed by named color
 * tokens, and routes every tap to one callback. An instance is itself a `(LazyGridScope) -> Unit`,
 * so it can be passed wherever grid content is expected. When invoked it emits a heading, then a
 * subtitle and its swatches for each hue, then a second heading and four token groups. Grid cells
 * appear in the order they are emitted here. Text tokens are read by reflection from `TextColors`,
 * while the other groups come from `colorTokensOf` applied to a scheme object.
 */
package kr.co.valrazo.designsystem.simulator.foundation.color

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.BasicColors
import app.ui.palette.DarkColorScheme
import app.ui.palette.LightColorScheme
import app.ui.palette.OverlayColors
import app.ui.palette.TextColors
import kotlin.reflect.full.memberProperties

/**
 * Holds no state but the callback, so one instance can be invoked again to rebuild the same rows.
 */
internal class ColorPaletteGridContent (
    private val clickColor: (Color) -> Unit
) : (LazyGridScope) -> Unit {
    /**
     * Runs the steps below in a fixed order, and that order is the visual order of the grid.
     */
    override fun invoke(scope: LazyGridScope) {
        with(scope) {
            titleItem(title = "Basic Color Palette")

            // Mint
            subTitleItem(title = "Mint")
            // Each hue passes ten property references, ordered from 900 down to 50, and the list
            // order is the order of the cells.
            colorItems(
                colors = listOf(
                    BasicColors::Mint900, BasicColors::Mint800, BasicColors::Mint700, BasicColors::Mint600, BasicColors::Mint500,
                    BasicColors::Mint400, BasicColors::Mint300, BasicColors::Mint200, BasicColors::Mint100, BasicColors::Mint50
                ),
                clickColor = clickColor
            )
            // Purple
            subTitleItem(title = "Purple")
            colorItems(
                colors = listOf(
                    BasicColors::Purple900, BasicColors::Purple800, BasicColors::Purple700, BasicColors::Purple600, BasicColors::Purple500,
                    BasicColors::Purple400, BasicColors::Purple300, BasicColors::Purple200, BasicColors::Purple100, BasicColors::Purple50
                ),
                clickColor = clickColor
            )
            // Navy
            subTitleItem(title = "Navy")
            colorItems(
                colors = listOf(
                    BasicColors::Navy900, BasicColors::Navy800, BasicColors::Navy700, BasicColors::Navy600, BasicColors::Navy500,
                    BasicColors::Navy400, BasicColors::Navy300, BasicColors::Navy200, BasicColors::Navy100, BasicColors::Navy50
                ),
                clickColor = clickColor
            )
            // Red
            subTitleItem(title = "Red")
            colorItems(
                colors = listOf(
                    BasicColors::Red900, BasicColors::Red800, BasicColors::Red700, BasicColors::Red600, BasicColors::Red500,
                    BasicColors::Red400, BasicColors::Red300, BasicColors::Red200, BasicColors::Red100, BasicColors::Red50
                ),
                clickColor = clickColor
            )
            // Pink
            subTitleItem(title = "Pink")
            colorItems(
                colors = listOf(
                    BasicColors::Pink900, BasicColors::Pink800, BasicColors::Pink700, BasicColors::Pink600, BasicColors::Pink500,
                    BasicColors::Pink400, BasicColors::Pink300, BasicColors::Pink200, BasicColors::Pink100, BasicColors::Pink50
                ),
                clickColor = clickColor
            )
            // Green
            subTitleItem(title = "Green")
            colorItems(
                colors = listOf(
                    BasicColors::Green900, BasicColors::Green800, BasicColors::Green700, BasicColors::Green600, BasicColors::Green500,
                    BasicColors::Green400, BasicColors::Green300, BasicColors::Green200, BasicColors::Green100, BasicColors::Green50
                ),
                clickColor = clickColor
            )
            // Orange
            subTitleItem(title = "Orange")
            colorItems(
                colors = listOf(
                    BasicColors::Orange900, BasicColors::Orange800, BasicColors::Orange700, BasicColors::Orange600, BasicColors::Orange500,
                    BasicColors::Orange400, BasicColors::Orange300, BasicColors::Orange200, BasicColors::Orange100, BasicColors::Orange50
                ),
                clickColor = clickColor
            )
            // Yellow
            subTitleItem(title = "Yellow")
            colorItems(
                colors = listOf(
                    BasicColors::Yellow900, BasicColors::Yellow800, BasicColors::Yellow700, BasicColors::Yellow600, BasicColors::Yellow500,
                    BasicColors::Yellow400, BasicColors::Yellow300, BasicColors::Yellow200, BasicColors::Yellow100, BasicColors::Yellow50
                ),
                clickColor = clickColor
            )
            // Blue
            subTitleItem(title = "Blue")
            colorItems(
                colors = listOf(
                    BasicColors::Blue900, BasicColors::Blue800, BasicColors::Blue700, BasicColors::Blue600, BasicColors::Blue500,
                    BasicColors::Blue400, BasicColors::Blue300, BasicColors::Blue200, BasicColors::Blue100, BasicColors::Blue50
                ),
                clickColor = clickColor
            )
            // Gray
            subTitleItem(title = "Gray")
            colorItems(
                colors = listOf(
                    BasicColors::Gray900, BasicColors::Gray800, BasicColors::Gray700, BasicColors::Gray600, BasicColors::Gray500,
                    BasicColors::Gray400, BasicColors::Gray300, BasicColors::Gray200, BasicColors::Gray100, BasicColors::Gray50
                ),
                clickColor = clickColor
            )
            // Black And White
            subTitleItem(title = "Black And White")
            // This group has two entries, unlike the ten-step hue groups above.
            colorItems(
                colors = listOf(BasicColors::Black, BasicColors::White),
                clickColor = clickColor
            )

            // The 40.dp top padding separates the token section from the basic palette above it.
            titleItem(
                title = "Color Token",
                modifier = Modifier.padding(top = 40.dp)
            )
            // Text
            subTitleItem(title = "Text")
            // Reflection needs kotlin-reflect at runtime. `it.call(TextColors)` passes the
            // `TextColors` object as the receiver of each getter.
            val tokenTexts = TextColors::class.memberProperties.map {
                // The cast throws `ClassCastException` if any member property of `TextColors` is
                // not a `Color`. Each token becomes a (property name, color) pair.
                it.name to (it.call(TextColors) as Color)
            }
            tokenItems(tokens = tokenTexts, clickColor = clickColor)

            // Background
            subTitleItem(title = "Background")
            // Background tokens are taken from the `LightColorScheme` instance.
            val tokenBackgrounds = colorTokensOf(LightColorScheme.INSTANCE)
            tokenItems(tokens = tokenBackgrounds, clickColor = clickColor)

            // Border
            subTitleItem(title = "Border")
            // Border tokens are taken from the `DarkColorScheme` instance.
            val tokenBorders = colorTokensOf(DarkColorScheme.INSTANCE)
            tokenItems(tokens = tokenBorders, clickColor = clickColor)

            // Opacity Background
            subTitleItem(title = "Opacity Background")
            val tokenOpacityBackgrounds = colorTokensOf(OverlayColors.INSTANCE)
            // Two stops at 0.5f give a hard edge between black and white with no blend. With no
            // start or end offsets, `linearGradient` runs diagonally across each cell, so a
            // translucent token is seen over both colors at once.
            tokenItems(
                tokens = tokenOpacityBackgrounds,
                // half black, half white so translucent tokens show on both
                modifier = Modifier.background(
                    brush = Brush.linearGradient(
                        0.0f to BasicColors.Black,
                        0.5f to BasicColors.Black,
                        0.5f to BasicColors.White,
                        1f to BasicColors.White
                    )
                ),
                clickColor = clickColor
            )
        }
    }
}
