package app.dto2

import com.google.gson.annotations.SerializedName

/**
 * The category label of a similar-colour product: its name and how the label is drawn.
 */
data class SimilarColorProductCategoryDto(
    @SerializedName("name")
    val name: String,
    @SerializedName("style")
    val style: SimilarColorProductCategoryStyleDto
)
