package component

/**
 * Where an on/off button puts its label relative to the icon: Right of it or Bottom under it.
 */
enum class ButtonContentLayout {
    Right,
    Bottom,
}
