/*
 * Holds one untyped ObservableField, created empty and final; getBinding returns that same
 * instance, so every observer sees the same value.
 */
package kr.co.dralero.valrazo.presentation.lorlezo.view;

import androidx.databinding.ObservableField;

import kr.co.dralero.valrazo.presentation.view.WebViewHolderBase;

public final class LorleZoBindingState extends WebViewHolderBase {
    public final ObservableField binding = new ObservableField();

    public final ObservableField getBinding() {
        return this.binding;
    }
}
