package kr.co.valrazo.designsystem.component.button

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import component.ButtonSize3

/**
 * Default dimensions for each icon button size. XS and S use a 4dp radius and the larger sizes
 * 8dp. At M, a 20dp icon in a 44dp button leaves 12dp above and below.
 */
data class HDSIconButtonSizes(
    val buttonRadiusXS: Dp = 4.dp,
    val buttonRadiusS: Dp = 4.dp,
    val buttonRadiusM: Dp = 8.dp,
    val buttonRadiusL: Dp = 8.dp,
    val buttonRadiusXL: Dp = 8.dp,

    val buttonHeightXS: Dp = 24.dp,
    val buttonHeightS: Dp = 32.dp,
    val buttonHeightM: Dp = 44.dp,
    val buttonHeightL: Dp = 48.dp,
    val buttonHeightXL: Dp = 52.dp,

    val iconHeightXS: Dp = 16.dp,
    val iconHeightS: Dp = 16.dp,
    val iconHeightM: Dp = 20.dp,
    val iconHeightL: Dp = 20.dp,
    val iconHeightXL: Dp = 20.dp,
) {
    /**
     * This `when` has no else branch, so a new ButtonSize3 value needs a case here.
     */
    fun getButtonHeight(size: ButtonSize3) = when (size) {
        ButtonSize3.XS -> buttonHeightXS
        ButtonSize3.S -> buttonHeightS
        ButtonSize3.M -> buttonHeightM
        ButtonSize3.L -> buttonHeightL
        ButtonSize3.XL -> buttonHeightXL
    }

    fun getButtonRadius(size: ButtonSize3) = when (size) {
        ButtonSize3.XS -> buttonRadiusXS
        ButtonSize3.S -> buttonRadiusS
        ButtonSize3.M -> buttonRadiusM
        ButtonSize3.L -> buttonRadiusL
        ButtonSize3.XL -> buttonRadiusXL
    }

    /**
     * Alias that returns exactly what getButtonHeight returns.
     */
    fun getButtonHeightForSize(size: ButtonSize3) = getButtonHeight(size)

    fun getIconHeight(size: ButtonSize3) = when (size) {
        ButtonSize3.XS -> iconHeightXS
        ButtonSize3.S -> iconHeightS
        ButtonSize3.M -> iconHeightM
        ButtonSize3.L -> iconHeightL
        ButtonSize3.XL -> iconHeightXL
    }

    /**
     * Alias that returns exactly what getIconHeight returns.
     */
    fun getIconHeightForSize(size: ButtonSize3) = getIconHeight(size)
}
