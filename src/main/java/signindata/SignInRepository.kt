package signindata

import permission.OptionalPermissionDataSource

/**
 * Whether the optional-permission popup was already shown at sign-in, and marking it shown: the
 * sign-in side's names for the device's optional-permission popup flag.
 */
interface SignInRepository : OptionalPermissionDataSource {
    suspend fun load(): Boolean = isPopupShown()

    suspend fun submit() = markPopupShown()
}
