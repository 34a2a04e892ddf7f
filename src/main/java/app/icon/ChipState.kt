package app.icon

/**
 * Enabled and Selected chips take clicks; Disabled ones are greyed out and don't.
 */
enum class ChipState {
    Enabled,
    Selected,
    Disabled,
}
