/*
 * Single-method contract taking an ApplyEventActivity for its implementer to fill.
 */
package kr.co.dralero.valrazo.presentation.event.view;

public interface ApplyEventActivityInjector {
    void injectApplyEventActivity(ApplyEventActivity activity);
}
