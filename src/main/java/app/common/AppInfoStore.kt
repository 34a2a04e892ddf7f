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

    /** Stores the id this install was registered under (kept across a preference reset on sign-out). */
    fun setApplicationId(context: Context, applicationId: String) {
        getPreferences(context).edit().putString(KEY_APPLICATION_ID, applicationId).apply()
    }

    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    fun getVersionCode(context: Context): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
}
