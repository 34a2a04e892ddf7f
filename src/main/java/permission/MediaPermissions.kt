package permission

import android.Manifest
import android.os.Build

/** The permission that reads the user's photos on this Android version. */
object MediaPermissions {
    @JvmStatic
    fun storagePermission(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
}
