package component

/**
 * Primary is the filled, emphasized button of a group, Secondary the quieter one.
 */
enum class ButtonPriority {
    Primary,
    Secondary,
}
