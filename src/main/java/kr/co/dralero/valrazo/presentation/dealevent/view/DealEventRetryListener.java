/*
 * Single-method callback: onRetry takes nothing and returns nothing.
 */
package kr.co.dralero.valrazo.presentation.dealevent.view;

public interface DealEventRetryListener {

    public abstract void onRetry();
}
