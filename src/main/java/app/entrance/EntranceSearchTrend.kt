/*
 * Holds one classification of search trends with its ranked keywords and landing links.
 */
package app.entrance

data class EntranceSearchTrend(
    val classification: String,
    val keywords: List<Keyword>
) {
    data class Keyword(
        val rank: Int,
        val keyword: String,
        val landingLink: String
    )
}
