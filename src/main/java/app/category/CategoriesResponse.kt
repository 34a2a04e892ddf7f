/*
 * Carries the two category lists of a response, read by Gson from the categories and
 * extra_categories keys, each defaulting to empty.
 */
package app.category

import app.telvivex.DailySpecialsCategory
import com.google.gson.annotations.SerializedName

data class CategoriesResponse(
    @SerializedName("categories")
    val categories: List<DailySpecialsCategory> = emptyList(),
    @SerializedName("extra_categories")
    val extraCategories: List<DailySpecialsCategory> = emptyList()
)
