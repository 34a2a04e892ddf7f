/*
 * Maps an ExtendedInputState to the color each part of a text field draws with, choosing from 21
 * colors fixed at construction, each defaulting to a shared palette value. The state type splits
 * errors into FilledError and TypingError, and every getter with an error variant treats both the
 * same way. Each getter is a when lookup that falls back to the base color for any state it does
 * not name, while the cursor and delete icon colors ignore state. equals, hashCode and toString
 * all cover the same 21 colors, so they have to change together when a color is added.
 */
package kr.co.valrazo.designsystem.component.textfield

import androidx.compose.ui.graphics.Color
import colors.BackgroundColors
import colors.BorderColors
import app.ui.palette.TextColors
import colors.baseBackgroundColor
import inputstate.ExtendedInputState

/**
 * @param backgroundColor 기본 배경색
 * @param disabledBackgroundColor 입력 불가 상태 배경색
 * @param borderColor 기본 테두리색
 * @param disabledBorderColor 입력 불가 상태 테두리색
 * @param focusedBorderColor 입력 가능(포커스 또는 타이핑) 상태 테두리색
 * @param errorBorderColor 에러 상태 테두리색
 * @param placeholderTextColor 초기(빈 칸) 상태 플레이스홀더 텍스트색
 * @param disabledPlaceholderTextColor 입력 불가 상태 플레이스홀더 텍스트색
 * @param textColor 입력한 텍스트색
 * @param disabledTextColor 입력 불가 상태 텍스트색
 * @param cursorColor 입력 커서색
 * @param deleteIconColor 삭제 아이콘색
 * @param helpTextColor 헬프 텍스트색
 * @param disabledHelpTextColor 입력 불가 상태 헬프 텍스트색
 * @param errorHelpTextColor 에러 상태 헬프 텍스트색
 * @param textCountTextColor 글자 수 텍스트색
 * @param disabledTextCountTextColor 입력 불가 상태 글자 수 텍스트색
 * @param errorTextCountTextColor 에러 상태 글자 수 텍스트색
 * @param filledTextCountTextColor 글자 수가 채워지는 중일 때 글자 수 텍스트색
 * @param textCountMaxTextColor 글자 수의 최대 글자수 부분 텍스트색
 * @param disabledTextCountMaxTextColor 입력 불가 상태 글자 수 최대값 텍스트
 */
class TextFieldColors(
    private val backgroundColor: Color = baseBackgroundColor,
    private val disabledBackgroundColor: Color = BackgroundColors.disabledBackgroundColor,
    private val borderColor: Color = BorderColors.borderColor,
    private val disabledBorderColor: Color = BorderColors.disabledBorderColor,
    private val focusedBorderColor: Color = BorderColors.focusedBorderColor,
    private val errorBorderColor: Color = TextColors.errorColor,
    private val placeholderTextColor: Color = TextColors.neutralColor,
    private val disabledPlaceholderTextColor: Color = TextColors.disabledColor,
    private val textColor: Color = TextColors.textColor,
    private val disabledTextColor: Color = TextColors.disabledColor,
    private val cursorColor: Color = TextColors.cursorColor,
    private val deleteIconColor: Color = TextColors.neutralColor,
    private val helpTextColor: Color = TextColors.secondaryColor,
    private val disabledHelpTextColor: Color = TextColors.disabledColor,
    private val errorHelpTextColor: Color = TextColors.errorColor,
    private val textCountTextColor: Color = TextColors.secondaryColor,
    private val disabledTextCountTextColor: Color = TextColors.disabledColor,
    private val errorTextCountTextColor: Color = TextColors.errorColor,
    private val filledTextCountTextColor: Color = TextColors.textColor,
    private val textCountMaxTextColor: Color = TextColors.secondaryColor,
    private val disabledTextCountMaxTextColor: Color = TextColors.disabledColor
) {
    // Only Disabled changes the background; both error states keep the base background.
    internal fun getBackgroundColor(
        state: ExtendedInputState
    ): Color {
        return when (state) {
            ExtendedInputState.Disabled -> disabledBackgroundColor
            else -> backgroundColor
        }
    }

    internal fun getBorderColor(
        state: ExtendedInputState
    ): Color {
        // Typing without an error uses the focused border, while TypingError is a separate
        // constant and gets the error border on the next branch.
        return when (state) {
            ExtendedInputState.Focused, ExtendedInputState.Typing -> focusedBorderColor
            // Both error states collapse onto one border color, so this class cannot draw them
            // differently; telling them apart would need another color field.
            ExtendedInputState.FilledError, ExtendedInputState.TypingError -> errorBorderColor
            // States not named above, such as Filled, reach the else branch and get the base
            // border.
            ExtendedInputState.Disabled -> disabledBorderColor
            else -> borderColor
        }
    }

    // Placeholder color depends on Disabled alone; this method does not decide whether the
    // placeholder is shown.
    internal fun getPlaceholderTextColor(
        state: ExtendedInputState
    ): Color {
        return when (state) {
            ExtendedInputState.Disabled -> disabledPlaceholderTextColor
            else -> placeholderTextColor
        }
    }

    // Typed text keeps one color in every state but Disabled, including both error states.
    internal fun getTextColor(
        state: ExtendedInputState
    ): Color {
        return when (state) {
            ExtendedInputState.Disabled -> disabledTextColor
            else -> textColor
        }
    }

    // Returns one cursor color regardless of state.
    internal fun getCursorColor(): Color {
        return cursorColor
    }

    // State-independent, and by default the same palette color as the placeholder.
    internal fun getDeleteIconColor(): Color {
        return deleteIconColor
    }

    // FilledError and TypingError share the error help color; every state outside the error pair
    // and Disabled uses helpTextColor.
    internal fun getHelpTextColor(
        state: ExtendedInputState
    ): Color {
        return when (state) {
            ExtendedInputState.FilledError, ExtendedInputState.TypingError -> errorHelpTextColor
            ExtendedInputState.Disabled -> disabledHelpTextColor
            else -> helpTextColor
        }
    }

    // The current-count part has four variants, and the filled variant defaults to the same
    // palette color as typed text.
    internal fun getTextCountTextColor(
        state: ExtendedInputState
    ): Color {
        return when (state) {
            ExtendedInputState.FilledError, ExtendedInputState.TypingError -> errorTextCountTextColor
            ExtendedInputState.Disabled -> disabledTextCountTextColor
            // Typing and Filled share filledTextCountTextColor; TypingError and FilledError are
            // different constants matched above, so the filled color never appears while an error
            // state is active.
            ExtendedInputState.Typing, ExtendedInputState.Filled -> filledTextCountTextColor
            else -> textCountTextColor
        }
    }

    // Only the maximum part of the counter; with no error variant it keeps textCountMaxTextColor
    // in both error states.
    internal fun getTextCountMaxTextColor(
        state: ExtendedInputState
    ): Color {
        return when (state) {
            ExtendedInputState.Disabled -> disabledTextCountMaxTextColor
            else -> textCountMaxTextColor
        }
    }

    // Value equality over all 21 colors, so separately built instances with the same colors
    // compare equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and other types, TextAreaColors included even with identical colors, and
        // smart-casts other so its private fields can be compared.
        if (other !is TextFieldColors) return false

        // The first mismatch returns false without checking the rest.
        if (backgroundColor != other.backgroundColor) return false
        if (disabledBackgroundColor != other.disabledBackgroundColor) return false
        if (borderColor != other.borderColor) return false
        if (disabledBorderColor != other.disabledBorderColor) return false
        if (focusedBorderColor != other.focusedBorderColor) return false
        if (errorBorderColor != other.errorBorderColor) return false
        if (placeholderTextColor != other.placeholderTextColor) return false
        if (disabledPlaceholderTextColor != other.disabledPlaceholderTextColor) return false
        if (textColor != other.textColor) return false
        if (disabledTextColor != other.disabledTextColor) return false
        if (cursorColor != other.cursorColor) return false
        if (deleteIconColor != other.deleteIconColor) return false
        if (helpTextColor != other.helpTextColor) return false
        if (disabledHelpTextColor != other.disabledHelpTextColor) return false
        if (errorHelpTextColor != other.errorHelpTextColor) return false
        if (textCountTextColor != other.textCountTextColor) return false
        if (disabledTextCountTextColor != other.disabledTextCountTextColor) return false
        if (errorTextCountTextColor != other.errorTextCountTextColor) return false
        if (filledTextCountTextColor != other.filledTextCountTextColor) return false
        if (textCountMaxTextColor != other.textCountMaxTextColor) return false
        if (disabledTextCountMaxTextColor != other.disabledTextCountMaxTextColor) return false

        return true
    }

    // Combines the colors in the same order as equals using the multiply-by-31 fold, keeping equal
    // instances on equal hashes; reordering the steps changes the result for the same colors.
    override fun hashCode(): Int {
        var result = backgroundColor.hashCode()
        result = 31 * result + disabledBackgroundColor.hashCode()
        result = 31 * result + borderColor.hashCode()
        result = 31 * result + disabledBorderColor.hashCode()
        result = 31 * result + focusedBorderColor.hashCode()
        result = 31 * result + errorBorderColor.hashCode()
        result = 31 * result + placeholderTextColor.hashCode()
        result = 31 * result + disabledPlaceholderTextColor.hashCode()
        result = 31 * result + textColor.hashCode()
        result = 31 * result + disabledTextColor.hashCode()
        result = 31 * result + cursorColor.hashCode()
        result = 31 * result + deleteIconColor.hashCode()
        result = 31 * result + helpTextColor.hashCode()
        result = 31 * result + disabledHelpTextColor.hashCode()
        result = 31 * result + errorHelpTextColor.hashCode()
        result = 31 * result + textCountTextColor.hashCode()
        result = 31 * result + disabledTextCountTextColor.hashCode()
        result = 31 * result + errorTextCountTextColor.hashCode()
        result = 31 * result + filledTextCountTextColor.hashCode()
        result = 31 * result + textCountMaxTextColor.hashCode()
        result = 31 * result + disabledTextCountMaxTextColor.hashCode()
        return result
    }

    // Lists all 21 colors in declaration order as name=value pairs.
    override fun toString(): String {
        return "HDSTextFieldColors(" +
            "backgroundColor=$backgroundColor, " +
            "disabledBackgroundColor=$disabledBackgroundColor, " +
            "borderColor=$borderColor, " +
            "disabledBorderColor=$disabledBorderColor, " +
            "focusedBorderColor=$focusedBorderColor, " +
            "errorBorderColor=$errorBorderColor, " +
            "placeholderTextColor=$placeholderTextColor, " +
            "disabledPlaceholderTextColor=$disabledPlaceholderTextColor, " +
            "textColor=$textColor, " +
            "disabledTextColor=$disabledTextColor, " +
            "cursorColor=$cursorColor, " +
            "deleteIconColor=$deleteIconColor, " +
            "helpTextColor=$helpTextColor, " +
            "disabledHelpTextColor=$disabledHelpTextColor, " +
            "errorHelpTextColor=$errorHelpTextColor, " +
            "textCountTextColor=$textCountTextColor, " +
            "disabledTextCountTextColor=$disabledTextCountTextColor, " +
            "errorTextCountTextColor=$errorTextCountTextColor, " +
            "filledTextCountTextColor=$filledTextCountTextColor, " +
            "textCountMaxTextColor=$textCountMaxTextColor, " +
            "disabledTextCountMaxTextColor=$disabledTextCountMaxTextColor" +
            ")"
    }
}
