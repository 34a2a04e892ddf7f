/*
 * Holds one filter option's name and value and whether it is checked.
 */
package review3

data class FilterInfo(
    val isChecked: Boolean,
    val name: String,
    val value: String
)
