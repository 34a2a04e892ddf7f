package dto

import com.google.gson.annotations.SerializedName

/** One splash image of the splash config, shown between its start and end times. */
data class SplashItem(
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("start_at") val startAt: String?,
    @SerializedName("end_at") val endAt: String?,
)
