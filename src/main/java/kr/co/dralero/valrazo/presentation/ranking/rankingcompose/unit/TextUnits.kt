package kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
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
