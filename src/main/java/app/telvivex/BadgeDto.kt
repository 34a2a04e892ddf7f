package app.telvivex

import app.catalog.BadgeEntity
import com.google.gson.annotations.SerializedName

/**
 * One badge of the shop's badge list; the domain keeps only its code.
 */
data class BadgeDto(
    @SerializedName("code") val code: String,
) {
    fun toDomain(): BadgeEntity = code
}
