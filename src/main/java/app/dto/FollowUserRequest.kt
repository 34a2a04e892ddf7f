/*
 * Gson request body that sends a user id under the JSON key "followee_id".
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class FollowUserRequest(
    @SerializedName("followee_id") val followId: Int
) {
    override fun toString(): String {
        return "RequestBodyFollowUser(followId=$followId)"
    }
}
