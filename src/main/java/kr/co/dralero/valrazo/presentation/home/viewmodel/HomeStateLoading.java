/*
 * UiIntent with no data, held in one static INSTANCE and compared by reference.
 */
package kr.co.dralero.valrazo.presentation.home.viewmodel;

import app.bridge.UiIntent;

public final class HomeStateLoading implements UiIntent {
    public static final HomeStateLoading INSTANCE = new HomeStateLoading();
}
