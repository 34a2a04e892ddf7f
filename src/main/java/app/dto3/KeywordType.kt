/*
 * Keyword kinds that Gson writes and reads as the strings name and alias.
 */
package app.dto3

import com.google.gson.annotations.SerializedName

enum class KeywordType {
    @SerializedName("name") NAME,
    @SerializedName("alias") ALIAS
}
