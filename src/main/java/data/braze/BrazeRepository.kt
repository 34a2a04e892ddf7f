package data.braze

/**
 * The Braze user the SDK reports events for.
 */
interface BrazeRepository {
    /** The external id of the Braze user the SDK currently holds, or null before changeUser. */
    suspend fun fetchUser(userId: String): String?

    /** Makes userId the Braze user from now on. */
    suspend fun setUserId(userId: String)
}
