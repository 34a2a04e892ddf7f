package kr.co.valrazo.designsystem.component.tab

/**
 * One tab of HDSTabGroup: its text, an optional highlight label drawn above it (primary tabs only)
 * and whether a red dot badge follows the text.
 */
data class TabItem(
    val text: String,
    val label: String = "",
    val showBadge: Boolean = false,
)
