package kr.co.dralero.valrazo.presentation.lorlezo.view;

import androidx.databinding.l_2;

import kr.co.dralero.valrazo.presentation.view.WebViewHolderBase;

public final class LorleZoBindingState extends WebViewHolderBase {
    /**
     * Final, so each holder keeps one binding for its lifetime.
     */
    public final l_2 binding = new l_2();

    public final l_2 getBinding() {
        return this.binding;
    }
}
