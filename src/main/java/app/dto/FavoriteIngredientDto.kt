/*
 * Maps one favorite ingredient record from the API into a FavoriteIngredientEntity. Most fields
 * are strings and are kept as sent. Only allergy and twenty change shape along the way: these
 * string flags become booleans, and every other field, including the nullable ones, is copied as
 * is.
 */
package app.dto

import com.google.gson.annotations.SerializedName
import app.user.FavoriteIngredientEntity

data class FavoriteIngredientDto(
  @SerializedName("id") val id: Int,
  @SerializedName("korean") val korean: String,
  @SerializedName("english") val english: String,
  @SerializedName("ewg") val ewg: String,
  @SerializedName("ewg_data_availability") val ewgDataAvailability: String?,
  @SerializedName("ewg_data_availability_text") val ewgDataAvailabilityText: String?,
  @SerializedName("purpose") val purpose: String,
  @SerializedName("limitation") val limitation: String,
  @SerializedName("forbidden") val forbidden: String?,
  @SerializedName("allergy") val allergy: String,
  @SerializedName("twenty") val twenty: String,
  @SerializedName("twenty_detail") val twentyDetail: String,
  @SerializedName("skin_type") val skinType: String,
  @SerializedName("cosmedical") val cosmedical: String,
  @SerializedName("skin_remark_g") val skinRemarkG: String,
  @SerializedName("skin_remark_b") val skinRemarkB: String,
) {
  /**
   * allergy and twenty count as true only when the string is exactly "1". Any other value, such as
   * "0" or "Y", maps to false. The nullable fields ewgDataAvailability, ewgDataAvailabilityText
   * and forbidden pass null through unchanged.
   */
  fun toModel(): FavoriteIngredientEntity {
    return FavoriteIngredientEntity(
      id = id,
      korean = korean,
      english = english,
      ewg = ewg,
      ewgDataAvailability = ewgDataAvailability,
      ewgDataAvailabilityText = ewgDataAvailabilityText,
      purpose = purpose,
      limitation = limitation,
      forbidden = forbidden,
      isAllergy = allergy == "1",
      isTwenty = twenty == "1",
      twentyDetail = twentyDetail,
      skinType = skinType,
      cosmedical = cosmedical,
      skinRemarkG = skinRemarkG,
      skinRemarkB = skinRemarkB,
    )
  }
}
