package model

/**
 * The action at the end of a snack bar: None, or a text button that runs onClick.
 */
sealed interface SnackBarAction {
    data object None : SnackBarAction

    data class Button(val text: String, val onClick: () -> Unit) : SnackBarAction
}
