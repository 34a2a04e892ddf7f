package state

/**
 * States of a dropdown field: ENABLED at rest, FOCUSED while open, SELECTED once a value is picked,
 * ERROR after a failed check, DISABLED when it cannot be used.
 */
enum class DropdownState {
    ENABLED,
    FOCUSED,
    SELECTED,
    ERROR,
    DISABLED,
}
