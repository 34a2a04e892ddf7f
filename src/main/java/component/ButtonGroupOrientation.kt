package component

/**
 * How a button group lays out its buttons: side by side (Horizontal) or stacked (Vertical).
 */
enum class ButtonGroupOrientation {
    Horizontal,
    Vertical,
}
