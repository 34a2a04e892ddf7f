/*
 * Closed set of update-check outcomes: a newer version code, or the current status and version
 * code.
 */
package app.product.model

sealed class UpdateAvailability {
    data class Available(val newVersionCode: Int) : UpdateAvailability()
    data class NotAvailable(
        val updateAvailability: Int,
        val versionCode: Int,
    ) : UpdateAvailability()
}
