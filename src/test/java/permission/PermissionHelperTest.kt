/*
 * Calls PermissionHelper.requestPermission against Robolectric's permission state and records each
 * callback call as a string in events. With CAMERA granted, only onGranted runs. Without it, the
 * permission name is handed to the callback's requestPermission.
 */
package permission

import android.Manifest
import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionHelperTest {

    /**
     * JUnit makes a new test instance per test, so each test gets its own activity and an empty
     * events list.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = mutableListOf<String>()
    private val callback = object : PermissionHelper.Callback {
        override fun onGranted() {
            events += "granted"
        }

        override fun requestPermission(permission: String?) {
            events += "request $permission"
        }
    }

    @Test
    fun grantedPermissionIsReportedNotRequested() {
        // The grant goes on the shadow application before the helper is built and asked.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        val helper = PermissionHelper(activity, Manifest.permission.CAMERA, 1).also { it.callback = callback }
        helper.requestPermission()
        assertEquals(listOf("granted"), events)
    }

    @Test
    fun missingPermissionIsHandedToTheCallback() {
        // No grant is made here, so Robolectric reports CAMERA as denied.
        val helper = PermissionHelper(activity, Manifest.permission.CAMERA, 1).also { it.callback = callback }
        helper.requestPermission()
        assertEquals(listOf("request ${Manifest.permission.CAMERA}"), events)
    }
}
