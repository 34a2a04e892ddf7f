package label

/**
 * The two text sizes of a selection label.
 */
enum class LabelSize {
    M,
    S,
}
