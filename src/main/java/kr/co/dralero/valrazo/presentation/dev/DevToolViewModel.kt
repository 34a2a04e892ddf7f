/*
 * Holds three developer-tool switches as LiveData, reading them from injected getter objects and
 * writing them through matching setter objects. refresh reloads all three, and each setter writes
 * one preference and then publishes that switch again by reading it back. The activity-name and
 * overlay-log switches report true only when the stored flag is on and the app may draw overlays,
 * so a stored true without permission shows as false.
 */
package kr.co.dralero.valrazo.presentation.dev

import dagger.hilt.android.lifecycle.HiltViewModel


import android.content.Context
import android.provider.Settings
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import devtool.DevToolActivityNamePrefs
import devtool.DevToolLogPrefs
import devtool.DevToolOverrides
import devtool.DevToolProductDetailPrefs
import devtool.DevToolSwitches
import devtool.DevToolToggles
import javax.inject.Inject

@HiltViewModel
internal class DevToolViewModel @Inject constructor(
    private val getProductDetailDevToolUseCase: DevToolToggles,
    private val updateProductDetailDevToolUseCase: DevToolProductDetailPrefs,
    private val getActivityNameDevToolUseCase: DevToolOverrides,
    private val updateActivityNameDevToolUseCase: DevToolActivityNamePrefs,
    private val getLogDevToolUseCase: DevToolSwitches,
    private val updateLogDevToolUseCase: DevToolLogPrefs,
    @ApplicationContext private val applicationContext: Context,
) : ViewModel() {

    /**
     * The mutable holder stays private, and observers get the read-only LiveData declared next to
     * it.
     */
    private val _productDetailDevToolEnabledLiveData = MutableLiveData<Boolean>()
    val productDetailDevToolEnabledLiveData: LiveData<Boolean> = _productDetailDevToolEnabledLiveData

    private val _activityNameDevToolEnabledLiveData = MutableLiveData<Boolean>()
    val activityNameDevToolEnabledLiveData: LiveData<Boolean> = _activityNameDevToolEnabledLiveData

    private val _overlayLogDevToolEnabledLiveData = MutableLiveData<Boolean>()
    val overlayLogDevToolEnabledLiveData: LiveData<Boolean> = _overlayLogDevToolEnabledLiveData

    fun refresh() {
        // postValue works from any thread, and if several posts arrive before the main thread
        // runs, only the last value is kept.
        _productDetailDevToolEnabledLiveData.postValue(getProductDetailDevToolUseCase.isEnabled())
        _activityNameDevToolEnabledLiveData.postValue(
            getActivityNameDevToolUseCase.isEnabled() &&
                Settings.canDrawOverlays(applicationContext),
        )
        _overlayLogDevToolEnabledLiveData.postValue(
            getLogDevToolUseCase.isEnabled() &&
                Settings.canDrawOverlays(applicationContext),
        )
    }

    fun setProductDetailEnabled(enabled: Boolean) {
        updateProductDetailDevToolUseCase.setProductDetailEnabled(enabled)
        // Reads the value back instead of posting enabled, so the LiveData shows what the store
        // actually holds.
        _productDetailDevToolEnabledLiveData.postValue(getProductDetailDevToolUseCase.isEnabled())
    }

    fun setActivityNameEnabled(enabled: Boolean) {
        // Example: enabled=true without overlay permission stores true but posts false, because
        // canDrawOverlays returns false.
        updateActivityNameDevToolUseCase.setActivityNameEnabled(enabled)
        _activityNameDevToolEnabledLiveData.postValue(
            getActivityNameDevToolUseCase.isEnabled() &&
                Settings.canDrawOverlays(applicationContext),
        )
    }

    fun setOverlayLogEnabled(enabled: Boolean) {
        // Follows the same rule as setActivityNameEnabled: the stored flag is read back and
        // combined with the overlay permission check.
        updateLogDevToolUseCase.setLogEnabled(enabled)
        _overlayLogDevToolEnabledLiveData.postValue(
            getLogDevToolUseCase.isEnabled() &&
                Settings.canDrawOverlays(applicationContext),
        )
    }
}
