package kr.co.dralero.valrazo.presentation.productdetail.viewmodel;

import androidx.lifecycle.g0_2;
import androidx.lifecycle.l0_2;
import base.LoadingViewModel;
import kotlin.Unit;

public final class ProductDetailRefreshViewModel extends LoadingViewModel {
    public final g0_2 event;
    /**
     * This field is not final. Reassigning it would leave event on the old object, and emit would
     * no longer reach observers.
     */
    public l0_2 eventLiveData;

    public ProductDetailRefreshViewModel() {
        l0_2 liveData = new l0_2();
        eventLiveData = liveData;
        event = liveData;
    }

    public final g0_2 getEvent() {
        return this.event;
    }

    public final void emit() {
        this.eventLiveData.p(Unit.INSTANCE);
    }
}
