/*
 * Keyword read by Gson from the keys keywordIndex and keyword into index and name.
 */
package compare.dto

import com.google.gson.annotations.SerializedName

data class KeywordDto(
    @SerializedName("keywordIndex") val index: Int,
    @SerializedName("keyword") val name: String
)
