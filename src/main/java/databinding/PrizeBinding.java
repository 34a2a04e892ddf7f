/*
 * Abstract data-binding class for the item_ad_event_prize layout. bind attaches to an already
 * inflated view through ViewDataBinding.bind and casts the result. The prize, listener and
 * position fields are assigned only through abstract setters that a concrete subclass implements,
 * so the getters return null until one of those setters has run.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.event.content.Prize;
import app.res.LayoutIds;

import kr.co.dralero.valrazo.presentation.event.view.EventItemListener;

/**
 * Binding of item_ad_event_prize: one prize row of an ad event (PrizeAdapter sets the prize, its
 * position and the click listener).
 */
public abstract class PrizeBinding
        extends ViewDataBinding {
    protected Prize mPrize;
    protected EventItemListener mListener;
    /**
     * Boxed Integer, so the position reads null rather than 0 before setPosition is called.
     */
    protected Integer mPosition;

    public PrizeBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public static PrizeBinding bind(View paramView) {
        return bind(paramView, DataBindingUtil.getDefaultComponent());
    }

    public static PrizeBinding bind(View paramView, Object paramObject) {
        // The layout id tells the library which binding class to create for the view, and the cast
        // assumes the view was inflated from item_ad_event_prize.
        return (PrizeBinding) ViewDataBinding.bind(paramObject, paramView, LayoutIds.item_ad_event_prize);
    }

    public Prize getPrize() {
        return mPrize;
    }

    public EventItemListener getListener() {
        return mListener;
    }

    public Integer getPosition() {
        return mPosition;
    }

    public abstract void setPrize(Prize paramPrize);

    public abstract void setListener(EventItemListener paramEventItemListener);

    public abstract void setPosition(Integer paramInteger);
}
