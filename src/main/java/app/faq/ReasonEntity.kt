/*
 * Pairs an id with the display text of one option, with defaults for no-argument construction.
 */
package app.faq

data class ReasonEntity(
    val id: Int = 0,
    val displayOption: String = ""
)
