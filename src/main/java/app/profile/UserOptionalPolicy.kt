/*
 * Optional policy agreement state; new instances default to loading and are stamped with the
 * current time.
 */
package app.profile

data class UserOptionalPolicy(
    val id: Int,
    val optionalPolicyCode: String,
    val isAgreed: Boolean,
    val isLoading: Boolean = true,
    val timeStamp: Long = System.currentTimeMillis(),
)
