/*
 * Carries sign-up input; email and encryptedPassword are var, so they can be replaced after
 * construction.
 */
package app.status

data class SignUpRequestEntity(
    var email: String,
    val thirdPartyUserId: String?,
    val registerType: RegisterType,
    var encryptedPassword: String?,
    val isMarketingInfoAgreed: Boolean,
    val isEventBenefitAgreed: Boolean,
    val userIdentityVerificationRequest: Int
)
