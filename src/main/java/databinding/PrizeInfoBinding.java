/*
 * Abstract data-binding class for layout_adeventwinner_prizeinfo, holding the images button view
 * and the Prize and EventItemListener layout variables. bind wraps an already inflated view using
 * the default or a given binding component. The setters are abstract, so a concrete subclass
 * decides how a new prize or listener reaches the views, and the getters stay null until then.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.event.content.Prize;
import kr.co.dralero.valrazo.presentation.event.view.EventItemListener;
import app.res.LayoutIds;

/**
 * Binding of layout_adeventwinner_prizeinfo: the prize a winner gets, with a button to its product images.
 */
public abstract class PrizeInfoBinding
        extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the view that the library located in the layout, and
     * never replaced afterwards.
     */
    public final TextView imagesButton;
    protected Prize mPrize;
    protected EventItemListener mListener;

    public PrizeInfoBinding(Object paramObject, View paramView, int paramInt, TextView paramImagesButton) {
        super(paramObject, paramView, paramInt);
        this.imagesButton = paramImagesButton;
    }

    public static PrizeInfoBinding bind(View paramView) {
        return bind(paramView, DataBindingUtil.getDefaultComponent());
    }

    public static PrizeInfoBinding bind(View paramView, Object paramObject) {
        return (PrizeInfoBinding) ViewDataBinding.bind(paramObject, paramView, LayoutIds.layout_adeventwinner_prizeinfo);
    }

    public Prize getPrize() {
        return mPrize;
    }

    public EventItemListener getListener() {
        return mListener;
    }

    public abstract void setPrize(Prize paramPrize);

    public abstract void setListener(EventItemListener paramListener);
}
