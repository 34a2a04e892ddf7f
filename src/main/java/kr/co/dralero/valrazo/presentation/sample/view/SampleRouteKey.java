/*
 * Stateless ViewEvent marker; without an equals override, instances compare by identity with
 * INSTANCE.
 */
package kr.co.dralero.valrazo.presentation.sample.view;

import app.bridge.ViewEvent;

public final class SampleRouteKey implements ViewEvent {
    public static final SampleRouteKey INSTANCE = new SampleRouteKey();
}
