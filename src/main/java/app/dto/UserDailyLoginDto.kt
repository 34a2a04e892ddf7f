/*
 * Pairs a user id with its daily login data and converts lists of these to and from JSON, using a
 * new Gson instance per call.
 */
package app.dto

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class UserDailyLoginDto (
    @SerializedName("user_id") val userId: String,
    @SerializedName("dailyLogin") val dailyLogin: DailyLoginDto
) {
    override fun toString(): String {
        return "UserDailyLoginDto(userId=$userId, dailyLogin=$dailyLogin)"
    }

    companion object {
        fun parseList(json: String): List<UserDailyLoginDto> {
            return try {
                val gson = Gson()
                // The anonymous TypeToken subclass keeps the List element type, which erasure
                // would otherwise lose.
                val listType = object : TypeToken<List<UserDailyLoginDto>>() {}.type
                gson.fromJson(json, listType)
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
        }

        fun toJson2(dto: List<UserDailyLoginDto>): String {
            val gson = Gson()
            return gson.toJson(dto)
        }
    }
}
