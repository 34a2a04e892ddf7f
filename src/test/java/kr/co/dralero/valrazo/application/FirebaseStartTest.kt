package kr.co.dralero.valrazo.application

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Firebase starts as on a device: the manifest's FirebaseInitProvider creates the default app from the
 * google-services values before the application, and the manifest's settings keep every collection
 * off, so no report, settings fetch or token registration leaves the device.
 */
@RunWith(AppStartTestRunner::class)
class FirebaseStartTest {

    @Test
    fun firebaseStartsFromTheManifestWithCollectionOff() {
        val firebase = FirebaseApp.getInstance()

        assertFalse(firebase.isDataCollectionDefaultEnabled)
        assertFalse(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
        assertFalse(FirebaseMessaging.getInstance().isAutoInitEnabled)
    }
}
