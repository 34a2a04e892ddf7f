/*
 * Declares the abstract binding of the promotion stamp layout, which holds the stamp text and a
 * flag that sets whether the stamp shows.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding of layout_promotion_stamp (included by activity_product_detail,
 * item_goods_horizontal and the recommend product rows).
 */
public abstract class LayoutPromotionStampBinding extends ViewDataBinding {
    protected String stampText;
    /**
     * A boxed Boolean, so a null value is distinct from false.
     */
    protected Boolean showStamp;

    public LayoutPromotionStampBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public String getStampText() {
        return stampText;
    }

    public Boolean getShowStamp() {
        return showStamp;
    }

    public abstract void setStampText(String stampText);

    public abstract void setShowStamp(Boolean showStamp);
}
