/*
 * UiIntent with no fields, exposed as a shared INSTANCE and compared by identity.
 */
package kr.co.dralero.valrazo.presentation.home.viewmodel;

import app.bridge.UiIntent;

public final class HomeStateContent implements UiIntent {
    public static final HomeStateContent INSTANCE = new HomeStateContent();
}
