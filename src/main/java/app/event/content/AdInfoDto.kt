/*
 * Wire pair of ad and creative ids. toRequest copies both ids into EventEntity.AdInfoEntity, and
 * equality covers both ids.
 */
package app.event.content

import app.category.model.EventEntity
import com.google.gson.annotations.SerializedName

class AdInfoDto(
    @SerializedName("ad_id") private val adId: Int,
    @SerializedName("creative_id") private val creativeId: Int
) {
    fun getAdId(): Int = adId

    fun getCreativeId(): Int = creativeId

    fun toRequest(): EventEntity.AdInfoEntity = EventEntity.AdInfoEntity(
        adId = adId,
        creativeId = creativeId
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdInfoDto) return false

        if (adId != other.adId) return false
        if (creativeId != other.creativeId) return false

        return true
    }

    /**
     * Folds the two ids with 31. For example, adId 5 and creativeId 7 give 31*5+7 = 162.
     */
    override fun hashCode(): Int {
        var result = adId
        result = 31 * result + creativeId
        return result
    }

    override fun toString(): String {
        return "AdInfoDto(adId=$adId, creativeId=$creativeId)"
    }
}
