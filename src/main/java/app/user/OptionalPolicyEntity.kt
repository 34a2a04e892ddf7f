/*
 * One optional policy together with the user's agreement to it.
 */
package app.user

data class OptionalPolicyEntity(
    val id: Int,
    val optionalPolicyCode: String,
    val isAgreed: Boolean
) {

    /**
     * Both flags are computed once, by exact code match, and only say which policy this is,
     * independent of isAgreed.
     */
    val isMarketingInfoAgreed: Boolean = optionalPolicyCode == "is_marketing_info_agreed"

    val isPersonalInfoAgreed: Boolean = optionalPolicyCode == "is_personal_info_agreed"

    companion object

}
