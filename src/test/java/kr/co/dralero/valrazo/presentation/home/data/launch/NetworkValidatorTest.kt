/*
 * Runs NetworkValidator.validate against the active network's capabilities, as set through
 * Robolectric's ConnectivityManager shadow. With no transport type the validator must throw
 * NetworkException; with Wi-Fi it must return without throwing.
 */
package kr.co.dralero.valrazo.presentation.home.data.launch

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class NetworkValidatorTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test(expected = NetworkValidator.NetworkException::class)
    fun noTransportThrows() {
        val cm = context.getSystemService(ConnectivityManager::class.java)!!
        // A newly created capabilities object carries no transport types, so this case covers the
        // empty set.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
        NetworkValidator(context).validate()
    }

    @Test
    fun wifiPasses() {
        val cm = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
        // Passing means only that validate returns; nothing it returns is checked.
        NetworkValidator(context).validate()
    }
}
