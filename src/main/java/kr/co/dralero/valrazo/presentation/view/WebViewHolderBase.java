package kr.co.dralero.valrazo.presentation.view;

import f9.a_2;

public abstract class WebViewHolderBase {
    public final a_2 dispatcher = new a_2();

    /**
     * The dispatcher is final, so release always acts on the instance created with this holder.
     */
    public void release() {
        this.dispatcher.d();
    }
}
