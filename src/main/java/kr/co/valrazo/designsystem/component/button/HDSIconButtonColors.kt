/*
 * Holds every color an icon button can use, for background, border and icon tint, across three
 * button types, two priorities and a disabled case. Each of the three getters maps type, priority
 * and state to one field with the same rule: Disabled first, then Secondary, otherwise primary.
 * Default values come from the palette and token functions when an instance is built, and
 * HDSIconButton builds one with all defaults.
 */
package kr.co.valrazo.designsystem.component.button

import palette.DesignColors
import androidx.compose.ui.graphics.Color
import color.ColorTokens
import app.ui.palette.DarkColorScheme
import app.ui.palette.LightColorScheme
import component.ButtonState
import app.model.layout.ButtonStyle
import component.ButtonType

/**
 * Several border defaults refer to the matching background parameter. Overriding
 * solidPrimaryBackgroundColor therefore also changes solidPrimaryBorderColor unless that border is
 * passed too. Container backgrounds default to transparent, which makes container borders
 * transparent as well.
 */
internal data class HDSIconButtonColors(
    val solidPrimaryBackgroundColor: Color = DesignColors.primaryFill(),
    val solidSecondaryBackgroundColor: Color = DesignColors.secondaryFill(),
    val solidDisabledBackgroundColor: Color = DesignColors.disabledFill(),
    val solidPrimaryBorderColor: Color = solidPrimaryBackgroundColor,
    val solidSecondaryBorderColor: Color = solidSecondaryBackgroundColor,
    val solidDisabledBorderColor: Color = solidDisabledBackgroundColor,
    val solidPrimaryTintColor: Color = ColorTokens.gray(),
    val solidSecondaryTintColor: Color = ColorTokens.white(),
    val solidDisabledTintColor: Color = ColorTokens.gray(),

    val linePrimaryBackgroundColor: Color = ColorTokens.gray(),
    val lineSecondaryBackgroundColor: Color = ColorTokens.gray(),
    val lineDisabledBackgroundColor: Color = DesignColors.disabledSurface(),
    val linePrimaryBorderColor: Color = DesignColors.primaryLine(),
    val lineSecondaryBorderColor: Color = DesignColors.secondaryLine(),
    val lineDisabledBorderColor: Color = DesignColors.disabledLine(),
    val linePrimaryTintColor: Color = ColorTokens.primary(),
    val lineSecondaryTintColor: Color = ColorTokens.secondary(),
    val lineDisabledTintColor: Color = ColorTokens.disabled(),
    val containerPrimaryBackgroundColor: Color = Color.Transparent,
    val containerSecondaryBackgroundColor: Color = Color.Transparent,
    val containerDisabledBackgroundColor: Color = Color.Transparent,
    val containerPrimaryBorderColor: Color = containerPrimaryBackgroundColor,
    val containerSecondaryBorderColor: Color = containerSecondaryBackgroundColor,
    val containerDisabledBorderColor: Color = containerDisabledBackgroundColor,
    val containerPrimaryTintColor: Color = ColorTokens.primary(),
    val containerSecondaryTintColor: Color = ColorTokens.secondary(),
    val containerDisabledTintColor: Color = ColorTokens.disabled()
){
    // The when on type has no else branch, so it compiles only while these three cases cover
    // ButtonType. Within each type the Disabled check runs before priority, so a disabled button
    // gets its disabled color whatever its priority. Any priority other than Secondary falls back
    // to the primary color. Example: LineButton, Secondary, Enabled gives
    // lineSecondaryBackgroundColor; the same with Disabled gives lineDisabledBackgroundColor.
    fun getBackgroundColor(
        type: ButtonType,
        priority: ButtonStyle,
        state : ButtonState
    ): Color = when (type) {
        ButtonType.SolidButton -> when {
            (state == ButtonState.Disabled) -> solidDisabledBackgroundColor
            priority == ButtonStyle.Secondary -> solidSecondaryBackgroundColor
            else -> solidPrimaryBackgroundColor
        }

        ButtonType.LineButton -> when {
            state == ButtonState.Disabled -> lineDisabledBackgroundColor
            priority == ButtonStyle.Secondary -> lineSecondaryBackgroundColor
            else -> linePrimaryBackgroundColor
        }

        // With defaults every container case is transparent, so only the tint differs between
        // priorities and states here.
        ButtonType.ContainerIconButton -> when {
            state == ButtonState.Disabled -> containerDisabledBackgroundColor
            priority == ButtonStyle.Secondary -> containerSecondaryBackgroundColor
            else -> containerPrimaryBackgroundColor
        }
    }

    // Follows the same disabled, then secondary, then primary order as getBackgroundColor. With
    // defaults, solid borders match solid backgrounds and container borders stay transparent. Line
    // buttons take their borders from separate line colors.
    fun getBorderColor(
        type: ButtonType,
        priority: ButtonStyle,
        state : ButtonState
    ): Color = when (type) {
        ButtonType.SolidButton -> when {
            (state == ButtonState.Disabled) -> solidDisabledBorderColor
            priority == ButtonStyle.Secondary -> solidSecondaryBorderColor
            else -> solidPrimaryBorderColor
        }

        ButtonType.LineButton -> when {
            state == ButtonState.Disabled -> lineDisabledBorderColor
            priority == ButtonStyle.Secondary -> lineSecondaryBorderColor
            else -> linePrimaryBorderColor
        }

        ButtonType.ContainerIconButton -> when {
            state == ButtonState.Disabled -> containerDisabledBorderColor
            priority == ButtonStyle.Secondary -> containerSecondaryBorderColor
            else -> containerPrimaryBorderColor
        }

    }


    // The result is applied as a tint over the icon, and Disabled again wins over priority.
    // Example: SolidButton, Primary, Enabled yields solidPrimaryTintColor, which defaults to
    // ColorTokens.gray(), the same default as the solid disabled tint.
    fun getTintColor(
        type: ButtonType,
        priority: ButtonStyle,
        state : ButtonState
    ): Color = when (type) {
        ButtonType.SolidButton -> when {
            (state == ButtonState.Disabled) -> solidDisabledTintColor
            priority == ButtonStyle.Secondary -> solidSecondaryTintColor
            else -> solidPrimaryTintColor
        }

        ButtonType.LineButton -> when {
            state == ButtonState.Disabled -> lineDisabledTintColor
            priority == ButtonStyle.Secondary -> lineSecondaryTintColor
            else -> linePrimaryTintColor
        }

        ButtonType.ContainerIconButton -> when {
            state == ButtonState.Disabled -> containerDisabledTintColor
            priority == ButtonStyle.Secondary -> containerSecondaryTintColor
            else -> containerPrimaryTintColor
        }

    }
}
