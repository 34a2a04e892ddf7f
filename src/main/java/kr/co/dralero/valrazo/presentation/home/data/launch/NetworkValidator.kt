package kr.co.dralero.valrazo.presentation.home.data.launch

import android.content.Context
import kr.co.dralero.valrazo.common.extension.isNetworkConnected

/**
 * Validator for checking the network connection before launch.
 *
 * Responsibilities:
 * - Check that a cellular or Wi-Fi network is connected
 * - Trigger NetworkException when it is not
 */
class NetworkValidator(
    private val context: Context
) {

    /**
     * @throws NetworkException when no network is connected
     */
    fun validate() {
        if (!context.isNetworkConnected) {
            throw NetworkException()
        }
    }

    /**
     * Exception thrown when the device has no network connection.
     */
    class NetworkException : Exception("NETWORK_NOT_CONNECTED")
}
