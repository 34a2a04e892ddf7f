package app.common

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.pm.PackageInfoCompat

/** The app's own preferences and install facts. */
object AppInfoStore {

    private const val KEY_APPLICATION_ID = "applicationId"

    /** The app's default preferences file. */
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /** The id this install was registered under; empty before registration. */
    fun getApplicationId(context: Context): String =
        getPreferences(context).getString(KEY_APPLICATION_ID, "") ?: ""

    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    fun getVersionCode(context: Context): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
}
