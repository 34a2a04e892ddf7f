/*
 * Holds one CompositeDisposable; release clears it, which disposes the current subscriptions but
 * leaves it usable for new ones.
 */
package kr.co.dralero.valrazo.presentation.view;

import io.reactivex.disposables.CompositeDisposable;

public abstract class WebViewHolderBase {
    public final CompositeDisposable dispatcher = new CompositeDisposable();

    public void release() {
        this.dispatcher.clear();
    }
}
