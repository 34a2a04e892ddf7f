package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import kr.co.dralero.valrazo.presentation.productdetail.pigment.viewmodel.PigmentViewModel;

/**
 * Abstract binding of item_pigment_empty: the empty state of the pigment gallery with its upload
 * button (PigmentAdapter.EmptyViewHolder).
 */
public abstract class ItemPigmentEmptyBinding extends ViewDataBinding {
    public final Button uploadButton;
    protected PigmentViewModel viewModel;

    public ItemPigmentEmptyBinding(Object paramObject, View paramView, int paramInt, Button paramButton) {
        super(paramObject, paramView, paramInt);
        this.uploadButton = paramButton;
    }

    public PigmentViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(PigmentViewModel viewModel);
}
