package recipient

/**
 * One item chosen in a chip input (an ingredient in the ingredient search): its id, the label and
 * value the chip shows, the two positions the chip span copies (start, end), whether it is an
 * exclusive choice, and whether it is a valid item. An id of -1 marks an entry that matches no
 * known item.
 */
open class RecipientEntry(
    val id: Long,
    val label: CharSequence?,
    val value: String,
    val start: Long,
    val end: Long,
    val isExclusive: Boolean,
    val isValid: Boolean,
) {
    /**
     * The name a chip shows: the label, or the value when there is no label.
     */
    val displayName: String
        get() = label?.toString()?.takeIf { it.isNotEmpty() } ?: value

    companion object {
        /**
         * An entry for a known item: the contact id is the entry's id and its start, the data id
         * its end.
         */
        @JvmStatic
        fun constructTopLevelEntry(
            displayName: String?,
            displayNameSource: Int,
            destination: String?,
            destinationType: Int,
            destinationLabel: String?,
            contactId: Long,
            dataId: Long,
            thumbnailUri: android.net.Uri?,
            isValid: Boolean,
            isExclusive: Boolean,
        ): RecipientEntry = RecipientEntry(
            contactId, displayName, destination ?: "", contactId, dataId, isExclusive, isValid,
        )

        /**
         * An entry for typed text that matches no known item (id -1).
         */
        @JvmStatic
        fun fromText(text: String, isValid: Boolean): RecipientEntry =
            RecipientEntry(-1L, text, text, -1L, -1L, false, isValid)
    }
}
