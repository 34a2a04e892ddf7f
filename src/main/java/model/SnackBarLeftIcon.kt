package model

/**
 * The icon at the start of a snack bar: None, or the icon of a message kind.
 */
sealed interface SnackBarLeftIcon {
    data object None : SnackBarLeftIcon

    data class Icon(val iconState: SnackBarIconState) : SnackBarLeftIcon
}
