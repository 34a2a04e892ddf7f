package kr.co.dralero.valrazo.presentation.lorlezo.view;

/**
 * Implemented by the object that v() returns in LorleZoContentActivityBase.
 */
public interface LorleZoContentInjector {
    void injectLorleZoContent(LorleZoContentActivity lorleZoContentActivity);
}
