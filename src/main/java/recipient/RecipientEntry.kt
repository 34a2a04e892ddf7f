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
)
