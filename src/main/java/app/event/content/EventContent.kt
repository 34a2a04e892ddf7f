/*
 * Holds the full event detail parsed by Gson, with nested category, brand, options and counters,
 * and adds two helpers over its time fields. Both helpers multiply startTime and endTime by 1000
 * first, so those fields are treated as seconds and then formatted or compared as milliseconds.
 */
package app.event.content

import app.brand.model.BrandDto
import app.common.DateFormatter
import com.google.gson.annotations.SerializedName

data class EventContent(
  @SerializedName("index") val index: Int,
  @SerializedName("coverImage") val coverImage: String,
  @SerializedName("category") val category: EventCategoryDto,
  @SerializedName("subcategory") val subcategory: EventCategoryDto,
  @SerializedName("startTime") val startTime: Long,
  @SerializedName("endTime") val endTime: Long,
  @SerializedName("type") val type: EventType,
  @SerializedName("status") val status: EventStatus,
  @SerializedName("title") val title: String,
  @SerializedName("content") val content: String?,
  @SerializedName("contentUrl") val contentUrl: String?,
  @SerializedName("noReply") val noReply: Boolean,
  @SerializedName("brand") val brand: BrandDto?,
  @SerializedName("isWished") val isWished: Boolean,
  @SerializedName("options") val options: List<EventOption>,
  @SerializedName("viewCount") val viewCount: Int,
  @SerializedName("wishCount") val wishCount: Int,
  @SerializedName("commentCount") val commentCount: Int,
  @SerializedName("optionTitle") val optionTitle: String?,
  @SerializedName("applyButtonTitle") val applyButtonTitle: String?,
  @SerializedName("ad_info") val adInfo: AdInfoDto? = null,
) {
  fun formatPeriod(): String {
    return DateFormatter.formatDateRange(startTime * 1000, endTime * 1000)
  }

  /**
   * Returns true only when the end time in milliseconds is strictly earlier than the given time.
   * For endTime 100 and fromTimeInMillis 100000 the delta is 0, so the result is false.
   */
  fun isEndedBefore(fromTimeInMillis: Long): Boolean {
    val deltaTime = (endTime * 1000) - fromTimeInMillis

    return deltaTime < 0
  }
}
