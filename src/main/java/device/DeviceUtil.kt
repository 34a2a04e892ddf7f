package device

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.util.UUID
import java.util.concurrent.Executors

/**
 * Identifiers of this installation for logs and requests: an app-made device id kept in the
 * preferences (made once, at [init] or first use), the Android id, and the advertising id.
 */
object DeviceUtil {

    private const val PREFS = "device_util"
    private const val KEY_DEVICE_ID = "device_id"

    private val adIdExecutor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun init(context: Context) {
        getDeviceId(context)
    }

    /** The installation's id: a random UUID made on first use and kept until the app data is cleared. */
    @JvmStatic
    @Synchronized
    fun getDeviceId(context: Context): String {
        val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs.getString(KEY_DEVICE_ID, null)?.let { return it }
        val id = UUID.randomUUID().toString()
        prefs.edit().putString(KEY_DEVICE_ID, id).apply()
        return id
    }

    /** Puts back an id read before (the sign-out preference reset keeps the installation's id). */
    @JvmStatic
    @Synchronized
    fun setDeviceId(context: Context, deviceId: String) {
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit().putString(KEY_DEVICE_ID, deviceId).apply()
    }

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * Reads the advertising id off the main thread and hands it (null when unavailable) and the
     * limit-ad-tracking flag to [callback] on the main thread.
     */
    @JvmStatic
    fun requestAdId(context: Context, callback: (adid: String?, isLimitAdTrackingEnabled: Boolean) -> Unit) {
        val appContext = context.applicationContext
        val main = Handler(Looper.getMainLooper())
        adIdExecutor.execute {
            val info = try {
                AdvertisingIdClient.getAdvertisingIdInfo(appContext)
            } catch (e: Exception) {
                null
            }
            val adid = info?.id
            val limited = info?.isLimitAdTrackingEnabled ?: false
            main.post { callback(adid, limited) }
        }
    }
}
