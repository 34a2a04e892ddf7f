package kr.co.valrazo.designsystem.extentions

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * A size given in dp as a text size that does not follow the system font scale: 14.dpToSp() is as
 * tall as 14.dp at any font setting.
 */
@Composable
fun Int.dpToSp(): TextUnit = (this / LocalDensity.current.fontScale).sp

/**
 * The same fixed text size as [dpToSp], read as a property.
 */
val Int.nonScaledSp: TextUnit
    @Composable
    get() = dpToSp()

/**
 * A whole-number typography size in sp (scales with the font setting).
 */
fun Int.toTextUnit(): TextUnit = this.sp

/**
 * This dp length in pixels of the current screen.
 */
@Composable
fun Dp.toPx(): Float = value * LocalDensity.current.density

/**
 * This dp length in pixels of the current screen.
 */
@Composable
fun Dp.dpToPx(): Float = toPx()

/**
 * [dp] in pixels of the current screen.
 */
@Composable
@JvmName("dpToPxOf")
fun dpToPx(dp: Dp): Float = dp.toPx()

/**
 * A typography token's font size (whole sp) as a TextUnit.
 */
fun fontSizeOf(size: Int): TextUnit = size.sp

/**
 * A typography token's letter spacing (fractional sp) as a TextUnit.
 */
fun letterSpacingOf(spacing: Float): TextUnit = spacing.sp

/**
 * A font size that keeps its size at any system font scale.
 */
@Composable
fun fixedFontSize(size: Int): TextUnit = size.dpToSp()

/**
 * A letter spacing that keeps its size at any system font scale, like [dpToSp].
 */
@Composable
fun Double.fixedSpacingSp(): TextUnit = (this / LocalDensity.current.fontScale).sp
