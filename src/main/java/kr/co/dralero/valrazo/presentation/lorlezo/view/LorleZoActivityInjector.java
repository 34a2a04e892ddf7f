package kr.co.dralero.valrazo.presentation.lorlezo.view;

/**
 * Implemented by the object that v() returns in LorleZoActivityBase.
 */
public interface LorleZoActivityInjector {
    void injectLorleZoActivity(LorleZoActivity lorleZoActivity);
}
