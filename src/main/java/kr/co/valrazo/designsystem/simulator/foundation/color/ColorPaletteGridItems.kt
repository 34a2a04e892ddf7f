/*
 * Builds the color sample grid: ColorPaletteContent sets up a five-column LazyVerticalGrid, and
 * the LazyGridScope helpers here add its cells. Section headers from titleItem and subTitleItem
 * span the whole row through maxLineSpan. colorItems takes Color property references and
 * tokenItems takes name and color pairs, such as those colorTokensOf reads by reflection; each
 * adds one ColorSwatch cell per entry. The optional clickColor is passed down to every swatch,
 * which hands back the exact Color it shows.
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
import app.model.size.GarmentSize
import app.typography.TypographyTokens
import app.typography.toTextStyle
import app.ui.palette.TextColors
import colors.PaletteBorder
import colors.SupportColors
import kotlin.reflect.KProperty0
import kr.co.valrazo.designsystem.component.selectionlabel.HDSSelectionLabel
import kr.co.valrazo.designsystem.component.title.HDSTitle
import label.LabelSize
import label.LabelWeight
import theme.BasicColors

/**
 * The grid the color picker (ColorPaletteFragment) and the simulator's Color page show: five
 * swatches a row, filled by ColorPaletteGridContent. A tap on a swatch passes its color to
 * clickColor.
 */
@Composable
fun ColorPaletteContent(
    clickColor: (Color) -> Unit,
    modifier: Modifier = Modifier,
) = LazyVerticalGrid(
    modifier = modifier.background(BasicColors.White),
    columns = GridCells.Fixed(5),
    contentPadding = PaddingValues(start = 4.dp, top = 20.dp, end = 4.dp, bottom = 40.dp),
    content = ColorPaletteGridContent(clickColor),
)

/**
 * The Java token classes (LightColorScheme, DarkColorScheme, OverlayColors) hold each token as a
 * packed color long behind a getter: one (name, color) pair per getter, named without "get".
 */
internal fun colorTokensOf(tokens: Any): List<Pair<String, Color>> =
    tokens.javaClass.declaredMethods
        .filter { it.name.startsWith("get") && it.parameterCount == 0 && it.returnType == Long::class.javaPrimitiveType }
        .sortedBy { it.name }
        .map { it.name.removePrefix("get") to Color((it.invoke(tokens) as Long).toULong()) }

/**
 * A full-width section title in white on black.
 */
internal fun LazyGridScope.titleItem(
    title: String,
    modifier: Modifier = Modifier,
) = item(span = { GridItemSpan(maxLineSpan) }) {
    // The title's white color is set as a span inside the annotated string, over the black
    // background the modifier adds, with 12dp of vertical padding.
    HDSTitle(
        title = buildAnnotatedString {
            withStyle(style = SpanStyle(color = BasicColors.White)) {
                append(title)
            }
        },
        titleSize = GarmentSize.M,
        modifier = modifier
            .background(BasicColors.Black)
            .padding(vertical = 12.dp),
    )
}

/**
 * A full-width bold label marking a group inside a section, with 24dp above it and 8dp between it
 * and the swatches.
 */
internal fun LazyGridScope.subTitleItem(
    title: String,
    modifier: Modifier = Modifier,
) = item(span = { GridItemSpan(maxLineSpan) }) {
    HDSSelectionLabel(
        text = title,
        modifier = modifier.padding(top = 24.dp, bottom = 8.dp),
        style = LabelSize.M,
        priority = LabelWeight.BOLD,
    )
}

/**
 * One swatch per property, labelled with the property's name (BasicColors::Mint900 -> "Mint900").
 */
internal fun LazyGridScope.colorItems(
    colors: List<KProperty0<Color>>,
    modifier: Modifier = Modifier,
    clickColor: ((Color) -> Unit)? = null,
) = colors.forEach { color ->
    item {
        // The label is the property's own name and the color is read with get() when the cell is
        // composed, so renaming the property also renames the label.
        ColorSwatch(text = color.name, color = color.get(), modifier = modifier, clickColor = clickColor)
    }
}

internal fun LazyGridScope.tokenItems(
    tokens: List<Pair<String, Color>>,
    modifier: Modifier = Modifier,
    clickColor: ((Color) -> Unit)? = null,
) = tokens.forEach { token ->
    item {
        // Pairs are shown in the order given; for lists from colorTokensOf, that is the getters'
        // names sorted alphabetically.
        ColorSwatch(text = token.first, color = token.second, modifier = modifier, clickColor = clickColor)
    }
}

/**
 * An 80dp tile: the swatch with its name at the bottom, and the RGB hex code under it.
 */
@Composable
private fun ColorSwatch(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    clickColor: ((Color) -> Unit)? = null,
) = Column(
    modifier = Modifier
        .height(80.dp)
        .padding(2.dp)
        .border(1.dp, color = PaletteBorder)
        .clickable { clickColor?.invoke(color) }
) {
    // The caller's modifier goes on this inner color box, not on the outer tile, so it shapes the
    // filled area while the 80dp height, padding, border and click stay fixed. weight(1f) gives
    // the box whatever height the hex line leaves.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .weight(1f)
            .background(color = color),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The name sits on a dim strip at the bottom of the color, so white text stays readable
        // over light swatches.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .background(SupportColors.dim)
                .padding(horizontal = 2.dp, vertical = 1.dp),
            style = TypographyTokens.caption1.toTextStyle(BasicColors.White),
        )
    }
    // toArgb packs the color as an ARGB Int, and the mask keeps only the RGB bits, so alpha is
    // dropped. Opaque white, 0xFFFFFFFF, prints #FFFFFF; black at 50% alpha, 0x80000000, prints
    // #000000.
    Text(
        text = String.format("#%06X", color.toArgb() and 0xFFFFFF),
        style = TypographyTokens.caption1.toTextStyle(TextColors.secondary),
    )
}
