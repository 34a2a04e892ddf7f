/*
 * Carries an award with an optional theme and colors, while its images and children are untyped
 * lists.
 */
package app.award

data class AwardHomeEntity(
    val id: Int,
    val name: String,
    val depth: Int,
    val uiMode: Theme?,
    val bgColorHex: String?,
    val bgBannerColorHex: String?,
    val awardImages: List<*>,
    val children: List<*>
){

}
