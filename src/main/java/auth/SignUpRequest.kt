/*
 * Builds the sign-up request body from the status-layer SignUpRequestEntity, renaming fields to
 * the server's snake_case keys. The register type travels as its wire string, not as the enum.
 */
package auth

import app.status.SignUpRequestEntity
import com.google.gson.annotations.SerializedName

/**
 * thirdPartyUserId, encryptedPassword and userIdentityVerificationRequest are nullable, unlike
 * email and the two consent flags.
 */
data class SignUpRequest(
    @SerializedName("email")
    val email: String,
    @SerializedName("register_type")
    val registerType: String,
    @SerializedName("third_party_user_id")
    val thirdPartyUserId: String?,
    @SerializedName("encrypted_password")
    val encryptedPassword: String?,
    @SerializedName("is_marketing_info_agreed")
    val isMarketingInfoAgreed: Boolean,
    @SerializedName("is_event_benefit_agreed")
    val isEventBenefitAgreed: Boolean,
    @SerializedName("user_identity_verification_request")
    val userIdentityVerificationRequest: Int?,
) {
    companion object {
        /**
         * Converts the entity's type through RegisterType.fromEntity(...).value, so
         * StatusRegisterType.GooglePlus is sent as "googlePlus"; all other fields are copied as
         * they are.
         */
        fun fromEntity(entity: SignUpRequestEntity): SignUpRequest {
            return SignUpRequest(
                email = entity.email,
                registerType = RegisterType.fromEntity(entity.registerType).value,
                thirdPartyUserId = entity.thirdPartyUserId,
                encryptedPassword = entity.encryptedPassword,
                isMarketingInfoAgreed = entity.isMarketingInfoAgreed,
                isEventBenefitAgreed = entity.isEventBenefitAgreed,
                userIdentityVerificationRequest = entity.userIdentityVerificationRequest
            )
        }
    }
}
