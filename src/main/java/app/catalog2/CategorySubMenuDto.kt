/*
 * Gson model of one menu entry, tied to its group by navigation_group_id, with the ui_type string
 * decoded into an enum.
 */
package app.catalog2

import com.google.gson.annotations.SerializedName

data class CategorySubMenuDto(
    @SerializedName("id") val id: Int,
    @SerializedName("landing_link") val deepLink: String,
    @SerializedName("ui_type") val type: UiType,
    @SerializedName("name") val name: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("navigation_group_id") val parentId: Int,
) {
    /**
     * Only "header" and "plain_text" are mapped to constants.
     */
    enum class UiType {
        @SerializedName("header") HEADER,
        @SerializedName("plain_text") PLAIN_TEXT,
    }
}
