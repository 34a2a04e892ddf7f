/*
 * Base binding for a screen with four fragment container views and a toolbar, plus four Boolean
 * flag variables. The flags are public fields with abstract setters, so the concrete subclass
 * decides how each setter affects the layout. No inflate helper or getter is declared here.
 */
package app.databinding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentContainerBinding extends ViewDataBinding {
    public final FragmentContainerView firstContainer;
    public final FragmentContainerView secondContainer;
    public final FragmentContainerView thirdContainer;
    public final FragmentContainerView fourthContainer;
    public final CustomToolbarWrapper toolbar;
    /**
     * Boxed Boolean, so each flag can be null as well as true or false, and it stays null until
     * assigned.
     */
    public Boolean mFlagOne;
    public Boolean mFlagTwo;
    public Boolean mFlagThree;
    public Boolean mFlagFour;

    /**
     * Containers are assigned in argument order, first through fourth, followed by the toolbar.
     */
    public FragmentContainerBinding(Object paramObject, View paramView, int paramInt, FragmentContainerView paramFragmentContainerView1, FragmentContainerView paramFragmentContainerView2, FragmentContainerView paramFragmentContainerView3, FragmentContainerView paramFragmentContainerView4, CustomToolbarWrapper paramCustomToolbarWrapper) {
        super(paramObject, paramView, paramInt);
        this.firstContainer = paramFragmentContainerView1;
        this.secondContainer = paramFragmentContainerView2;
        this.thirdContainer = paramFragmentContainerView3;
        this.fourthContainer = paramFragmentContainerView4;
        this.toolbar = paramCustomToolbarWrapper;
    }

    public abstract void setFlagOne(Boolean paramBoolean);

    public abstract void setFlagTwo(Boolean paramBoolean);

    public abstract void setFlagThree(Boolean paramBoolean);

    public abstract void setFlagFour(Boolean paramBoolean);
}
