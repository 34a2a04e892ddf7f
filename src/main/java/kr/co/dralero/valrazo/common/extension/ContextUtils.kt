/*
 * Context extensions that read device state and act on it: a clipboard copy, a network check, the
 * always-finish-activities developer setting, ringer and do-not-disturb checks, and a one-shot
 * vibration. Each call fetches its system service or setting afresh, so nothing is cached between
 * calls. vibrateIfNotSilenced joins the two mode checks with vibrate, so it vibrates only when
 * both checks report off.
 */
package kr.co.dralero.valrazo.common.extension

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.CombinedVibration
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Settings
import logging.Logger2

fun Context.copyToClipboard(copyToClipboardString: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("", copyToClipboardString))
}

@Suppress("DEPRECATION")
val Context.isNetworkConnected: Boolean
    get() {
        // Returns false when there is no ConnectivityManager, no active network, or no
        // capabilities for that network.
        val cm = getSystemService(ConnectivityManager::class.java) ?: return false
        val activeNetwork = cm.activeNetwork ?: return false

        cm.getNetworkCapabilities(activeNetwork).run {
            if (this == null)
                return false
            // Only cellular and Wi-Fi count as connected; an active network on another transport,
            // such as Ethernet, yields false.
            if (hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                return true
        }

        return false
    }

fun Context.isAlwaysFinishActivitiesOn(): Boolean {
    return try {
        // Any nonzero value means the option is on.
        val a = Settings.Global.getInt(this.contentResolver, Settings.Global.ALWAYS_FINISH_ACTIVITIES) != 0
        return a
    } catch (e: Settings.SettingNotFoundException) {
        Logger2.d("isAlwaysFinishActivitiesOptionOn : SettingNotFoundException : ${e.message}")
        false
    } catch (e: Exception) {
        Logger2.d("isAlwaysFinishActivitiesOptionOn : Exception : ${e.message}")
        false
    }
}

fun Context.isSilentMode(): Boolean {
    val audioManager = this.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    // Only RINGER_MODE_SILENT counts; vibrate-only ringer mode returns false.
    return audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT
}

@Suppress("DEPRECATION")
fun Context.isZenModeOn(): Boolean {
    // Reads the raw zen_mode global value, where zero means do-not-disturb is off and any other
    // value counts as on.
    return Settings.Global.getInt(this.contentResolver, "zen_mode") != 0
}

/**
 * @param duration milli-seconds
 * @param amplitude default to VibrationEffect.DEFAULT_AMPLITUDE
 */
fun Context.vibrate(duration: Long = 200, amplitude: Int = VibrationEffect.DEFAULT_AMPLITUDE) {
    // API 31 and up go through VibratorManager, which plays the one-shot on all vibrators in
    // parallel.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val vibratorManager = getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
        val combinedVibration = CombinedVibration.createParallel(
            VibrationEffect.createOneShot(duration, amplitude),
        )
        vibratorManager.vibrate(combinedVibration)
    } else {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // API 26 to 30 use a VibrationEffect; below 26 only the duration is passed, so amplitude
        // is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val vibration = VibrationEffect.createOneShot(duration, amplitude)
            vibrator.vibrate(vibration)
        } else {
            vibrator.vibrate(duration)
        }
    }
}

fun Context.vibrateIfNotSilenced(duration: Long = 200, amplitude: Int = VibrationEffect.DEFAULT_AMPLITUDE) {
    // Vibrates only when neither do-not-disturb nor the silent ringer is on; vibrate-only ringer
    // mode still vibrates.
    if (!isZenModeOn() && !isSilentMode()) {
        vibrate(duration, amplitude)
    }
}
