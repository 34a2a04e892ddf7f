/*
 * Child inquiry category, also a QuestionCategory, holding only id and name.
 */
package app.remote.model

import com.google.gson.annotations.SerializedName

data class QuestionSubCategory(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    override val name: String,
) : QuestionCategory
