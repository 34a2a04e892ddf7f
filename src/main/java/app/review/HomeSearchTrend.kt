/*
 * Holds one ranked search keyword with its classification and landing link.
 */
package app.review

data class HomeSearchTrend(
    val rank: Int,
    val keyword: String,
    val classification: String,
    val landingLink: String
)
