package state

/**
 * Look of a form field (the sign-in dropdown): its text and accent colours follow the state.
 * DEFAULT is empty, FOCUSED is being edited, FILLED holds a value, ERROR and SUCCESS show the
 * field's message, DISABLED takes no input.
 */
enum class FieldState {
    DEFAULT,
    FOCUSED,
    FILLED,
    ERROR,
    SUCCESS,
    DISABLED,
}
