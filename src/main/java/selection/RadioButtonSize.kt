package selection

/**
 * Heights of a rectangle radio button, smallest to largest.
 */
enum class RadioButtonSize {
    M,
    L,
    XL,
}
