/*
 * Models filter options as a sealed hierarchy of a price range, a chip group or a single chip.
 * Each type derives its own selection state from its data.
 */
package app.entrance

sealed interface FilterItem {
    val id: String
    val name: String
    val isSelected: Boolean

    data class Price(
        override val id: String,
        override val name: String,
        val min: Int,
        val max: Int,
        val selectedMin: Int = min,
        val selectedMax: Int = max
    ) : FilterItem {
        /**
         * The selected bounds default to min and max, so a new Price starts unselected. It counts
         * as selected once either bound moves off its limit.
         */
        val isMinChanged: Boolean
            get() = min != selectedMin
        val isMaxChanged: Boolean
            get() = max != selectedMax
        override val isSelected: Boolean
            get() = isMinChanged || isMaxChanged
    }

    data class Chips(
        override val id: String,
        override val name: String,
        val chips: List<Chip>
    ) : FilterItem {
        /**
         * A group is selected when at least one chip is, so an empty chip list yields false.
         */
        override val isSelected: Boolean
            get() = chips.any { it.isSelected }
    }

    data class Chip(
        override val id: String,
        override val name: String,
        override val isSelected: Boolean = false
    ): FilterItem
}
