/*
 * Single no-argument callback that implementers receive through onDataReady.
 */
package kr.co.dralero.valrazo.presentation.main.view;

public interface MainActivityCallback {
    void onDataReady();
}
