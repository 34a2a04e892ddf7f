package app.extensions

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** A whole-number typography size (font size, line height) in sp. */
fun Int.toTextUnit(): TextUnit = this.sp

/** A fractional typography value such as letter spacing 0.5, in sp. */
fun Float.toFractionalTextUnit(): TextUnit = this.sp
