/*
 * Builds the URL that the authentication web page loads. The base comes from remote config under
 * authentication_web_url, and user, session, app version, platform and device parameters are
 * appended in that order.
 */
package kr.co.dralero.valrazo.presentation.authentication

import android.net.Uri
import androidx.lifecycle.ViewModel
import config.ConfigurationProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.user.usecase.ObserveUserPreferenceUseCase
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager

@HiltViewModel
class AuthenticationViewModel @Inject constructor(
    private val configurationProvider: ConfigurationProvider,
    private val userUseCase: ObserveUserPreferenceUseCase
) : ViewModel() {

    /**
     * Returns an empty string when no URL is configured. User and session ids are added only when
     * present, e.g.
     * "url?valrazo_user_id=u&valrazo_app_version=v&valrazo_platform=android&valrazo_device_id=d".
     */
    fun buildAuthenticationUrl(): String {
        return getAuthenticationWebUrl()?.let { url ->
            Uri.parse(url).buildUpon().run {
                // The user id is added only when observeUserPreference returns a user, and the
                // session id only when that user also has one. The version, platform and device
                // parameters are always appended.
                userUseCase.observeUserPreference()?.also { user ->
                    appendQueryParameter("valrazo_user_id", user.userId)
                    user.sessionId?.also { session ->
                        appendQueryParameter("valrazo_session_id", session)
                    }
                }
                appendQueryParameter("valrazo_app_version", configurationProvider.getVersionName())
                appendQueryParameter("valrazo_platform", "android")
                appendQueryParameter("valrazo_device_id", configurationProvider.getDeviceId())
                toString()
            }
        }.orEmpty()
    }

    fun getAuthenticationWebUrl(): String? {
        return RemoteConfigManager.getStringOrNull("authentication_web_url")
    }
}
