package app.icon

/**
 * A Default chip is a plain toggle; a Trigger chip opens something (a sheet or a menu) and shows
 * a down arrow after its text.
 */
enum class ChipVariant {
    Default,
    Trigger,
}
