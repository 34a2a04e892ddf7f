package badge

/**
 * Badge colours: each hue comes as DEEP (strong container, white text) and LIGHT (pale container,
 * strong text). HDSBadgeColors maps each entry to its container and text colour.
 */
enum class BadgeColor {
    DEEP_RED,
    LIGHT_RED,
    DEEP_GRAY,
    LIGHT_GRAY,
    DEEP_YELLOW,
    LIGHT_YELLOW,
    DEEP_PURPLE,
    LIGHT_PURPLE,
    DEEP_MINT,
    LIGHT_MINT,
}
