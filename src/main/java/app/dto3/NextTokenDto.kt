/*
 * Gson model holding a single next_token value, which is null when the response gives no token.
 */
package app.dto3

import com.google.gson.annotations.SerializedName

class NextTokenDto(
    @SerializedName("next_token") val nextToken: String?
)
