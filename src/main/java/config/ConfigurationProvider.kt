package config

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import device.DeviceUtil
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.util.ApplicationUtil

/**
 * The app and device facts that requests and web pages carry: the app's version name (as
 * ValraZo.onCreate set it on [ApplicationUtil]) and the device id.
 */
class ConfigurationProvider @Inject constructor(
    @ApplicationContext private val context: Context,
    private val applicationUtil: ApplicationUtil,
) {
    fun getVersionName(): String = applicationUtil.versionName()

    fun getDeviceId(): String = DeviceUtil.getDeviceId(context)
}
