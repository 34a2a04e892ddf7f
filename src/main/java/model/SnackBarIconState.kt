package model

import androidx.compose.ui.graphics.Color
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon

/**
 * The kinds of snack bar message with the icon and tint each shows: a mint check for success, a
 * red caution mark for an error, a white info mark for a notice.
 */
enum class SnackBarIconState(val icon: HdsIcon, val tint: Color) {
    Success(HdsIcon.GeneralIcon.SuccessSolid, Color(0xFF19D7D2)),
    Error(HdsIcon.GeneralIcon.CautionSolid, Color(0xFFFF5555)),
    Info(HdsIcon.GeneralIcon.InfoFill, Color(0xFFFFFFFF)),
}
