package kr.co.valrazo.designsystem.component.dialog

/**
 * Whether a dialog kept in a screen's state is up, and with which content.
 */
sealed class DialogStatus {
    data object Hidden : DialogStatus()

    data class Show(val content: DialogContent) : DialogStatus()
}
