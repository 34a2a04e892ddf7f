/*
 * Holds the corner radius, button height and icon height for each ButtonSize of an icon button and
 * looks them up by size. Each getter maps a ButtonSize to the matching field through an exhaustive
 * when. The ForSize variants only forward to the plain getters, so both names give the same value.
 */
package kr.co.valrazo.designsystem.component.button

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import component.ButtonSize

/**
 * With the defaults, XS and S share a 4.dp radius and a 16.dp icon, while M, L and XL share an
 * 8.dp radius and a 20.dp icon. Only the button height differs at every step: 24, 32, 44, 48 and
 * 52.dp.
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
     * This `when` has no else branch, so a new ButtonSize value needs a case here.
     */
    fun getButtonHeight(size: ButtonSize) = when (size) {
        ButtonSize.XS -> buttonHeightXS
        ButtonSize.S -> buttonHeightS
        ButtonSize.M -> buttonHeightM
        ButtonSize.L -> buttonHeightL
        ButtonSize.XL -> buttonHeightXL
    }

    /**
     * With the defaults, getButtonRadius(ButtonSize.L) returns buttonRadiusL, which is 8.dp.
     */
    fun getButtonRadius(size: ButtonSize) = when (size) {
        ButtonSize.XS -> buttonRadiusXS
        ButtonSize.S -> buttonRadiusS
        ButtonSize.M -> buttonRadiusM
        ButtonSize.L -> buttonRadiusL
        ButtonSize.XL -> buttonRadiusXL
    }

    /**
     * Forwards to getButtonHeight, so changing that mapping changes this one too.
     */
    fun getButtonHeightForSize(size: ButtonSize) = getButtonHeight(size)

    fun getIconHeight(size: ButtonSize) = when (size) {
        ButtonSize.XS -> iconHeightXS
        ButtonSize.S -> iconHeightS
        ButtonSize.M -> iconHeightM
        ButtonSize.L -> iconHeightL
        ButtonSize.XL -> iconHeightXL
    }

    /**
     * Forwards to getIconHeight, so with the defaults getIconHeightForSize(ButtonSize.S) returns
     * 16.dp.
     */
    fun getIconHeightForSize(size: ButtonSize) = getIconHeight(size)
}
