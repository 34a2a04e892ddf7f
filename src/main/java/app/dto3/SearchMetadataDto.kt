package app.dto3

import app.product4.SearchMetadataEntity
import com.google.gson.annotations.SerializedName

data class SearchMetadataDto(
    @SerializedName("totalResultCount") val totalResultCount: Int,
    @SerializedName("highlightRegexp") val highlightRegexp: String,
    @SerializedName("isSuggested") val isSuggested: Boolean,
    @SerializedName("title") val title: String? = null
) {

    /**
     * Fields are copied one to one. highlightRegexp stays an uncompiled string.
     */
    fun toDomain(): SearchMetadataEntity {
        return SearchMetadataEntity(
            totalResultCount = totalResultCount,
            highlightRegexp = highlightRegexp,
            isSuggested = isSuggested,
            title = title
        )
    }

}
