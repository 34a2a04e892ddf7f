/*
 * Abstract binding base for the event application form. It exposes the form's views as public
 * final fields, including three nested bindings for the apply button, the address input and the
 * SNS input, and it holds the form's view model. Both inflate methods build the concrete binding
 * from the activity_apply_event layout through inflateInternal with the default component.
 * getViewModel reads mViewModel, which only a subclass writes, through setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventFormViewModel;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;
import kr.co.dralero.valrazo.presentation.view.toolbar.CustomTooltipView;

/**
 * The event application form (activity_apply_event): the option picker, the delivery address and
 * SNS inputs, the terms agreement and the apply button. Its concrete class is EventOptionFormBinding.
 */
public abstract class ComponentDataBinding extends ViewDataBinding {
    /**
     * A nested binding for an included layout, not a View; its own fields, such as its button, or
     * its getRoot() reach the views inside it.
     */
    @NonNull
    public final TextButtonBinding applyButton;
    /**
     * Also a nested binding; the address fields live inside it, not directly in this layout.
     */
    @NonNull
    public final DeliveryAddressInputBinding deliveryAddressInput;
    @NonNull
    public final LinearLayout optionContainer;
    @NonNull
    public final TextView optionSelectText;
    @NonNull
    public final ScrollView scrollView;
    /**
     * Nested binding for the SNS input block, used the same way as the address input.
     */
    @NonNull
    public final SnsInfoInputBinding snsInfoInput;
    /**
     * The agreement checkbox; termsText and termsDetailButton are separate views beside it.
     */
    @NonNull
    public final CheckBox termsCheckBox;
    @NonNull
    public final TextView termsText;
    @NonNull
    public final LinearLayout optionSelectLayout;
    @NonNull
    public final TextView termsDetailButton;
    @NonNull
    public final CustomToolbarWrapper toolbarWrapper;
    @NonNull
    public final CustomTooltipView tooltip;

    /**
     * Protected and nullable; null until a subclass's setViewModel stores one.
     */
    @Nullable
    protected EventFormViewModel mViewModel;

    /**
     * The concrete binding supplies every view and nested binding; this constructor only stores
     * them and does no lookup or null check.
     */
    public ComponentDataBinding(Object _bindingComponent, View _root, int _localFieldCount, TextButtonBinding applyButton,
            DeliveryAddressInputBinding deliveryAddressInput, LinearLayout optionContainer, TextView optionSelectText,
            ScrollView scrollView, SnsInfoInputBinding snsInfoInput, CheckBox termsCheckBox, TextView termsText,
            LinearLayout optionSelectLayout, TextView termsDetailButton, CustomToolbarWrapper toolbarWrapper,
            CustomTooltipView tooltip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyButton = applyButton;
        this.deliveryAddressInput = deliveryAddressInput;
        this.optionContainer = optionContainer;
        this.optionSelectText = optionSelectText;
        this.scrollView = scrollView;
        this.snsInfoInput = snsInfoInput;
        this.termsCheckBox = termsCheckBox;
        this.termsText = termsText;
        this.optionSelectLayout = optionSelectLayout;
        this.termsDetailButton = termsDetailButton;
        this.toolbarWrapper = toolbarWrapper;
        this.tooltip = tooltip;
    }

    public abstract void setViewModel(@Nullable EventFormViewModel viewModel);

    @Nullable
    public EventFormViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ComponentDataBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and attachToRoot false, so the root has no layout params from a parent and the
        // caller attaches it, for example with setContentView.
        return (ComponentDataBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_apply_event, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ComponentDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Both overloads use the default component; this class offers no overload that takes
        // another component.
        return (ComponentDataBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_apply_event, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
