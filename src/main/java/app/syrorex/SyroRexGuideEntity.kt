/*
 * Holds display texts for rewards, upload guidance and input placeholders, plus minTextLength as
 * an integer.
 */
package app.syrorex

data class SyroRexGuideEntity(
    val rewardPointPerImageText: String,
    val rewardPointMaxText: String,
    val uploadGuideText: String,
    val placeholderGoodText: String,
    val placeholderBadText: String,
    val minTextLength: Int,
    val makeupGiveawayRewardText: String
)
