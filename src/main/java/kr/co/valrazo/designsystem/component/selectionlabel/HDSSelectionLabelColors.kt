/*
 * Maps a label state to one of three text colors, each defaulting to the shared text palette.
 */
package kr.co.valrazo.designsystem.component.selectionlabel

import androidx.compose.ui.graphics.Color
import label.LabelState
import app.ui.palette.TextColors

data class HDSSelectionLabelColors(
    val enabledTextColor: Color = TextColors.primary(),
    val disabledTextColor: Color = TextColors.disabled(),
    val readOnlyTextColor: Color = TextColors.readOnly()
) {
    fun textColorFor(state: LabelState): Color {
        // Every state other than ENABLED and READONLY falls to the disabled color.
        return when (state) {
            LabelState.ENABLED -> enabledTextColor
            LabelState.READONLY -> readOnlyTextColor
            else -> disabledTextColor
        }
    }
}
