/*
 * Stateless UiAction available as INSTANCE; Object's identity-based equals applies.
 */
package kr.co.dralero.valrazo.presentation.home.viewmodel;

import app.bridge.UiAction;

public final class HomeIntentRetry implements UiAction {
    public static final HomeIntentRetry INSTANCE = new HomeIntentRetry();
}
