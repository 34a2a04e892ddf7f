package label

/**
 * The two weights of a selection label.
 */
enum class LabelWeight {
    BOLD,
    NORMAL,
}
