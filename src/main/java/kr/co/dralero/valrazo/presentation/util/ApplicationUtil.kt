package kr.co.dralero.valrazo.presentation.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's identity (package, version name and code, set by ValraZo.onCreate) and the device
 * facts the requests send along (scale, device description, locale).
 */
@Singleton
class ApplicationUtil @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    private var packageName: String = context.packageName
    private var versionName: String = ""
    private var versionCode: Int = 0

    val applicationId: String
        get() = packageName

    val localeCode: String
        get() = Locale.getDefault().toLanguageTag()

    fun setPackageName(packageName: String) {
        this.packageName = packageName
    }

    fun setVersionName(versionName: String) {
        this.versionName = versionName
    }

    fun setVersionCode(versionCode: Int) {
        this.versionCode = versionCode
    }

    fun versionName(): String = versionName

    fun versionCode(): Int = versionCode

    fun getAppVersion(): Int = versionCode

    fun getPackageInfo(): String = packageName

    fun getDeviceScale(): Float = context.resources.displayMetrics.density

    /** "Android 15 (35) / Google Pixel 8 / app 10.21.3 (532)" */
    fun getDeviceInfo(): String =
        "Android ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT}) / ${Build.MANUFACTURER} ${Build.MODEL} / app $versionName ($versionCode)"

    fun deviceInfo(): String = getDeviceInfo()

    /**
     * First run: takes version name and code from the installed package where they are not set
     * yet.
     */
    fun initialize() {
        try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            if (versionName.isEmpty()) versionName = info.versionName.orEmpty()
            @Suppress("DEPRECATION")
            if (versionCode == 0) versionCode = info.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            // Our own package is always installed; nothing to take over otherwise.
        }
    }
}
