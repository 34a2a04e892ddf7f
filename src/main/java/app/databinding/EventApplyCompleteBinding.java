/*
 * Binds the event application completion screen: a root ConstraintLayout, a ComposeView, a
 * RecyclerView, a toolbar and an included EventPremiumDaBinding. It exposes three Boolean
 * visibility variables and a click listener. The getters read the protected fields directly, while
 * the setters are abstract, so storing a value and applying it is left to the subclass. Both
 * inflate overloads resolve to the activity_event_apply_complete layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

public abstract class EventApplyCompleteBinding extends ViewDataBinding {
    public final ComposeView composeView;
    public final EventPremiumDaBinding contentBinding;
    /**
     * These are boxed Booleans, so each flag can be null as well as true or false, and a caller
     * that unboxes a getter result must handle null.
     */
    protected Boolean isVisibleA;
    protected Boolean isVisibleB;
    protected Boolean isVisibleC;
    public View.OnClickListener mOnClick;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootLayout;
    public final CustomToolbarWrapper toolbar;

    public Boolean isVisibleA() {
        return isVisibleA;
    }

    public Boolean isVisibleB() {
        return isVisibleB;
    }

    public Boolean isVisibleC() {
        return isVisibleC;
    }

    public abstract void setOnClick(View.OnClickListener onClick);

    public abstract void setVisibleA(Boolean isVisibleA);

    public abstract void setVisibleB(Boolean isVisibleB);

    public abstract void setVisibleC(Boolean isVisibleC);

    /**
     * The constructor stores the views only; the three visibility flags and mOnClick are left null
     * here until their setters run.
     */
    public EventApplyCompleteBinding(Object obj, View view, int i, ComposeView composeView, ConstraintLayout constraintLayout, RecyclerView recyclerView, EventPremiumDaBinding eventPremiumDaBinding, CustomToolbarWrapper customToolbarWrapper) {
        super(obj, view, i);
        this.composeView = composeView;
        this.rootLayout = constraintLayout;
        this.recyclerView = recyclerView;
        this.contentBinding = eventPremiumDaBinding;
        this.toolbar = customToolbarWrapper;
    }

    public static EventApplyCompleteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachRoot) {
        return inflate(inflater, root, attachRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static EventApplyCompleteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachRoot, Object component) {
        return (EventApplyCompleteBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_event_apply_complete, root, attachRoot, component);
    }
}
