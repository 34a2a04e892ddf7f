/*
 * Stateless ViewEvent marker; every use shares the one INSTANCE below.
 */
package kr.co.dralero.valrazo.presentation.sample.view.homesamplesection;

import app.bridge.ViewEvent;

public final class HomeSampleSectionEmptyKey implements ViewEvent {
    public static final HomeSampleSectionEmptyKey INSTANCE = new HomeSampleSectionEmptyKey();
}
