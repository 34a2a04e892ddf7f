/*
 * Holds an award's period, name, type, notice, rule link and two banner images.
 */
package app.award

data class AwardMetaInfoEntity(
    val period: String,
    val ruleDetailLink: String,
    val name: String,
    val type: Int,
    val notice: String,
    val topBannerImage: String,
    val ruleBannerImage: String
)
