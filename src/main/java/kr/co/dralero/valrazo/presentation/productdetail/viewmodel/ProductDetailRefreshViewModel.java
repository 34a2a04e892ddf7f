/*
 * Fires a refresh signal: emit() sets Unit on eventLiveData, and observers read it through event
 * or getEvent().
 */
package kr.co.dralero.valrazo.presentation.productdetail.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import base.LoadingViewModel;
import kotlin.Unit;

public final class ProductDetailRefreshViewModel extends LoadingViewModel {
    public final LiveData event;
    /**
     * event keeps the instance made in the constructor, so assigning a new object here would stop
     * emit() from reaching event's observers.
     */
    public MutableLiveData eventLiveData;

    public ProductDetailRefreshViewModel() {
        MutableLiveData liveData = new MutableLiveData();
        eventLiveData = liveData;
        event = liveData;
    }

    public final LiveData getEvent() {
        return this.event;
    }

    public final void emit() {
        this.eventLiveData.setValue(Unit.INSTANCE);
    }
}
