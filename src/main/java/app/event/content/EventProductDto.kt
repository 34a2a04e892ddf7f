/*
 * Product attached to an event: its index, a required brand and an image string.
 */
package app.event.content

import app.brand.model.BrandDto
import com.google.gson.annotations.SerializedName

data class EventProductDto(
  @SerializedName("index") val index: Int,
  @SerializedName("brand") val brand: BrandDto,
  @SerializedName("image") val image: String,
)
