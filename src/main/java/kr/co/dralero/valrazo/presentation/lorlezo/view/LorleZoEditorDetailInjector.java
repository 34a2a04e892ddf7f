package kr.co.dralero.valrazo.presentation.lorlezo.view;

/**
 * Implemented by the object that v() returns in LorleZoEditorDetailActivityBase.
 */
public interface LorleZoEditorDetailInjector {
    void injectEditorDetail(LorleZoEditorDetailActivity lorleZoEditorDetailActivity);
}
