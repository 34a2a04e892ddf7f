package model

import app.status.RegisterType
import app.status.SignUpRequestEntity

/**
 * The sign-up form as the steps of SignUpActivity fill it in: each step's view model copies its own
 * fields into the data of the step before (account input, terms, phone verification), and the
 * result is sent as one sign-up request. The register type and registration key (the third-party
 * user id) are set last, from the sign-up screen's register info.
 */
data class SignUpData(
    val email: String? = null,
    val password: String? = null,
    val isMarketingInfoAgreed: Boolean = false,
    val isEventBenefitAgreed: Boolean = false,
    val userIdentityVerificationRequest: Int = Int.MIN_VALUE,
    val registrationKey: String? = null,
    val registerType: RegisterType? = null,
) {
    /**
     * The request for the filled-in form. An e-mail and a register type are required: a form
     * without them throws IllegalStateException.
     */
    fun toRequest(): SignUpRequestEntity = SignUpRequestEntity(
        email = checkNotNull(email) { "sign-up e-mail is missing" },
        thirdPartyUserId = registrationKey,
        registerType = checkNotNull(registerType) { "sign-up register type is missing" },
        encryptedPassword = password,
        isMarketingInfoAgreed = isMarketingInfoAgreed,
        isEventBenefitAgreed = isEventBenefitAgreed,
        userIdentityVerificationRequest = userIdentityVerificationRequest,
    )
}
