/*
 * Gson target for review highlights: nested integer lists under the good and bad keys, each
 * possibly null.
 */
package review2

import com.google.gson.annotations.SerializedName

data class ReviewHighlightsDto(
    @SerializedName("good") val good: List<List<Int>>?,
    @SerializedName("bad") val bad: List<List<Int>>?
)
