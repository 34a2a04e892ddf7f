/*
 * Abstract data binding for one recommended-goods card in a list. The inflate overloads build it
 * from the item_ai_recommendations layout and expose the original-price text view. A concrete
 * subclass implements setGoods, and getGoods returns the value that setter stored in goods.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.more.DailySpecialsGoods;
import app.res.LayoutIds;

/**
 * item_ai_recommendations: one AI-recommended goods card; goods is the card's goods.
 */
public abstract class AiRecommendGoodsBinding extends ViewDataBinding {
    public final TextView tvOriginalPrice;
    protected DailySpecialsGoods goods;

    public AiRecommendGoodsBinding(Object paramObject, View paramView, int paramInt, TextView paramTvOriginalPrice) {
        super(paramObject, paramView, paramInt);
        this.tvOriginalPrice = paramTvOriginalPrice;
    }

    /**
     * Uses DataBindingUtil's default binding component. The card joins paramViewGroup immediately
     * only when paramBoolean is true.
     */
    public static AiRecommendGoodsBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static AiRecommendGoodsBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        return (AiRecommendGoodsBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_ai_recommendations, paramViewGroup, paramBoolean, paramObject);
    }

    public DailySpecialsGoods getGoods() {
        return goods;
    }

    /**
     * getGoods reads goods directly, so it returns null until an implementation of this setter
     * stores a value there.
     */
    public abstract void setGoods(DailySpecialsGoods paramGoods);
}
