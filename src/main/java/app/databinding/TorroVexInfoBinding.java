/*
 * Binds a layout with a MaterialButton and an info TextView to a TorroVexViewModel2 variable.
 * getViewModel returns the field as stored, and assigning it is left to the subclass's
 * setViewModel. Inflation uses the fragment_in_my_pouch_info layout with a null root, so the
 * result is not attached to a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.make_up.torrovex.viewmodel.TorroVexViewModel2;

public abstract class TorroVexInfoBinding extends ViewDataBinding {
    public final MaterialButton button;
    public final TextView infoText;
    protected TorroVexViewModel2 viewModel;

    public TorroVexViewModel2 getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(TorroVexViewModel2 viewModel);

    public TorroVexInfoBinding(Object obj, View view, int i, MaterialButton materialButton, TextView textView) {
        super(obj, view, i);
        this.button = materialButton;
        this.infoText = textView;
    }

    public static TorroVexInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static TorroVexInfoBinding inflate(LayoutInflater inflater, Object component) {
        return (TorroVexInfoBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_in_my_pouch_info, null, false, component);
    }
}
