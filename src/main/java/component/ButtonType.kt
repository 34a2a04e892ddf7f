package component

/**
 * The look of an icon button: filled (SolidButton), outlined (LineButton) or on a tinted
 * container (ContainerIconButton).
 */
enum class ButtonType {
    SolidButton,
    LineButton,
    ContainerIconButton,
}
