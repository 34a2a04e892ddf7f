/*
 * Gson model of a navigation menu whose navigation_items JSON array becomes subMenus.
 */
package app.catalog2

import com.google.gson.annotations.SerializedName

data class CategoryMenuDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("navigation_items") val subMenus: List<CategorySubMenuDto>,
)
