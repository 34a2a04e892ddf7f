/*
 * Maps an InputStatus to the color each part of a text area draws with, choosing from 21 colors
 * fixed at construction. Each constructor argument defaults to a shared palette value, so callers
 * override only the colors they want to change. Each getter is a plain lookup: a when over the
 * state picks the disabled, error, focused or filled variant and falls back to the base color for
 * any state it does not name. The cursor and delete icon colors ignore state. equals, hashCode and
 * toString each walk the same 21 colors, so a newly added color has to be added to all three to
 * keep them consistent.
 */
package kr.co.valrazo.designsystem.component.textfield

import androidx.compose.ui.graphics.Color
import colors.BackgroundColors
import colors.BorderColors
import app.ui.palette.TextColors
import colors.baseBackgroundColor
import inputstate.InputStatus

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
class TextAreaColors(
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
    // Only Disabled changes the background; every other state, Error and Focused included, keeps
    // the base background.
    internal fun getBackgroundColor(
        state: InputStatus
    ): Color {
        return when (state) {
            InputStatus.Disabled -> disabledBackgroundColor
            else -> backgroundColor
        }
    }

    internal fun getBorderColor(
        state: InputStatus
    ): Color {
        // Focused and Typing share one border color, so the border looks the same whether the area
        // only has focus or is being typed into.
        return when (state) {
            InputStatus.Focused, InputStatus.Typing -> focusedBorderColor
            // The default for errorBorderColor comes from TextColors.errorColor rather than from
            // BorderColors, so the error border matches the error help text by default.
            InputStatus.Error -> errorBorderColor
            // Any state not named above, such as Filled, reaches the else branch and gets the base
            // border.
            InputStatus.Disabled -> disabledBorderColor
            else -> borderColor
        }
    }

    // Only Disabled has its own placeholder color; this method does not decide whether the
    // placeholder is shown at all.
    internal fun getPlaceholderTextColor(
        state: InputStatus
    ): Color {
        return when (state) {
            InputStatus.Disabled -> disabledPlaceholderTextColor
            else -> placeholderTextColor
        }
    }

    // Typed text keeps one color in every state except Disabled, so in Error this class recolors
    // the border, help text and counter but not the text itself.
    internal fun getTextColor(
        state: InputStatus
    ): Color {
        return when (state) {
            InputStatus.Disabled -> disabledTextColor
            else -> textColor
        }
    }

    // The same cursor color is returned for every state; there is no disabled or error variant to
    // select.
    internal fun getCursorColor(): Color {
        return cursorColor
    }

    // Also state-independent; by default it shares TextColors.neutralColor with the placeholder.
    internal fun getDeleteIconColor(): Color {
        return deleteIconColor
    }

    // Help text has three variants: error, disabled, and the base color for everything else, so
    // Focused, Typing and Filled never change it.
    internal fun getHelpTextColor(
        state: InputStatus
    ): Color {
        return when (state) {
            InputStatus.Error -> errorHelpTextColor
            InputStatus.Disabled -> disabledHelpTextColor
            else -> helpTextColor
        }
    }

    // The current-count part of the counter has four variants. Typing and Filled share
    // filledTextCountTextColor, which defaults to the same palette color as typed text, while
    // states such as Focused use textCountTextColor.
    internal fun getTextCountTextColor(
        state: InputStatus
    ): Color {
        return when (state) {
            // Error is a single constant distinct from Typing and Filled, so an errored counter
            // always shows the error color and never the filled color.
            InputStatus.Error -> errorTextCountTextColor
            InputStatus.Disabled -> disabledTextCountTextColor
            InputStatus.Typing, InputStatus.Filled -> filledTextCountTextColor
            else -> textCountTextColor
        }
    }

    // Colors only the maximum part of the counter and has no error or filled variant, so in Error
    // only the part colored by getTextCountTextColor changes.
    internal fun getTextCountMaxTextColor(
        state: InputStatus
    ): Color {
        return when (state) {
            InputStatus.Disabled -> disabledTextCountMaxTextColor
            else -> textCountMaxTextColor
        }
    }

    // Structural equality over all 21 colors, so two separately built instances with identical
    // colors compare equal even though this is not a data class.
    override fun equals(other: Any?): Boolean {
        // The identity check skips every field comparison when both references point to the same
        // object.
        if (this === other) return true
        // The is check also rejects null and smart-casts other, which lets the private fields of
        // the other instance be read below; a TextFieldColors with the same colors is still not
        // equal.
        if (other !is TextAreaColors) return false

        // Comparisons stop at the first color that differs.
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

        // Reached only when all 21 colors match.
        return true
    }

    // Folds the colors in the same order as equals, each step multiplying by 31 and adding the
    // next hash, so equal instances always hash equally. Order matters: if the first two colors
    // hashed to 1 and 2, two steps give 31*1+2=33, while swapping them gives 31*2+1=63. Int
    // overflow wraps silently.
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

    // Prints all 21 colors in declaration order as name=value pairs, which helps to see which
    // color differs when two instances are not equal.
    override fun toString(): String {
        return "HDSTextAreaColors(" +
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
