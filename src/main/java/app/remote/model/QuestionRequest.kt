/*
 * Request body for submitting an inquiry: title, body, chosen category id, reply email, device
 * info and the personal-info consent flag.
 */
package app.remote.model

import com.google.gson.annotations.SerializedName

data class QuestionRequest(
    @SerializedName("title")
    val title: String,
    @SerializedName("body")
    val body: String,
    @SerializedName("selected_category_id")
    val categoryId: Int,
    @SerializedName("reply_email")
    val email: String,
    @SerializedName("device_info")
    val deviceInfo: String,
    @SerializedName("is_personal_info_agreed")
    val isPersonalInfoAgreed: Boolean,
)
