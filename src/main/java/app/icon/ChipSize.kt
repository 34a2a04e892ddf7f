package app.icon

/**
 * Chip sizes; ChipSizes gives each one its height and padding.
 */
enum class ChipSize {
    S,
    M,
    L,
}
