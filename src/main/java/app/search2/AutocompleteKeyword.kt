package app.search2

import com.google.gson.annotations.SerializedName

/**
 * One ingredient-name suggestion for a partly typed keyword.
 */
data class AutocompleteKeyword(
    @SerializedName("keyword") val keyword: String,
)
