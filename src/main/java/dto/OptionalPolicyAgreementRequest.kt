package dto

import com.google.gson.annotations.SerializedName

/** Body of PUT users/me/optional-policies/{code}: agree to or withdraw from one optional policy. */
data class OptionalPolicyAgreementRequest(
    @SerializedName("optional_policy_code") val optionalPolicyCode: String,
    @SerializedName("is_agreed") val isAgreed: Boolean,
)
