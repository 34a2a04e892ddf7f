/*
 * Base binding holding an icon, a label and a PigmentViewModel variable. It declares no inflate
 * helper, and setViewModel is abstract for the concrete binding to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kr.co.dralero.valrazo.presentation.productdetail.pigment.viewmodel.PigmentViewModel;

public abstract class PigmentBinding
        extends ViewDataBinding {
    public final ImageView icon;
    public final TextView label;
    protected PigmentViewModel viewModel;

    public PigmentBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView, TextView paramTextView) {
        super(paramObject, paramView, paramInt);
        this.icon = paramImageView;
        this.label = paramTextView;
    }

    /**
     * Null until the field is assigned.
     */
    public PigmentViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(PigmentViewModel paramPigmentViewModel);
}
