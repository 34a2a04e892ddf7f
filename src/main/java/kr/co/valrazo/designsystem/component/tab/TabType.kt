package kr.co.valrazo.designsystem.component.tab

/**
 * SCROLLABLE tabs keep their own width and scroll sideways; FIXED tabs share the bar width.
 */
enum class TabType {
    SCROLLABLE,
    FIXED,
}
