package kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import kr.co.valrazo.designsystem.extentions.dpToSp

/**
 * A font size that ignores the system font scale, so fixed-size labels keep their layout.
 */
@Composable
fun Int.toFontSize(): TextUnit = dpToSp()

/**
 * A letter spacing in sp that, like [toFontSize], ignores the system font scale.
 */
@Composable
fun Double.toLetterSpacing(): TextUnit = (this / LocalDensity.current.fontScale).sp

/**
 * [toLetterSpacing] called as a function.
 */
@Composable
fun doubleToSp(value: Double): TextUnit = value.toLetterSpacing()

/**
 * [toLetterSpacing] called as a function.
 */
@Composable
fun letterSpacingSp(value: Double): TextUnit = value.toLetterSpacing()

/**
 * [toFontSize] read as a property.
 */
val Int.textSize: TextUnit
    @Composable get() = toFontSize()

/**
 * [toLetterSpacing] read as a property.
 */
val Double.letterSpacing: TextUnit
    @Composable get() = toLetterSpacing()

/**
 * [toFontSize] and friends under the names the screens call them by.
 */
object RankingUnitConverter {
    @Composable
    fun toTextUnit(value: Int): TextUnit = value.toFontSize()

    @Composable
    fun textSize(value: Int): TextUnit = value.toFontSize()
}

@Composable
fun toSp(value: Int): TextUnit = value.toFontSize()

@Composable
fun dpToSp(value: Int): TextUnit = value.toFontSize()

@Composable
fun spFromInt(value: Int): TextUnit = value.toFontSize()

@Composable
fun spFromDouble(value: Double): TextUnit = value.toLetterSpacing()

@Composable
fun Int.toTextSp(): TextUnit = toFontSize()

@Composable
fun Int.textSizeSp(): TextUnit = toFontSize()

@Composable
fun Int.truncationEC(): TextUnit = toFontSize()

@Composable
fun Double.toLetterSpacingSp(): TextUnit = toLetterSpacing()

@Composable
fun Double.truncationLetterSpacing(): TextUnit = toLetterSpacing()

val Int.unitSp: TextUnit
    @Composable get() = toFontSize()

/**
 * This length in pixels of the current density.
 */
@Composable
fun Dp.toPixel(): Float = with(LocalDensity.current) { toPx() }

/**
 * [toFontSize], which ignores the system font scale, under the name the ranking rows use.
 */
@Composable
fun Int.toFixedSp(): TextUnit = toFontSize()

/**
 * [toLetterSpacing] under the name the ranking rows use.
 */
@Composable
fun Double.toFixedSp(): TextUnit = toLetterSpacing()

/**
 * [toFontSize] called as a function.
 */
@Composable
fun sp(value: Int): TextUnit = value.toFontSize()

/**
 * [toFontSize] called on the size, as the compare rows do.
 */
@Composable
@JvmName("intSp")
fun Int.sp(): TextUnit = toFontSize()
