/*
 * Bundles a year's three image strings with its list of award entries.
 */
package app.award

data class AnnualAwardEntity(
    val year: Int,
    val bgImage: String,
    val topImage: String,
    val bottomImage: String,
    val beautyAwardList: List<AwardEntity>

){

    /**
     * Distinct from the package's top-level AwardEntity despite sharing its name.
     */
    data class AwardEntity(
        val index: Int,
        val type: Int,
        val title: String,
    )
}
