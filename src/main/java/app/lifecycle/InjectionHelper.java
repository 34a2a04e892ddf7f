/*
 * Static setters that write a use case and an intent factory straight into a
 * SessionTimeoutListener's fields. Each call overwrites whatever value that field held before.
 */
package app.lifecycle;

import kr.co.dralero.valrazo.domain.user.usecase.ObserveUserPreferenceUseCase;

import app.navigation.MainTabIntentFactory;

public abstract class InjectionHelper {
    public static void injectUseCase(SessionTimeoutListener sessionTimeoutListener, ObserveUserPreferenceUseCase observeUserPreferenceUseCase) {
        sessionTimeoutListener.getUserUseCase = observeUserPreferenceUseCase;
    }

    public static void injectRepository(SessionTimeoutListener sessionTimeoutListener, MainTabIntentFactory mainTabIntentFactory) {
        sessionTimeoutListener.mainIntent = mainTabIntentFactory;
    }
}
