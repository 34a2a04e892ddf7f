/*
 * Checks which permission callback LocationProvider.requestLocation calls, given the location
 * permissions granted through Robolectric's application shadow. The callback appends a label per
 * call, so the list shows both which step ran and that no other step followed.
 */
package kr.co.dralero.valrazo.presentation.location

import android.Manifest
import android.app.Application
import android.location.Location
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationProviderTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val events = mutableListOf<String>()
    private val callback = object : LocationProvider.LocationRequestCallback {
        override fun onFailure() { events += "failure" }
        override fun onRequestFinePermission() { events += "fine" }
        override fun onRequestLocationPermissions() { events += "permissions" }
        override fun onCheckSettings() { events += "settings" }
        override fun onCurrentLocation(location: Location?) { events += "current" }
        override fun onLastLocation(location: Location?) { events += "last" }
    }

    @Test
    fun withoutAnyPermissionBothAreAskedFor() {
        // Robolectric grants no permissions by default, so with neither location permission the
        // combined request is the only event.
        LocationProvider(app).requestLocation(callback)
        assertEquals(listOf("permissions"), events)
    }

    @Test
    fun withOnlyApproximateLocationThePreciseOneIsAskedFor() {
        // With only coarse location granted, just the fine permission is asked for.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        LocationProvider(app).requestLocation(callback)
        assertEquals(listOf("fine"), events)
    }
}
