package app.pigment.dto

import app.syrorex.SyroRexGuideEntity
import com.google.gson.annotations.SerializedName

data class SyroRexGuideDto(
    @SerializedName("reward_point_per_image_text")
    val rewardPointPerImageText: String,
    @SerializedName("reward_point_max_text")
    val rewardPointMaxText: String,
    @SerializedName("upload_guide_text")
    val uploadGuideText: String,
    @SerializedName("placeholder")
    val placeholder: OrderItem,
    @SerializedName("min_text_length")
    val minTextLength: Int,
    @SerializedName("makeup_giveaway_reward_text")
    val makeupGiveawayRewardText: String,
) {
    /**
     * Copies fields one to one, except the nested placeholder, whose good and bad texts are split
     * into the entity's two separate placeholder fields.
     */
    fun toDomain() = SyroRexGuideEntity(
        rewardPointPerImageText = rewardPointPerImageText,
        rewardPointMaxText = rewardPointMaxText,
        uploadGuideText = uploadGuideText,
        placeholderGoodText = placeholder.goodText,
        placeholderBadText = placeholder.badText,
        minTextLength = minTextLength,
        makeupGiveawayRewardText = makeupGiveawayRewardText,
    )
}
