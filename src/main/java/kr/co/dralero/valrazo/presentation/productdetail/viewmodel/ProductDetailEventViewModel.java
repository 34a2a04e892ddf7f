/*
 * Signals a bare event: emit() puts Unit into eventLiveData, and event and getEvent() return that
 * same object typed as LiveData for observers.
 */
package kr.co.dralero.valrazo.presentation.productdetail.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import base.LoadingViewModel;
import kotlin.Unit;

public final class ProductDetailEventViewModel extends LoadingViewModel {
    public final MutableLiveData eventLiveData;
    public final LiveData event;

    public ProductDetailEventViewModel() {
        MutableLiveData liveData = new MutableLiveData();
        eventLiveData = liveData;
        event = liveData;
    }

    public final LiveData getEvent() {
        return this.event;
    }

    public final void emit() {
        // setValue has to run on the main thread; each call notifies active observers even though
        // the value is always Unit.
        this.eventLiveData.setValue(Unit.INSTANCE);
    }
}
