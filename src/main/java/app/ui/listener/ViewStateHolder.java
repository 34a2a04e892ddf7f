/*
 * Holds two raw-typed MutableLiveData fields for a view's state: countState seeded with 0, and
 * itemsState with no value yet.
 */
package app.ui.listener;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

public final class ViewStateHolder {

    public final MutableLiveData countState;

    public final MutableLiveData itemsState;
    public ViewStateHolder() {

        this.countState = new MutableLiveData(0);
        // With no initial value, observers get nothing until the first setValue or postValue.
        this.itemsState = new MutableLiveData();

    }

    @NotNull
    public final MutableLiveData getItemsState() {
        return this.itemsState;
    }

    @NotNull
    public final MutableLiveData getCountState() {
        return this.countState;
    }
}
