/*
 * Gson-mapped category choice with a second category id and name, a third category id and optional
 * review topic ids.
 */
package app.review

import com.google.gson.annotations.SerializedName

data class ProductExploreResult(
    @SerializedName("second_category") var secondCategoryId: Int,
    @SerializedName("second_category_name") var secondCategoryTitle: String,
    @SerializedName("third_category") var thirdCategoryId: Int,
    @SerializedName("review_topic") var reviewTopics: List<Int>?
)
