/*
 * Maps an OptionalPolicyEntity to a UserOptionalPolicy marked as loaded; the timestamp defaults to
 * the current time.
 */
package app.profile

import app.user.OptionalPolicyEntity

internal fun OptionalPolicyEntity.toUserOptionalPolicy(
    timeStamp: Long = System.currentTimeMillis(),
): UserOptionalPolicy {
    return UserOptionalPolicy(
        id = this.id,
        optionalPolicyCode = this.optionalPolicyCode,
        isAgreed = this.isAgreed,
        isLoading = false,
        timeStamp = timeStamp
    )
}
