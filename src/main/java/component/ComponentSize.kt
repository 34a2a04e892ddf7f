package component

/**
 * The two sizes of a text button.
 */
enum class ComponentSize {
    S,
    M,
}
