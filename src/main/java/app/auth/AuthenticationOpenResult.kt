/*
 * Holds a callback id parsed from a JSON string by its "callbackId" key; parse creates a new Gson
 * on every call.
 */
package app.auth

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class AuthenticationOpenResult(
    @SerializedName("callbackId") val callbackId: String
) {
    companion object AuthenticationOpenResultParser {
        fun parse(param: String): AuthenticationOpenResult =
            Gson().fromJson(param, AuthenticationOpenResult::class.java)
    }
}
