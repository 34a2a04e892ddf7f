/*
 * Holds one FAQ item, an id with question and answer text, defaulting to 0 and empty strings.
 */
package app.faq

data class FaqEntity(
    val id: Int = 0,
    val question: String = "",
    val answer: String = ""
        )
