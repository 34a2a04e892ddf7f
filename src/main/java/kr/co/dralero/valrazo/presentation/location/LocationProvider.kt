package kr.co.dralero.valrazo.presentation.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.CancellationTokenSource
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The device location for the web screens that ask for it (events, deals, shopping). The screen
 * hands over its Play-services clients, then either asks once ([requestLocation]: permission,
 * settings, current location, falling back to the last known one) or checks the settings and
 * follows updates ([checkLocationSettings], [requestLocationUpdates]).
 */
class LocationProvider @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    interface LocationCallback {
        fun onLocationResult(locationResult: LocationResult)
    }

    interface SettingsCallback {
        fun onSuccess()
        fun onFailure(e: Exception)
    }

    interface LocationRequestCallback {
        /** Neither a current nor a last known location could be had. */
        fun onFailure()

        /** Only the approximate location is granted; the precise one must be asked for. */
        fun onRequestFinePermission()

        /** No location permission at all. */
        fun onRequestLocationPermissions()

        /** Location settings are off or not precise enough; the screen asks to change them. */
        fun onCheckSettings()

        fun onCurrentLocation(location: Location?)

        fun onLastLocation(location: Location?)
    }

    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var settingsClient: SettingsClient? = null
    private var locationCallback: LocationCallback? = null
    private var lastRequest: LocationRequestCallback? = null

    private val locationRequest: LocationRequest =
        LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, UPDATE_INTERVAL_MS).build()

    private val updatesCallback = object : com.google.android.gms.location.LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            locationCallback?.onLocationResult(result)
        }
    }

    fun setFusedLocationProviderClient(client: FusedLocationProviderClient) {
        fusedLocationClient = client
    }

    fun setSettingsClient(client: SettingsClient) {
        settingsClient = client
    }

    fun setLocationCallback(callback: LocationCallback) {
        locationCallback = callback
    }

    fun hasLocationPermission(): Boolean = isGranted(Manifest.permission.ACCESS_FINE_LOCATION) ||
        isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)

    fun checkLocationSettings(callback: SettingsCallback) {
        val client = settingsClient ?: return
        val request = LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build()
        client.checkLocationSettings(request)
            .addOnSuccessListener { callback.onSuccess() }
            .addOnFailureListener { callback.onFailure(it) }
    }

    /** Starts delivering updates to the [LocationCallback]; without permission nothing starts. */
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates() {
        val client = fusedLocationClient ?: return
        if (!hasLocationPermission()) return
        client.requestLocationUpdates(locationRequest, updatesCallback, Looper.getMainLooper())
    }

    fun removeLocationUpdates() {
        fusedLocationClient?.removeLocationUpdates(updatesCallback)
    }

    @SuppressLint("MissingPermission")
    fun requestLocation(callback: LocationRequestCallback) {
        lastRequest = callback
        val fineGranted = isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
        val coarseGranted = isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
        if (!fineGranted && !coarseGranted) {
            callback.onRequestLocationPermissions()
            return
        }
        if (!fineGranted) {
            callback.onRequestFinePermission()
            return
        }
        checkLocationSettings(object : SettingsCallback {
            override fun onSuccess() {
                fetchCurrentLocation(callback)
            }

            override fun onFailure(e: Exception) {
                callback.onCheckSettings()
            }
        })
    }

    /** Asks again with the callback of the last [requestLocation] (after a permission or settings change). */
    fun retry() {
        lastRequest?.let { requestLocation(it) }
    }

    @SuppressLint("MissingPermission")
    private fun fetchCurrentLocation(callback: LocationRequestCallback) {
        val client = fusedLocationClient ?: return callback.onFailure()
        client.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, CancellationTokenSource().token)
            .addOnSuccessListener { location ->
                if (location != null) callback.onCurrentLocation(location) else fetchLastLocation(callback)
            }
            .addOnFailureListener { fetchLastLocation(callback) }
    }

    @SuppressLint("MissingPermission")
    private fun fetchLastLocation(callback: LocationRequestCallback) {
        val client = fusedLocationClient ?: return callback.onFailure()
        client.lastLocation
            .addOnSuccessListener { location ->
                if (location != null) callback.onLastLocation(location) else callback.onFailure()
            }
            .addOnFailureListener { callback.onFailure() }
    }

    private fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    companion object {
        private const val UPDATE_INTERVAL_MS = 10_000L
    }
}
