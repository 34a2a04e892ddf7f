package kr.co.valrazo.designsystem.component.buttons

/**
 * How the buttons under a bottom sheet are laid out: side by side or stacked.
 */
enum class ButtonArrangement {
    HORIZONTAL,
    VERTICAL,
}
