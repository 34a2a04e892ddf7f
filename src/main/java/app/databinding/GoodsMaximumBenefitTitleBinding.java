/*
 * Abstract binding for the item_goods_maximum_benefit_price layout. It exposes the info ImageView
 * and the title TextView and holds one MaximumBenefitViewModel variable. Only the view references
 * are fixed at construction. The view model arrives later through the subclass's setViewModel, and
 * until then getViewModel returns null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.MaximumBenefitViewModel;

/**
 * Abstract binding for item_goods_maximum_benefit_price: the title row of the expected benefit price
 * (GoodsPriceInfoFragment sets its title and size; the title and the info button open the benefit sheet).
 */
public abstract class GoodsMaximumBenefitTitleBinding extends ViewDataBinding {

    /**
     * Final view references; nothing in this class attaches listeners or sets text on them.
     */
    @NonNull
    public final ImageView infoButton;

    @NonNull
    public final TextView textTitle;

    @Nullable
    protected MaximumBenefitViewModel mViewModel;

    /**
     * The two views are passed in the order infoButton, textTitle and stored as given.
     */
    protected GoodsMaximumBenefitTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView infoButton, TextView textTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoButton = infoButton;
        this.textTitle = textTitle;
    }

    public abstract void setViewModel(@Nullable MaximumBenefitViewModel viewModel);

    @Nullable
    public MaximumBenefitViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static GoodsMaximumBenefitTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default component; attachToRoot decides whether the root is added to
        // the given parent.
        return ViewDataBinding.<GoodsMaximumBenefitTitleBinding>inflateInternal(inflater, LayoutIds.item_goods_maximum_benefit_price, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
