/*
 * Gson-mapped record of one optional policy and whether the user agreed to it, which toModel
 * copies into an OptionalPolicyEntity.
 */
package app.dto

import app.user.OptionalPolicyEntity
import com.google.gson.annotations.SerializedName

data class OptionalPolicyDto(
    @SerializedName("id") var id: Int,
    @SerializedName("optional_policy_code") var optionalPolicyCode: String,
    @SerializedName("is_agreed") var isAgreed: Boolean
) {
    override fun toString(): String {
        return "OptionalPolicyDto(id=$id, optionalPolicyCode=$optionalPolicyCode, isAgreed=$isAgreed)"
    }

    /**
     * Returns a new entity with the same three values; no field is renamed or defaulted.
     */
    fun toModel(): OptionalPolicyEntity {
        return OptionalPolicyEntity(
            id = id,
            optionalPolicyCode = optionalPolicyCode,
            isAgreed = isAgreed
        )
    }

    companion object
}
