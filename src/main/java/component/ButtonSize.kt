package component

/**
 * Button sizes of the design system, smallest to largest. Each button kind maps a size to its
 * own height, padding and typography.
 */
enum class ButtonSize {
    XS,
    S,
    M,
    L,
    XL,
}
