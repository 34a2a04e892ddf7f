package network.dto

import app.home.entity.HomeInfo
import app.telvivex.CompanyDto
import app.ui.listener.Badge
import com.google.gson.annotations.SerializedName

/** The home screen's information as GET home/info serves it (fields as [HomeInfo] names them). */
data class HomeInfoDto(
    @SerializedName("header_info") val headerInfo: HeaderInfoDto,
    @SerializedName("badge") val badge: String?,
    @SerializedName("subtitle") val subtitle: String?,
) {
    data class HeaderInfoDto(
        @SerializedName("code") val code: CompanyDto,
    )

    /** An unknown badge code becomes null (Badge.fromValue); a missing subtitle an empty one. */
    fun toEntity(): HomeInfo = HomeInfo(
        headerInfo = HomeInfo.HeaderInfo(code = headerInfo.code.toDomain()),
        badge = badge?.let { Badge.fromValue(it) },
        subtitle = subtitle.orEmpty(),
    )
}
