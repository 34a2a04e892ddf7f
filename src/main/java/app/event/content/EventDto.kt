/*
 * Holds an event summary parsed by Gson and maps it to EventEntity. Several keys also accept a
 * snake_case alternate, so either style fills the same field. The mapping passes startTime and
 * endTime through unchanged and does not carry over title, timerLabel or product.
 */
package app.event.content

import app.category.model.EventEntity
import com.google.gson.annotations.SerializedName

data class EventDto(
  @SerializedName(value = "index", alternate = ["id"]) val index: Int,
  @SerializedName(value = "coverImage", alternate = ["cover_image"]) val coverImage: String,
  @SerializedName("title") val title: String?,
  @SerializedName("category") val category: EventCategoryDto,
  @SerializedName(value = "subcategory", alternate = ["sub_category"]) val subcategory: EventCategoryDto,
  @SerializedName("timer_label") val timerLabel: String?,
  @SerializedName(value = "startTime", alternate = ["start_time"]) val startTime: Long,
  @SerializedName(value = "endTime", alternate = ["end_time"]) val endTime: Long,
  @SerializedName("type") val type: EventType,
  @SerializedName("status") var status: EventStatus,
  @SerializedName("product") val product: EventProductDto?,
  @SerializedName("ad_info") val adInfo: AdInfoDto?,
  @SerializedName("banner_info") val bannerInfo: BannerInfoDto?,
) {
  /**
   * The top-level category becomes mainCategory and the subcategory becomes category. Null ad and
   * banner info stay null.
   */
  fun toEntity(): EventEntity {
    return EventEntity(
      id = index,
      imageUrl = coverImage,
      status = status.toEntity(),
      type = type.toEntity(),
      mainCategory = category.toEntity(),
      category = subcategory.toEntity(),
      startTime = startTime,
      endTime = endTime,
      adInfo = adInfo?.toRequest(),
      bannerInfo = bannerInfo?.toDomain(),
    )
  }
}
