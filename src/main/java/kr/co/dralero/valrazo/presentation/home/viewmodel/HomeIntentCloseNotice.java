/*
 * Memberless UiAction shared as INSTANCE; it does not override equals, so matching is by identity.
 */
package kr.co.dralero.valrazo.presentation.home.viewmodel;

import app.bridge.UiAction;

public final class HomeIntentCloseNotice implements UiAction {
    public static final HomeIntentCloseNotice INSTANCE = new HomeIntentCloseNotice();
}
