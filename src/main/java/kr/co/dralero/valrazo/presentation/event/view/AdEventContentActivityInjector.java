/*
 * HiltAdEventContentActivity.inject() casts its component to this and passes itself here.
 */
package kr.co.dralero.valrazo.presentation.event.view;

public interface AdEventContentActivityInjector {
    void injectAdEventContentActivity(AdEventContentActivity activity);
}
