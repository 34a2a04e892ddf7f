/*
 * Ranking response envelope whose getLastUpdatedText turns the server's last-updated timestamp
 * into a relative Korean label. The timestamp is parsed in the device's default time zone and
 * compared with the current time, and an update suffix is appended. A null parse result falls back
 * to the raw string.
 */
package ranking

import api.envelope.ApiResponse
import api.envelope.OffsetPagination
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

data class RankingMetaDto(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String,
    @SerializedName("pagination")
    override val pagination: OffsetPagination?,
    @SerializedName("last_updated_at")
    val lastUpdatedAt: String
) : ApiResponse {
    fun getLastUpdatedText(): String =
        SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss",
            Locale.getDefault()
        ).parse(lastUpdatedAt)?.let {
            // Under one hour gives the within-an-hour label; one to 24 hours gives whole hours,
            // e.g. 3h59m gives 3; a day or more, or a future time with negative elapsed, shows the
            // date.
            val currentTimeInMills = Calendar.getInstance().timeInMillis
            (currentTimeInMills - it.time).let { elapsedTime ->
                when {
                    elapsedTime in (0L until nHour) -> "1시간 이내"
                    elapsedTime in (nHour until nDay) -> "${elapsedTime / nHour}시간 전"
                    else -> SimpleDateFormat("yyyy.MM.dd.", Locale.getDefault()).format(it)
                } + " 업데이트"
            }
        } ?: lastUpdatedAt

    companion object {
        /**
         * Milliseconds in one hour and in one day; the L suffix keeps the products Long.
         */
        const val nHour = 1000 * 60 * 60L
        const val nDay = nHour * 24L
    }
}
