package selection

/**
 * The state of a selectable region.
 */
enum class SelectionState {
    /**
     * Each constant is one combination of the enabled and selected flags.
     */
    UNSELECTED,
    SELECTED,
    DISABLED_UNSELECTED,
    DISABLED_SELECTED;

    /**
     * `true` if this region can be selected,
     * `false` otherwise.
     */
    val isEnabled
        get() = setOf(SELECTED, UNSELECTED).contains(this)

    /**
     * `true` if this region is currently selected,
     * `false` otherwise.
     */
    val isSelected
        get() = setOf(SELECTED, DISABLED_SELECTED).contains(this)

    companion object {
        // Inverse of isEnabled and isSelected: each flag pair maps to exactly one state, e.g.
        // (false, true) gives DISABLED_SELECTED.
        fun fromEnabledAndSelected(
            enabled: Boolean,
            selected: Boolean
        ): SelectionState =
            when {
                enabled && selected -> SELECTED
                enabled && !selected -> UNSELECTED
                !enabled && selected -> DISABLED_SELECTED
                else -> DISABLED_UNSELECTED
            }
    }
}
