/*
 * Holds the colors for a review text input and returns one color per element from the state flags
 * the caller passes in. Each default comes from the shared design and text color objects. The
 * getters all resolve state in the same order: disabled first, then error, then focused or filled,
 * then the base color. Because every field is a read-only val, the result depends only on the
 * arguments.
 */
package review3

import palette.DesignColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import kr.co.valrazo.designsystem.component.textfield.TextInputLabelColors
import app.ui.palette.DarkColorScheme
import app.ui.palette.LightColorScheme
import app.ui.palette.TextColors
import theme.defaultBackgroundColor

data class ReviewTextInputColors(
    private val labelColors: TextInputLabelColors = TextInputLabelColors(),
    private val backgroundColor: Color = defaultBackgroundColor(),
    private val disabledBackgroundColor: Color = DesignColors.disabledBackground(),
    private val focusedBorderColor: Color = DesignColors.focusedBorder(),
    private val unfocusedBorderColor: Color = DesignColors.border(),
    private val errorBorderColor: Color = TextColors.error(),
    private val disabledBorderColor: Color = DesignColors.disabledBorder(),
    private val textColor: Color = TextColors.primary(),
    private val disabledTextColor: Color = TextColors.disabled(),
    private val cursorColor: Color = TextColors.cursor(),
    private val trailingIconColor: Color = TextColors.placeholder(),
    private val placeholderColor: Color = TextColors.placeholder(),
    private val disabledPlaceholderColor: Color = TextColors.disabled(),
    private val helpTextColor: Color = TextColors.secondary(),
    private val disabledHelpTextColor: Color = TextColors.disabled(),
    private val errorHelpTextColor: Color = TextColors.error(),
    private val characterCounterTextColor: Color = TextColors.secondary(),
    private val disabledCharacterCounterTextColor: Color = TextColors.disabled(),
    private val errorCharacterCounterTextColor: Color = TextColors.error(),
    private val filledCharacterCounterTextColor: Color = TextColors.primary(),
    private val characterCounterMaxTextColor: Color = TextColors.secondary(),
    private val disabledCharacterMaxCounterTextColor: Color = TextColors.disabled(),
) {

    @Composable
    fun backgroundColor(
        enabled: Boolean,
    ): Color = if (enabled) backgroundColor else disabledBackgroundColor

    // Disabled wins over everything, and error is checked before focus, so an enabled field that
    // is both in error and focused gets errorBorderColor, not focusedBorderColor.
    @Composable
    fun borderColor(
        enabled: Boolean,
        isError: Boolean,
        isFocused: Boolean,
    ): Color = if (!enabled) {
        disabledBorderColor
    } else if (isError) {
        errorBorderColor
    } else if (isFocused) {
        focusedBorderColor
    } else {
        unfocusedBorderColor
    }

    @Composable
    fun textColor(
        enabled: Boolean,
    ): Color = if (enabled) textColor else disabledTextColor

    // The cursor has a single color that no state flag changes.
    @Composable
    fun cursorColor() = cursorColor

    @Composable
    fun placeholderColor(
        enabled: Boolean,
    ): Color = if (enabled) placeholderColor else disabledPlaceholderColor

    // A disabled field that also has an error shows disabledHelpTextColor, because enabled is
    // tested before isError.
    @Composable
    fun helpTextColor(
        enabled: Boolean,
        isError: Boolean,
    ) = if (!enabled) {
        disabledHelpTextColor
    } else if (isError) {
        errorHelpTextColor
    } else {
        helpTextColor
    }

    // The filled color applies only when the field is enabled and not in error; for example
    // enabled=true, isError=false, isFilled=true gives filledCharacterCounterTextColor, while the
    // same call with isError=true gives errorCharacterCounterTextColor.
    @Composable
    fun characterCounterTextColor(
        enabled: Boolean,
        isError: Boolean,
        isFilled: Boolean,
    ) = if (!enabled) {
        disabledCharacterCounterTextColor
    } else if (isError) {
        errorCharacterCounterTextColor
    } else if (isFilled) {
        filledCharacterCounterTextColor
    } else {
        characterCounterTextColor
    }

    // The max-length part of the counter has only enabled and disabled variants, so error and
    // filled states never change its color.
    @Composable
    fun characterCounterMaxTextColor(
        enabled: Boolean,
    ) = if (enabled) {
        characterCounterMaxTextColor
    } else {
        disabledCharacterMaxCounterTextColor
    }
}
