package app.icon

/**
 * Line chips are outlined, Solid chips filled.
 */
enum class ChipStyle {
    Line,
    Solid,
}
