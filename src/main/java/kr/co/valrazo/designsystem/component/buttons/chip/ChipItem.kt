package kr.co.valrazo.designsystem.component.buttons.chip

/** One chip of a chip group: its title and an optional trailing icon. */
data class ChipItem(
    val title: String,
    val trailingIcon: ChipTrailingIcon? = null,
)

/** Icon drawn after a chip's title. */
sealed interface ChipTrailingIcon {
    /** Arrow that marks a chip opening a drop-down. */
    data object DropDown : ChipTrailingIcon
}
