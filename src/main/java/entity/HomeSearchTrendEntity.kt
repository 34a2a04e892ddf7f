package entity

/**
 * One search-trend keyword of the home and search-entrance trend boards. The list comes in rank
 * order within each classification (the tab it is shown under); landingLink is where a tap goes.
 */
data class HomeSearchTrendEntity(
    val keyword: String,
    val classification: String,
    val landingLink: String,
)
