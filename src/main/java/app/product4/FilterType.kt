package app.product4

/**
 * How a product filter chip behaves: UNIQUE ("unique_chip") allows one choice, TRIGGER
 * ("trigger_chip") opens a selection; NONE for any other type.
 */
enum class FilterType {
    UNIQUE,
    TRIGGER,
    NONE,
}
