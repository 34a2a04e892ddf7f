package textinput

import androidx.compose.ui.graphics.Color
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon

/**
 * What goes before the title of a text input label: nothing, or an icon (tinted when [tint] is
 * given).
 */
sealed interface TextInputLabelType {
    data object Empty : TextInputLabelType

    data class Icon(val icon: HdsIcon, val tint: Color? = null) : TextInputLabelType
}
