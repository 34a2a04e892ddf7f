/*
 * Holds the last login date as a string and a running login count, and measures day gaps from that
 * date.
 */
package app.dto

import com.google.gson.annotations.SerializedName
import app.user.DailyLoginEntity
import kotlinx.datetime.LocalDate
import kotlinx.datetime.daysUntil

/**
 * 출석 체크
 */
data class DailyLoginDto (
    @SerializedName("loginDate") val loginDate: String,
    @SerializedName("dailyLoginCount") val dailyLoginCount: Int
) {
  /**
   * LocalDate.parse throws if loginDate is not an ISO date. Otherwise this returns newDate minus
   * loginDate in days, for example 1 for the next day or a negative number when newDate is
   * earlier.
   */
  fun daysSince(newDate: LocalDate): Int {
    return LocalDate.parse(loginDate).daysUntil(newDate)
  }

  fun toModel() = DailyLoginEntity(loginDate = loginDate, dailyLoginCount = dailyLoginCount)
}
