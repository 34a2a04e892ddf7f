/*
 * Abstract binding for the pigment request dialog. The constructor sets five final view fields
 * once: the input row, its EditText, the clear icon, and the cancel and register buttons. The
 * three inflate overloads differ only in their defaults and all end in inflateInternal with
 * fragment_request_pigment_dailog. The one-argument form inflates with no parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;

public abstract class RequestPigmentDialogBinding
        extends ViewDataBinding {
    public final ConstraintLayout layoutInput;
    public final EditText etInput;
    public final ImageView ivClear;
    public final TextView btnCancel;
    public final TextView btnRegister;

    /**
     * The subclass must pass the views in this order: input row, EditText, clear icon, cancel,
     * register; a swapped pair of TextViews would still compile.
     */
    public RequestPigmentDialogBinding(Object paramObject, View paramView, int paramInt, ConstraintLayout param0, EditText param1, ImageView param2, TextView param3, TextView param4) {
        super(paramObject, paramView, paramInt);
        this.layoutInput = param0;
        this.etInput = param1;
        this.ivClear = param2;
        this.btnCancel = param3;
        this.btnRegister = param4;
    }

    public static RequestPigmentDialogBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static RequestPigmentDialogBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // The cast holds only if the binding built for this layout id is a subclass of this type.
        return (RequestPigmentDialogBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.fragment_request_pigment_dailog, paramViewGroup, paramBoolean, paramObject);
    }

    public static RequestPigmentDialogBinding inflate(LayoutInflater paramLayoutInflater) {
        // With a null parent and attachToRoot false, the returned root is not attached to
        // anything, so the caller must add it to a window or view itself.
        return inflate(paramLayoutInflater, null, false, DataBindingUtil.getDefaultComponent());
    }
}
