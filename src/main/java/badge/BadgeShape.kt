package badge

/**
 * DOT is a bare coloured dot without text, CIRCLE a round badge holding a number, CAPSULE a
 * pill and RECTANGLE a box with slightly rounded corners.
 */
enum class BadgeShape {
    DOT,
    CIRCLE,
    CAPSULE,
    RECTANGLE,
}
