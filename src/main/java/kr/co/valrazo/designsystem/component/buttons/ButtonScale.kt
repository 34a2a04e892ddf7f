package kr.co.valrazo.designsystem.component.buttons

/**
 * The button sizes a bottom sheet's button group can take.
 */
enum class ButtonScale {
    M,
    L,
    XL,
}
