/*
 * Abstract binding base for the goods ask layout, exposing four text buttons and a GoodsAskEntity
 * item that subclasses apply. Three static inflate overloads all end in the four-argument form,
 * which lets ViewDataBinding.inflateInternal inflate the layout and return its binding. getItem
 * reads back the field that a subclass's setItem is expected to store.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;
import kr.co.dralero.valrazo.domain.shopping.usecase.GoodsAskEntity;

public abstract class ItemGoodsAskBinding
        extends ViewDataBinding {
    public final TextView btnMore;
    public final TextView btnNotify;
    public final TextView btnPolicy;
    public final TextView btnPartnerInfo;
    /**
     * Protected so that the subclass implementing setItem can write it.
     */
    protected GoodsAskEntity item;

    /**
     * The three leading arguments go unchanged to ViewDataBinding; the four TextViews are kept in
     * the order given.
     */
    public ItemGoodsAskBinding(Object paramObject, View paramView, int paramInt, TextView param0, TextView param1, TextView param2, TextView param3) {
        super(paramObject, paramView, paramInt);
        this.btnMore = param0;
        this.btnNotify = param1;
        this.btnPolicy = param2;
        this.btnPartnerInfo = param3;
    }

    public static ItemGoodsAskBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        // Uses the process-wide default binding component.
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static ItemGoodsAskBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The returned binding's type depends on the layout id passed here, so the cast holds only
        // if that layout produces an ItemGoodsAskBinding.
        return (ItemGoodsAskBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.fragment_goods_ask, paramViewGroup, paramBoolean, paramObject);
    }

    public static ItemGoodsAskBinding inflate(LayoutInflater paramLayoutInflater) {
        // Passes no parent and does not attach, so the caller adds the root view itself.
        return inflate(paramLayoutInflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public GoodsAskEntity getItem() {
        return item;
    }

    public abstract void setItem(GoodsAskEntity param);
}
