/*
 * Holds the colors a dropdown uses for its background, border, text, fold icon and help text, and
 * maps each of the five dropdown states to the matching color. Each property defaults to a
 * design-token call that runs when an instance is built, so callers pass only the colors that
 * differ. The lookup functions are plain switches over the state; textColor also checks the
 * current text. Equality, hashing and the string form cover all 22 properties, so instances behave
 * as values.
 */
package kr.co.valrazo.designsystem.component.dropdown

import palette.DesignColors
import androidx.compose.ui.graphics.Color
import app.ui.palette.DarkColorScheme
import app.ui.palette.LightColorScheme
import color.Palette
import app.ui.palette.TextColors
import state.DropdownState

/**
 * This is not a data class, so it has no copy or component functions; the hand-written equals,
 * hashCode and toString below supply value behavior.
 */
class HDSDropdownColors(
  val focusedBackgroundColor: Color = Palette.background(),
  val disabledBackgroundColor: Color = DesignColors.disabledBackground(),
  val errorBackgroundColor: Color = Palette.background(),
  val selectedBackgroundColor: Color = Palette.background(),
  val enabledBackgroundColor: Color = Palette.background(),
  val focusedBorderColor: Color = DesignColors.focusedBorder(),
  val disabledBorderColor: Color = DesignColors.disabledBorder(),
  val errorBorderColor: Color = DesignColors.errorBorder(),
  val selectedBorderColor: Color = DesignColors.defaultBorder(),
  val enabledBorderColor: Color = DesignColors.defaultBorder(),
  val focusedTextColor: Color = TextColors.primary(),
  val disabledTextColor: Color = TextColors.disabled(),
  val errorTextColor: Color = TextColors.primary(),
  val selectedTextColor: Color = TextColors.primary(),
  val enabledTextColor: Color = TextColors.placeholder(),
  val focusedFoldColor: Color = Palette.icon(),
  val disabledFoldColor: Color = Palette.disabledIcon(),
  val errorFoldColor: Color = Palette.icon(),
  val selectedFoldColor: Color = Palette.icon(),
  val enabledFoldColor: Color = Palette.icon(),
  val defaultHelpTextColor: Color = TextColors.help(),
  val errorHelpTextColor: Color = TextColors.error(),
) {

  /**
   * By default only DISABLED has its own background; the other four states all start from the same
   * background token.
   */
  fun backgroundColor(state: DropdownState) = when (state) {
    DropdownState.FOCUSED -> focusedBackgroundColor
    DropdownState.DISABLED -> disabledBackgroundColor
    DropdownState.ERROR -> errorBackgroundColor
    DropdownState.SELECTED -> selectedBackgroundColor
    DropdownState.ENABLED -> enabledBackgroundColor
  }

  /**
   * SELECTED and ENABLED share the default border token, while FOCUSED, DISABLED and ERROR each
   * have their own.
   */
  fun borderColor(state: DropdownState) = when (state) {
    DropdownState.FOCUSED -> focusedBorderColor
    DropdownState.DISABLED -> disabledBorderColor
    DropdownState.ERROR -> errorBorderColor
    DropdownState.SELECTED -> selectedBorderColor
    DropdownState.ENABLED -> enabledBorderColor
  }

  /**
   * By default only DISABLED uses a different icon color; the other four states share the same
   * icon token.
   */
  fun foldColor(state: DropdownState) = when (state) {
    DropdownState.FOCUSED -> focusedFoldColor
    DropdownState.DISABLED -> disabledFoldColor
    DropdownState.ERROR -> errorFoldColor
    DropdownState.SELECTED -> selectedFoldColor
    DropdownState.ENABLED -> enabledFoldColor
  }

  /**
   * Every state except ERROR, including DISABLED, gets the default help text color.
   */
  fun helpTextColor(state: DropdownState) = when (state) {
    DropdownState.ERROR -> errorHelpTextColor
    else -> defaultHelpTextColor
  }

  /**
   * Only FOCUSED looks at the text: with "a" it returns focusedTextColor. Every other state
   * returns its own color whatever the text is, so an ENABLED dropdown that shows a value still
   * uses enabledTextColor, which defaults to the placeholder token.
   */
  fun textColor(
    state: DropdownState,
    text: String,
  ) = when (state) {
    // Focused 상태에서 입력 값이 없을 때는 enabledTextColor 를 사용합니다.
    DropdownState.FOCUSED -> if (text.isEmpty()) enabledTextColor else focusedTextColor
    DropdownState.DISABLED -> disabledTextColor
    DropdownState.ERROR -> errorTextColor
    DropdownState.SELECTED -> selectedTextColor
    DropdownState.ENABLED -> enabledTextColor
  }

  /**
   * Compares the colors property by property and returns false at the first mismatch. A new
   * property has to be added here, in hashCode and in toString, or the three will disagree.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HDSDropdownColors) return false

    if (focusedBackgroundColor != other.focusedBackgroundColor) return false
    if (disabledBackgroundColor != other.disabledBackgroundColor) return false
    if (errorBackgroundColor != other.errorBackgroundColor) return false
    if (selectedBackgroundColor != other.selectedBackgroundColor) return false
    if (enabledBackgroundColor != other.enabledBackgroundColor) return false
    if (focusedBorderColor != other.focusedBorderColor) return false
    if (disabledBorderColor != other.disabledBorderColor) return false
    if (errorBorderColor != other.errorBorderColor) return false
    if (selectedBorderColor != other.selectedBorderColor) return false
    if (enabledBorderColor != other.enabledBorderColor) return false
    if (focusedTextColor != other.focusedTextColor) return false
    if (disabledTextColor != other.disabledTextColor) return false
    if (errorTextColor != other.errorTextColor) return false
    if (selectedTextColor != other.selectedTextColor) return false
    if (enabledTextColor != other.enabledTextColor) return false
    if (focusedFoldColor != other.focusedFoldColor) return false
    if (disabledFoldColor != other.disabledFoldColor) return false
    if (errorFoldColor != other.errorFoldColor) return false
    if (selectedFoldColor != other.selectedFoldColor) return false
    if (enabledFoldColor != other.enabledFoldColor) return false
    if (defaultHelpTextColor != other.defaultHelpTextColor) return false
    if (errorHelpTextColor != other.errorHelpTextColor) return false

    return true
  }

  /**
   * Folds the same 22 properties in declaration order with the usual 31 multiplier, so equal
   * instances always hash equal. For two fields a and b the result would be 31 * a + b, and Int
   * overflow simply wraps.
   */
  override fun hashCode(): Int {
    var result = focusedBackgroundColor.hashCode()
    result = 31 * result + disabledBackgroundColor.hashCode()
    result = 31 * result + errorBackgroundColor.hashCode()
    result = 31 * result + selectedBackgroundColor.hashCode()
    result = 31 * result + enabledBackgroundColor.hashCode()
    result = 31 * result + focusedBorderColor.hashCode()
    result = 31 * result + disabledBorderColor.hashCode()
    result = 31 * result + errorBorderColor.hashCode()
    result = 31 * result + selectedBorderColor.hashCode()
    result = 31 * result + enabledBorderColor.hashCode()
    result = 31 * result + focusedTextColor.hashCode()
    result = 31 * result + disabledTextColor.hashCode()
    result = 31 * result + errorTextColor.hashCode()
    result = 31 * result + selectedTextColor.hashCode()
    result = 31 * result + enabledTextColor.hashCode()
    result = 31 * result + focusedFoldColor.hashCode()
    result = 31 * result + disabledFoldColor.hashCode()
    result = 31 * result + errorFoldColor.hashCode()
    result = 31 * result + selectedFoldColor.hashCode()
    result = 31 * result + enabledFoldColor.hashCode()
    result = 31 * result + defaultHelpTextColor.hashCode()
    result = 31 * result + errorHelpTextColor.hashCode()
    return result
  }

  /**
   * Lists every property in declaration order, in the same shape a data class would print.
   */
  override fun toString() =
    "HDSDropdownColors(" +
      "focusedBackgroundColor=$focusedBackgroundColor, " +
      "disabledBackgroundColor=$disabledBackgroundColor, " +
      "errorBackgroundColor=$errorBackgroundColor, " +
      "selectedBackgroundColor=$selectedBackgroundColor, " +
      "enabledBackgroundColor=$enabledBackgroundColor, " +
      "focusedBorderColor=$focusedBorderColor, " +
      "disabledBorderColor=$disabledBorderColor, " +
      "errorBorderColor=$errorBorderColor, " +
      "selectedBorderColor=$selectedBorderColor, " +
      "enabledBorderColor=$enabledBorderColor, " +
      "focusedTextColor=$focusedTextColor, " +
      "disabledTextColor=$disabledTextColor, " +
      "errorTextColor=$errorTextColor, " +
      "selectedTextColor=$selectedTextColor, " +
      "enabledTextColor=$enabledTextColor, " +
      "focusedFoldColor=$focusedFoldColor, " +
      "disabledFoldColor=$disabledFoldColor, " +
      "errorFoldColor=$errorFoldColor, " +
      "selectedFoldColor=$selectedFoldColor, " +
      "enabledFoldColor=$enabledFoldColor, " +
      "defaultHelpTextColor=$defaultHelpTextColor, " +
      "errorHelpTextColor=$errorHelpTextColor" +
      ")"
}
