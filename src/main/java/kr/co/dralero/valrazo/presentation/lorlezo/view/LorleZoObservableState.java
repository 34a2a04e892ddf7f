/*
 * Bindable screen flags plus a counter. Each getter returns the same final observable, so a
 * binding follows later set calls rather than a snapshot.
 */
package kr.co.dralero.valrazo.presentation.lorlezo.view;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import kr.co.dralero.valrazo.presentation.view.WebViewHolderBase;

public class LorleZoObservableState extends WebViewHolderBase {
    public final ObservableBoolean isLoading = new ObservableBoolean(false);
    /**
     * Starts true, as does isVisible, while isLoading and isEmpty start false.
     */
    public final ObservableBoolean isSubmitEnabled = new ObservableBoolean(true);
    public final ObservableBoolean isVisible = new ObservableBoolean(true);
    public final ObservableBoolean isEmpty = new ObservableBoolean(false);
    /**
     * No initial value is given, so the count starts at 0.
     */
    public final ObservableInt count = new ObservableInt();

    public final ObservableInt getCount() {
        return this.count;
    }

    public final ObservableBoolean getEmpty() {
        return this.isEmpty;
    }

    public final ObservableBoolean getLoading() {
        return this.isLoading;
    }

    public final ObservableBoolean getSubmitEnabled() {
        return this.isSubmitEnabled;
    }

    public final ObservableBoolean getVisible() {
        return this.isVisible;
    }
}
