package dto

import com.google.gson.annotations.SerializedName

/** Body of POST benefits/notice: the benefit type whose notice is asked for. */
data class BenefitNoticeRequest(
    @SerializedName("type") val type: String,
)

/** Body of POST benefits/point-info: the screen (PageType) and the point type (FixedType). */
data class PointInfoRequest(
    @SerializedName("screen_type") val screenType: String,
    @SerializedName("point_type") val pointType: String,
)

/** Body of POST benefits/screen-visible: the screen (PageType) asked about. */
data class ScreenVisibleRequest(
    @SerializedName("screen_type") val screenType: String,
)
