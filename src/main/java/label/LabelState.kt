package label

/**
 * States of a selection label: ENABLED draws primary text, DISABLED and READONLY their own greys.
 */
enum class LabelState {
    ENABLED,
    DISABLED,
    READONLY,
}
