/*
 * Gson model of a scrapped item that uses snake_case JSON keys; toScrapItem copies all nine fields
 * into a LorleZoScrapEntity unchanged.
 */
package app.lorlezo

import app.scrap.LorleZoScrapEntity
import com.google.gson.annotations.SerializedName

data class LorleZoScrapDto(
    @SerializedName("id")
    var id: Int,
    @SerializedName("title")
    var title: String,
    @SerializedName("image_url")
    var imageUrl: String,
    @SerializedName("type")
    var type: String,
    @SerializedName("time")
    var time: String,
    @SerializedName("like_count")
    var likeCount: Int,
    @SerializedName("comment_count")
    var commentCount: Int,
    @SerializedName("scrap_count")
    var scrapCount: Int,
    @SerializedName("view_count")
    var viewCount: Int
) {
    /**
     * The arguments are positional and must stay in the order of LorleZoScrapEntity's
     * constructor parameters.
     */
    fun toScrapItem(): LorleZoScrapEntity {
        // type and time stay strings and the counters stay Ints; no field is parsed or converted
        // on the way.
        return LorleZoScrapEntity(id, title, imageUrl, type, time, likeCount, commentCount, scrapCount, viewCount)
    }
}
