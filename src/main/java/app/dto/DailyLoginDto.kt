package app.dto

import com.google.gson.annotations.SerializedName
import app.user.DailyLoginEntity
import ka.i_2
import ka.a

/**
 * 출석 체크
 */
data class DailyLoginDto (
    @SerializedName("loginDate") val loginDate: String,
    @SerializedName("dailyLoginCount") val dailyLoginCount: Int
) {
  fun daysSince(newDate: i_2): Int {
    return a(i_2.b(loginDate), newDate)
  }

  /**
   * Copies loginDate as the raw string; only daysSince converts it via i_2.b.
   */
  fun toModel() = DailyLoginEntity(loginDate = loginDate, dailyLoginCount = dailyLoginCount)
}
