package permission

/** Whether the optional-permission popup was already shown on this device. */
interface OptionalPermissionDataSource {
    suspend fun isPopupShown(): Boolean

    suspend fun markPopupShown()
}
