/*
 * Top-level inquiry category that implements QuestionCategory through name and holds its child
 * subcategories.
 */
package app.remote.model

import com.google.gson.annotations.SerializedName

data class QuestionCategoryInfo(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    override val name: String,
    @SerializedName("child_category_list")
    val subCategories: List<QuestionSubCategory>,
) : QuestionCategory
