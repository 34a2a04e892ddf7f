/*
 * Listens for app visibility changes and records the time whenever the app goes to the background.
 * When the app returns, it sends a logged-in user to the main tab screen if the time away is
 * longer than a remote-config number of minutes.
 */
package app.lifecycle

import android.app.Activity
import app.navigation.MainTabIntentFactory
import javax.inject.Inject
import javax.inject.Singleton
import kr.co.dralero.valrazo.domain.user.usecase.ObserveUserPreferenceUseCase
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager

@Singleton
class SessionTimeoutListener @Inject constructor() : ActivityLifecycleTracker.VisibilityListener {

    /**
     * While this is Long.MAX_VALUE, now minus it is negative, so no redirect can happen until a
     * background time is recorded.
     */
    private var lastBackgroundTime = Long.MAX_VALUE // 백그라운드 진입 시간
    @Inject
    lateinit var mainIntent: MainTabIntentFactory

    @Inject
    lateinit var getUserUseCase: ObserveUserPreferenceUseCase

    override fun onForeground(activity: Activity) {
        redirectIfSessionExpired(activity)
    }

    override fun onBackground(activity: Activity) {
        recordBackgroundTime()
    }

    fun redirectIfSessionExpired(activity: Activity) {
        if (!isLoggedIn()) return
        val now = System.currentTimeMillis()
        val diff = now - lastBackgroundTime
        // Example: a config value of 30 gives 1,800,000 ms; 31 minutes away redirects, but exactly
        // 30 minutes does not, because the test is strict.
        if (diff > (RemoteConfigManager.getGoToHomeTimeMin() * 60_000)) {
            activity.startActivity(mainIntent.createIntent(activity, null, null, false))
        }
    }

    fun recordBackgroundTime() {
        lastBackgroundTime = System.currentTimeMillis()
    }

    fun resetBackgroundTime() {
        lastBackgroundTime = Long.MAX_VALUE
    }

    /**
     * Logged in means observeUserPreference returned a non-null value.
     */
    fun isLoggedIn() = getUserUseCase.observeUserPreference() != null
}
