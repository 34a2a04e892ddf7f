/*
 * Single- or multi-line text mode; MultiLine without maxLines allows up to Int.MAX_VALUE lines.
 */
package app.model.size

sealed interface LineMode {
    data object SingleLine : LineMode

    data class MultiLine(val maxLines: Int = Int.MAX_VALUE) : LineMode
}
