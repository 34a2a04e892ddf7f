/*
 * Pairs a list of CheckRalvoTiaEntity results with the Pagination state for that list.
 */
package color.check

data class CheckColorCosmeticsResponse(
    val checkRalvoTiaEntities: List<CheckRalvoTiaEntity>,
    val pagination: Pagination
)
