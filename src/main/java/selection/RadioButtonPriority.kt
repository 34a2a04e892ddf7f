package selection

/**
 * PRIMARY rectangle radio buttons mark the selection with the accent colour, SECONDARY ones with
 * the primary text colour.
 */
enum class RadioButtonPriority {
    PRIMARY,
    SECONDARY,
}
