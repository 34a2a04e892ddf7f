package badge

/**
 * Badge sizes; HDSBadgeSizes gives each one its diameter or height.
 */
enum class BadgeSize {
    XS,
    S,
    M,
    L,
}
