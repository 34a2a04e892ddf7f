package kr.co.dralero.valrazo.presentation.productdetail.viewmodel;

import androidx.lifecycle.g0_2;
import androidx.lifecycle.l0_2;
import base.LoadingViewModel;
import kotlin.Unit;

/**
 * Both fields hold the same object. emit writes through eventLiveData, and observers read through
 * event.
 */
public final class ProductDetailEventViewModel extends LoadingViewModel {
    public final l0_2 eventLiveData;
    public final g0_2 event;

    public ProductDetailEventViewModel() {
        l0_2 liveData = new l0_2();
        eventLiveData = liveData;
        event = liveData;
    }

    public final g0_2 getEvent() {
        return this.event;
    }

    /**
     * Only Unit is ever sent, so observers learn that an event happened but get no payload.
     */
    public final void emit() {
        this.eventLiveData.p(Unit.INSTANCE);
    }
}
