/*
 * Gson request body for a nickname check; userIndex may be null.
 */
package app.signin

import com.google.gson.annotations.SerializedName

data class NicknameCheckRequest(
    @SerializedName("nickName")
    val nickName: String,
    @SerializedName("userIndex")
    val userIndex: String?
)
