package app.common

/**
 * Review list orders. [value] is the key sent to the server ("time" is the legacy name of the
 * newest-first order), [displayName] the label the sort sheet shows.
 */
enum class SortOrder(val value: String, val displayName: String) {
    USEFUL("useful", "유용한순"),
    TIME_LEGACY("time", "최신순"),
    DESC_USEFUL("useful_desc", "유용한순");

    companion object {
        fun defaultOrder(): SortOrder = USEFUL

        /** The orders a user can pick in the sort sheet. */
        fun selectableOrders(): List<SortOrder> = listOf(USEFUL, TIME_LEGACY)

        fun fromValue(value: String?): SortOrder? = entries.firstOrNull { it.value == value }
    }
}
