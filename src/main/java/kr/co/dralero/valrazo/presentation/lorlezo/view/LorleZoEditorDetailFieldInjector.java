/*
 * A single static setter that assigns a LorleZoContentIntent to LorleZoEditorDetailActivity's
 * contentIntent field, overwriting any earlier value.
 */
package kr.co.dralero.valrazo.presentation.lorlezo.view;

import app.navigation.LorleZoContentIntent;

public abstract class LorleZoEditorDetailFieldInjector {
    public static void injectEditorViewModel(LorleZoEditorDetailActivity lorleZoEditorDetailActivity, LorleZoContentIntent lorleZoContentIntent) {
        lorleZoEditorDetailActivity.contentIntent = lorleZoContentIntent;
    }
}
