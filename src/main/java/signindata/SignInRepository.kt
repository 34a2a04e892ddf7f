package signindata

/**
 * Whether the optional-permission popup was already shown at sign-in, and marking it shown.
 */
interface SignInRepository {
    suspend fun load(): Boolean

    suspend fun submit()
}
