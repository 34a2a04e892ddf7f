package kr.co.valrazo.designsystem.foundation.spacing

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The spacing scale of the design system. The number in each name is the gap in dp.
 */
enum class SpacingSize(val dp: Dp) {
    SPACING_2(2.dp),
    SPACING_4(4.dp),
    SPACING_8(8.dp),
    SPACING_10(10.dp),
    SPACING_12(12.dp),
    SPACING_16(16.dp),
    SPACING_20(20.dp),
    SPACING_24(24.dp),
    SPACING_32(32.dp),
    SPACING_40(40.dp),
    SPACING_48(48.dp),
    SPACING_64(64.dp),
}
