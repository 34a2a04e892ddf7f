/*
 * Holds a notice title and descriptions whose bold span is kept apart from the tag-free display
 * text.
 */
package app.mission

data class StarterMissionNotice(
    val title: String,
    val descriptions: List<Description>
) {
    data class Description(
        val text: String,
        val boldText: String?
    ) {
        companion object {
            /**
             * Both calls read the raw text, so "Earn <b>5</b> pts" gives text "Earn 5 pts" and
             * boldText "5".
             */
            fun from(text: String): Description = Description(removeBoldTags(text), extractBoldText(text))

            // Text inside the first <b>...</b> pair, or null when there is none.
            fun extractBoldText(text: String): String? {
                // The dot does not match line breaks, so a bold span crossing a newline gives
                // null.
                val regex = Regex("<b>(.*?)</b>")
                return regex.find(text)?.groupValues?.get(1)
            }

            /**
             * Strips every tag, even unpaired ones.
             */
            fun removeBoldTags(text: String): String =
                text.replace("<b>", "").replace("</b>", "")
        }
    }
}
