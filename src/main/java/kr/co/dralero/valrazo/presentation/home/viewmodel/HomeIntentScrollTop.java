/*
 * UiAction with no data, reached through INSTANCE and matched by reference equality.
 */
package kr.co.dralero.valrazo.presentation.home.viewmodel;

import app.bridge.UiAction;

public final class HomeIntentScrollTop implements UiAction {
    public static final HomeIntentScrollTop INSTANCE = new HomeIntentScrollTop();
}
