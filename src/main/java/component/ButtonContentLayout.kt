package component

/**
 * The label of an on/off button together with its layout: Bottom stacks the icon over the label
 * in a square button, Right puts the label beside the icon.
 */
sealed class ButtonContentLayout(private val text: String) {
    fun label(): String = text

    class Bottom(text: String) : ButtonContentLayout(text)

    class Right(text: String) : ButtonContentLayout(text)
}
